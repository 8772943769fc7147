/*
 * Checks that LazyArray calls its builder only on the first get of a slot and returns the cached
 * value after that. An index outside 0 to 5 throws ArrayIndexOutOfBoundsException before the
 * builder runs, so the builder log holds only 2 and 5.
 */
package com.fenvalin.winespigot.coll.arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LazyArrayTest {

    @Test
    public void buildsEachSlotOnceAndRefusesBadIndexesFirst() {
        List<Integer> built = new ArrayList<>();
        LazyArray<String> array = new LazyArray<>(i -> {
            built.add(i);
            return "slot" + i;
        }, 6);

        assertEquals("slot2", array.get(2));
        assertEquals("slot2", array.get(2));
        assertEquals("slot5", array.get(5));
        for (int bad : new int[]{-1, 6}) {
            try {
                array.get(bad);
                fail();
            } catch (ArrayIndexOutOfBoundsException expected) {
            }
        }
        assertEquals(Arrays.asList(2, 5), built);
    }
}
