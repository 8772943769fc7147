/*
 * Checks put, get and remove on UnboundedCSPointMap, with two positions in one chunk column and
 * one position in another. It also checks that softClear empties the map while the map can still
 * be filled again.
 */
package com.fenvalin.winespigot.coll.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_8_R3.BlockPosition;

import org.junit.Test;

public class UnboundedCSPointMapTest {

    @Test
    public void putGetRemoveAcrossTwoChunks() {
        UnboundedCSPointMap<String> map = new UnboundedCSPointMap<>();
        // (3,10,4) and (3,11,4) share chunk column (0,0); (-20,10,40) falls in column (-2,2).
        BlockPosition inFirst = new BlockPosition(3, 10, 4);
        BlockPosition sameColumn = new BlockPosition(3, 11, 4);
        BlockPosition inSecond = new BlockPosition(-20, 10, 40);

        map.put(inFirst, "a");
        map.put(sameColumn, "b");
        // put returns the value it replaces.
        assertEquals("b", map.put(sameColumn, "c"));
        map.put(inSecond, "d");

        // A new but equal BlockPosition finds the entry, since lookup goes by equals().
        assertEquals("a", map.get(new BlockPosition(3, 10, 4)));
        assertEquals("c", map.get(sameColumn));
        assertEquals("d", map.get(inSecond));
        assertEquals(3, map.size());
        Set<String> values = new HashSet<>();
        // Joins y and value into one string, such as "11c", so the check does not depend on the
        // unordered entry set.
        map.entrySet().forEach(entry -> values.add(entry.getKey().getY() + entry.getValue()));
        assertEquals(new HashSet<>(java.util.Arrays.asList("10a", "11c", "10d")), values);

        assertEquals("a", map.remove(inFirst));
        assertNull(map.get(inFirst));
        assertEquals("c", map.get(sameColumn));
        assertEquals(2, map.size());
    }

    @Test
    public void softClearEmptiesAndRefills() {
        UnboundedCSPointMap<Integer> map = new UnboundedCSPointMap<>();
        BlockPosition position = new BlockPosition(100, 64, -100);
        map.put(position, 1);
        map.put(new BlockPosition(0, 64, 0), 2);

        map.softClear();
        assertTrue(map.isEmpty());
        assertNull(map.get(position));

        // Refilling after softClear reuses the emptied column, and size counts only the new entry.
        map.put(position, 3);
        assertEquals(Integer.valueOf(3), map.get(position));
        assertEquals(1, map.size());
    }
}
