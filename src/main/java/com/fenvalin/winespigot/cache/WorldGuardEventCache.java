/*
 * Records, for each chunk hash and event type, whether the event was allowed. The first result
 * stored for a pair is kept and later ones are ignored, with addEventResult returning true to show
 * the pair was already known. getEventResult turns a stored boolean into ALLOW or DENY and
 * anything never stored into UNKNOWN. clearCache drops every chunk at once.
 */
package com.fenvalin.winespigot.cache;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches WorldGuard event results per chunk.
 */
public class WorldGuardEventCache {

    public enum EventResult {

        DENY,
        ALLOW,
        UNKNOWN
    }

    public enum EventType {

        BLOCK_PLACE,
        BLOCK_BREAK,
        PISTON
    }

    /**
     * The inner per-chunk map is created only when the first result for that chunk hash arrives.
     */
    private final Long2ObjectMap<Map<EventType, Boolean>> resultMap = new Long2ObjectOpenHashMap<>();

    public void clearCache() {
        resultMap.clear();
    }

    public boolean addEventResult(EventType type, boolean result, long chunkHash) {
        if (!resultMap.containsKey(chunkHash)) {
            Map<EventType, Boolean> map = new HashMap<>();
            map.put(type, result);
            this.resultMap.put(chunkHash, map);
            return false;
        } else {
            Map<EventType, Boolean> eventTypeBooleanMap = resultMap.get(chunkHash);
            if (eventTypeBooleanMap.containsKey(type)) {
                // The existing value is left unchanged, so a later false cannot replace an earlier
                // true.
                return true;
            } else {
                eventTypeBooleanMap.put(type, result);
                return false;
            }
        }
    }

    public EventResult getEventResult(EventType eventType, long chunkHash) {
        Map<EventType, Boolean> eventTypeBooleanMap = resultMap.get(chunkHash);
        if(eventTypeBooleanMap == null) {
            return EventResult.UNKNOWN;
        }
        if (!eventTypeBooleanMap.containsKey(eventType)) {
            return EventResult.UNKNOWN;
        }
        // A stored true maps to ALLOW and a stored false to DENY.
        return eventTypeBooleanMap.get(eventType) ? EventResult.ALLOW : EventResult.DENY;
    }
}
