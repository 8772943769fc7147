/*
 * Answers block, tile entity and power reads for a world through chunk lookups. Chunk coordinates
 * in a square of side diameter, starting at minX and minZ, are loaded from the chunk provider on
 * first use and kept in a 2D array for later reads. Coordinates outside the square go to the
 * world's chunk provider on every call and are not stored. No stored chunk is ever dropped, so
 * each one stays referenced for the life of the instance.
 */
package com.fenvalin.winespigot.cache;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Chunk;
import net.minecraft.server.v1_8_R3.EnumDirection;
import net.minecraft.server.v1_8_R3.IBlockAccess;
import net.minecraft.server.v1_8_R3.IBlockData;
import net.minecraft.server.v1_8_R3.IChunkProvider;
import net.minecraft.server.v1_8_R3.Material;
import net.minecraft.server.v1_8_R3.TileEntity;
import net.minecraft.server.v1_8_R3.WorldServer;

/**
 * An IBlockAccess that lazily caches an NxN region of chunks.
 * Chunks outside the region are fetched from the world's chunk provider.
 */
@SuppressWarnings("deprecation")
public class LazyChunkCache implements IBlockAccess {
    private final Chunk[][] chunkStore;
    private final int minX, minZ;
    private final int diameter;
    private final IChunkProvider chunkProvider;
    private final WorldServer worldServer;

    public LazyChunkCache(WorldServer worldServer, int minX, int minZ, int diameter) {
        this.worldServer = worldServer;
        this.minX = minX;
        this.minZ = minZ;
        this.diameter = diameter;
        // The provider is captured once here, whereas the out-of-square path reads the world's
        // provider field again on each call.
        this.chunkProvider = worldServer.chunkProviderServer;

        // Only the row arrays are allocated up front; every cell stays null until its chunk is
        // first requested.
        chunkStore = new Chunk[diameter][];

        for (int i = 0; i < diameter; i++) {
            chunkStore[i] = new Chunk[diameter];
        }
    }

    private Chunk getChunkAt(BlockPosition position) {
        // Shifting right by 4 floor-divides by 16, so block x = 17 gives chunk 1 and x = -1 gives
        // chunk -1, not 0.
        return getChunkAt(position.getX() >> 4, position.getZ() >> 4);
    }

    private Chunk getChunkAt(int locX, int locZ) {
        // Offsets are taken from the square's corner; with minX = 10, chunk x = 12 maps to row 2.
        int dX = locX - this.minX;
        int dZ = locZ - this.minZ;

        // Offsets 0 to diameter - 1 are stored; with diameter 3, offsets 0, 1 and 2 are cached.
        if (dX >= 0 && dZ >= 0 && dX < diameter && dZ < diameter) {
            Chunk chunk = chunkStore[dX][dZ];

            // A null cell means the chunk has not been fetched yet, so the provider is asked once
            // and the result fills the cell.
            if (chunk == null) {
                chunk = chunkProvider.getOrCreateChunk(locX, locZ);
                chunkStore[dX][dZ] = chunk;
            }

            return chunk;
        } else {
            return worldServer.chunkProviderServer.getOrCreateChunk(locX, locZ);
        }
    }

    @Override
    public TileEntity getTileEntity(BlockPosition blockposition) {
        Chunk chunk = getChunkAt(blockposition);

        return chunk.a(blockposition, Chunk.EnumTileEntityState.IMMEDIATE);
    }

    @Override
    public IBlockData getType(BlockPosition blockposition) {
        Chunk chunk = getChunkAt(blockposition);

        return chunk.getBlockData(blockposition);
    }

    public IBlockData getTypeWithChunkSafe(BlockPosition blockposition, Chunk chunk) {
        return this.getTypeWithChunkSafe(blockposition, chunk, false);
    }

    /**
     * A caller that already holds the right chunk can pass it to skip the lookup; passing null
     * falls back to the cached lookup.
     */
    public IBlockData getTypeWithChunkSafe(BlockPosition blockposition, Chunk chunk, boolean extendedLoad) {
        if (chunk == null)
            chunk = this.getChunkAt(blockposition);

        // With extendedLoad set, the chunk's active tick is reset before the read.
        if (extendedLoad)
            chunk.resetActiveTick();

        return chunk.getBlockData(blockposition);
    }

    @Override
    public boolean isEmpty(BlockPosition blockposition) {
        // Only the air material counts as empty; any other material, even one with no visible
        // block, returns false.
        if (getType(blockposition).getBlock().getMaterial() == Material.AIR)
            return true;

        return false;
    }

    @Override
    public int getBlockPower(BlockPosition blockposition, EnumDirection enumdirection) {
        IBlockData iblockdata = getType(blockposition);

        return iblockdata.getBlock().b(this, blockposition, iblockdata, enumdirection);
    }

    public Chunk getCurrentNTChunk() {
        return worldServer.getCurrentNTChunk();
    }
}
