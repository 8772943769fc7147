/*
 * Shows that clear on EmptyExplosionList only sets its public cleared flag and leaves the added
 * elements in place, in their order.
 */
package com.fenvalin.winespigot.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class EmptyExplosionListTest {

    @Test
    public void emptyExplosionListKeepsItsElementsOnClear() {
        EmptyExplosionList<String> list = new EmptyExplosionList<>();
        list.add("a");
        list.add("b");
        list.clear();
        assertTrue(list.cleared);
        assertEquals(Arrays.asList("a", "b"), list);
    }
}
