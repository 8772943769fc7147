// Stand-in for the host server's chunk loader: chunks are made empty on first request and kept.
package net.minecraft.server.v1_8_R3;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import org.bukkit.craftbukkit.v1_8_R3.util.LongHash;

public class ChunkProviderServer implements IChunkProvider {
    private final Long2ObjectMap<Chunk> chunks = new Long2ObjectOpenHashMap<>();
    @Override
    public Chunk getOrCreateChunk(int x, int z) {
        return chunks.computeIfAbsent(LongHash.toLong(x, z), key -> new Chunk(x, z));
    }
}
