package com.fenvalin.winespigot.runnable;

/**
 * Marker interface for lazy runnables.
 */
public interface LazyRunnable extends Runnable {
}
