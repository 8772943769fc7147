/*
 * Declares no methods, so it only serves as a marker type for classes.
 */
package com.fenvalin.winespigot.block;

public interface CannonEntityCollideable {
}
