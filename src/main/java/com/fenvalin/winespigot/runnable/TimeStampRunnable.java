/*
 * A runnable that also reports an int time stamp.
 */
package com.fenvalin.winespigot.runnable;

public interface TimeStampRunnable extends Runnable{

    int getTimeStamp();

}
