// Stand-in for the host server's loaded world: its chunk loader, the TNT column queue and the chunk cache that reads go through while set.
package net.minecraft.server.v1_8_R3;

import com.fenvalin.winespigot.cache.LazyChunkCache;
import com.fenvalin.winespigot.object.OrderedColumnList;

public class WorldServer extends World {
    public ChunkProviderServer chunkProviderServer = new ChunkProviderServer();
    public final OrderedColumnList<EntityTNTPrimed> columnQueue = new OrderedColumnList<>(this);
    public LazyChunkCache chunkCache;

    public WorldServer(String name) {
        super(name);
    }

    public void setChunkCache(LazyChunkCache chunkCache) {
        this.chunkCache = chunkCache;
    }

    @Override
    public Chunk getChunkAt(int x, int z) {
        return chunkProviderServer.getOrCreateChunk(x, z);
    }

    @Override
    public IBlockData getType(BlockPosition position) {
        return chunkCache != null ? chunkCache.getType(position) : super.getType(position);
    }
}
