package com.fenvalin.winespigot.object;

import java.util.ArrayList;

/**
 * A list whose clear() does not remove anything, it only records that it was called.
 */
public class EmptyExplosionList<E> extends ArrayList<E> {
    // Was the list cleared?
    public boolean cleared = false;

    /**
     * Elements are left in place; callers read cleared to see whether clear() was called.
     */
    @Override
    public void clear() {
        // Mark it as cleared.
        this.cleared = true;
    }
}
