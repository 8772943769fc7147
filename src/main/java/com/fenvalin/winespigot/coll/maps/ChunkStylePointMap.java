package com.fenvalin.winespigot.coll.maps;

import java.util.Map;

import net.minecraft.server.v1_8_R3.BlockPosition;

/**
 * Used to mark the map to use the chunk style point map.
 */
@SuppressWarnings({"unused", "SpellCheckingInspection"})
public interface ChunkStylePointMap<V> extends Map<BlockPosition, V> {
}
