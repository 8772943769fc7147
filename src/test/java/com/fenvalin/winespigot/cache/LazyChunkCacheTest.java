/*
 * Wraps the chunk provider so each chunk request is counted, places blocks and a tile entity in
 * several chunks, and then reads them twice through a LazyChunkCache. Five distinct chunks are
 * read: (-1,-1), (2,2), (1,0), (0,0) and (0,1). Each must be loaded exactly once over both passes,
 * which shows that the cache loads a chunk on first use and keeps it.
 */
package com.fenvalin.winespigot.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Blocks;
import net.minecraft.server.v1_8_R3.Chunk;
import net.minecraft.server.v1_8_R3.ChunkProviderServer;
import net.minecraft.server.v1_8_R3.EnumDirection;
import net.minecraft.server.v1_8_R3.TileEntity;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.craftbukkit.v1_8_R3.util.LongHash;
import org.junit.Test;

public class LazyChunkCacheTest {

    @Test
    public void readsTheWholeAreaLoadingEachChunkOnce() {
        WorldServer world = new WorldServer("world");
        Long2IntOpenHashMap loads = new Long2IntOpenHashMap();
        world.chunkProviderServer = new ChunkProviderServer() {
            @Override
            public Chunk getOrCreateChunk(int x, int z) {
                // Counts requests under the same packed chunk key that CraftBukkit's LongHash
                // uses.
                loads.addTo(LongHash.toLong(x, z), 1);
                return super.getOrCreateChunk(x, z);
            }
        };
        BlockPosition stone = new BlockPosition(-16, 4, -16);
        BlockPosition redstone = new BlockPosition(40, 4, 40);
        BlockPosition chest = new BlockPosition(20, 4, 5);
        world.setType(stone, Blocks.STONE);
        world.setType(redstone, Blocks.REDSTONE_BLOCK);
        TileEntity tileEntity = new TileEntity();
        // The tile entity goes straight into chunk (1,0)'s map, so the cache must look it up
        // there.
        world.getChunkAt(1, 0).tileEntities.put(chest, tileEntity);
        // Loads from setup are cleared, so only loads made through the cache are counted.
        loads.clear();

        LazyChunkCache cache = new LazyChunkCache(world, -1, -1, 4);
        // The second pass must be served from chunks already held, or a count would reach 2.
        for (int pass = 0; pass < 2; pass++) {
            assertSame(Blocks.STONE, cache.getType(stone).getBlock());
            assertFalse(cache.isEmpty(stone));
            assertTrue(cache.isEmpty(new BlockPosition(0, 4, 0)));
            // A redstone block gives power 15; plain stone gives 0.
            assertEquals(15, cache.getBlockPower(redstone, EnumDirection.UP));
            assertEquals(0, cache.getBlockPower(stone, EnumDirection.UP));
            assertSame(tileEntity, cache.getTileEntity(chest));
            assertSame(Blocks.AIR, cache.getTypeWithChunkSafe(new BlockPosition(10, 4, 30), null, true).getBlock());
        }

        // Exactly the five chunks touched above, with no extra load.
        assertEquals(5, loads.size());
        for (int count : loads.values()) {
            assertEquals(1, count);
        }
    }
}
