package com.fenvalin.winespigot.history;

import java.util.ArrayList;

/**
 * An ArrayList whose removeRange can be called from outside, so a run of old entries is dropped
 * in one shift.
 */
public class AccessableArrayList<E> extends ArrayList<E>
{
    /**
     * Only widens access: fromIndex is inclusive, toIndex exclusive.
     */
    @Override
    public void removeRange(int fromIndex, int toIndex)
    {
        super.removeRange(fromIndex, toIndex);
    }
}
