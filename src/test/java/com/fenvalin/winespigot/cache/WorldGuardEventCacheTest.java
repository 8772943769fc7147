/*
 * Checks that the cache stores one allow or deny result for each event type and chunk key, and
 * that the first stored result wins. addEventResult returns true only when a result for that pair
 * was already stored, and the new value is then dropped. An unseen pair reads UNKNOWN, and
 * clearCache resets every pair to UNKNOWN.
 */
package com.fenvalin.winespigot.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvalin.winespigot.cache.WorldGuardEventCache.EventResult;
import com.fenvalin.winespigot.cache.WorldGuardEventCache.EventType;

import org.junit.Test;

public class WorldGuardEventCacheTest {

    @Test
    public void firstResultPerChunkAndTypeIsKeptUntilCleared() {
        WorldGuardEventCache cache = new WorldGuardEventCache();
        assertEquals(EventResult.UNKNOWN, cache.getEventResult(EventType.BLOCK_BREAK, 7L));

        assertFalse(cache.addEventResult(EventType.BLOCK_BREAK, true, 7L));
        // Returns true because BLOCK_BREAK at chunk 7 already holds a result. The later deny is
        // ignored, so the read below is still ALLOW.
        assertTrue(cache.addEventResult(EventType.BLOCK_BREAK, false, 7L));
        assertFalse(cache.addEventResult(EventType.PISTON, false, 7L));

        assertEquals(EventResult.ALLOW, cache.getEventResult(EventType.BLOCK_BREAK, 7L));
        assertEquals(EventResult.DENY, cache.getEventResult(EventType.PISTON, 7L));
        assertEquals(EventResult.UNKNOWN, cache.getEventResult(EventType.BLOCK_PLACE, 7L));
        // Same type but another chunk key, so it stays unknown.
        assertEquals(EventResult.UNKNOWN, cache.getEventResult(EventType.BLOCK_BREAK, 8L));

        cache.clearCache();
        assertEquals(EventResult.UNKNOWN, cache.getEventResult(EventType.BLOCK_BREAK, 7L));
    }
}
