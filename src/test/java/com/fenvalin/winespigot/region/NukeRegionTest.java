/*
 * Checks NukeRegion.doNukeInRegion on a TNT stack. A stack resting on a floor explodes once per
 * TNT until its amount reaches 0. A stack in long free fall explodes only once, with its amount
 * unchanged. Every explosion runs while the world's chunkCache holds a LazyChunkCache, and the
 * cache is removed afterwards, even when an explosion throws.
 */
package com.fenvalin.winespigot.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenvalin.winespigot.cache.LazyChunkCache;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Blocks;
import net.minecraft.server.v1_8_R3.EntityTNTPrimed;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.junit.Test;

public class NukeRegionTest {
    private final WorldServer worldServer = new WorldServer("world");

    /**
     * Counts its explosions, and asserts at each one that the lazy chunk cache is in place while
     * it explodes.
     */
    private class CountingTNT extends EntityTNTPrimed {
        int explosions;

        CountingTNT(double y, int amount) {
            super(worldServer, 0.5D, y, 0.5D);
            this.amount = amount;
        }

        @Override
        public void explode() {
            assertTrue(worldServer.chunkCache instanceof LazyChunkCache);
            explosions++;
            super.explode();
        }
    }

    @Test
    public void stackOverAFloorExplodesOncePerTnt() {
        // Bedrock at y 5 under x and z from -3 to 3 forms the floor the stack lands on.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                worldServer.setType(new BlockPosition(x, 5, z), Blocks.BEDROCK);
            }
        }
        CountingTNT stack = new CountingTNT(8.0D, 3);

        new NukeRegion(stack, -1.0D, 0.5D, 0.5D).doNukeInRegion();

        assertEquals(3, stack.explosions);
        assertEquals(0, stack.amount);
        assertTrue(stack.dead);
        // The stack ends resting on top of the floor, whose upper face is at y 6.
        assertTrue(stack.locY >= 6.0D);
        assertNull(worldServer.chunkCache);
    }

    @Test
    public void longFreeFallExplodesTheRestAtOnce() {
        CountingTNT stack = new CountingTNT(50.0D, 3);

        new NukeRegion(stack, -10.0D, 0.5D, 0.5D).doNukeInRegion();

        assertEquals(1, stack.explosions);
        assertEquals(3, stack.amount);
        // The stack ends at y 40, that is 50 - 10, after a single explosion that leaves its amount
        // at 3.
        assertEquals(40.0D, stack.locY, 1e-9);
        assertTrue(stack.dead);
        assertNull(worldServer.chunkCache);
    }

    @Test
    public void chunkCacheIsRemovedWhenAnExplosionThrows() {
        EntityTNTPrimed stack = new EntityTNTPrimed(worldServer, 0.5D, 8.0D, 0.5D) {
            @Override
            public void explode() {
                throw new IllegalStateException("boom");
            }
        };
        // fail() makes sure the exception really escaped doNukeInRegion before the catch checks
        // that the cache was removed.
        try {
            new NukeRegion(stack, -1.0D, 0.5D, 0.5D).doNukeInRegion();
            fail();
        } catch (IllegalStateException expected) {
            assertNull(worldServer.chunkCache);
        }
    }
}
