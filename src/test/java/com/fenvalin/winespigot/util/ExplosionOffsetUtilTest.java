/*
 * Checks ExplosionOffsetUtil.getFromExplosion, which returns the block positions an explosion's
 * rays reach. The tests cover stone in open air, rays stopped by water and by protected columns,
 * when obsidian and bedrock are reached, and an explosion with no source entity. The world field
 * is rebuilt for each test, so blocks placed in one test don't carry into another.
 */
package com.fenvalin.winespigot.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_8_R3.Block;
import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Blocks;
import net.minecraft.server.v1_8_R3.EntityTNTPrimed;
import net.minecraft.server.v1_8_R3.Explosion;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.junit.Test;

public class ExplosionOffsetUtilTest {
    private final WorldServer world = new WorldServer("world");

    private BlockPosition place(int x, int y, int z, Block block) {
        BlockPosition position = new BlockPosition(x, y, z);
        world.setType(position, block);
        return position;
    }

    private Set<BlockPosition> tntExplosionAt(int y) {
        return ExplosionOffsetUtil.getFromExplosion(new Explosion(world, new EntityTNTPrimed(world, 0.5D, y, 0.5D), 0.5D, y, 0.5D, 4.0F, 1));
    }

    private static Set<BlockPosition> setOf(BlockPosition... positions) {
        return new HashSet<>(Arrays.asList(positions));
    }

    @Test
    public void raysReachTheStoneAroundInOpenAir() {
        BlockPosition east = place(2, 10, 0, Blocks.STONE);
        BlockPosition below = place(0, 8, 0, Blocks.STONE);
        BlockPosition north = place(0, 10, -1, Blocks.STONE);
        // This stone is 20 blocks away on z and lies out of reach.
        place(0, 10, 20, Blocks.STONE);

        assertEquals(setOf(east, below, north), tntExplosionAt(10));
    }

    @Test
    public void waterAndProtectedColumnsStopTheRays() {
        // The water at x 1 stands between the explosion and the stone at x 2, so that stone is not
        // reached.
        place(1, 10, 0, Blocks.WATER);
        place(2, 10, 0, Blocks.STONE);
        BlockPosition west = place(-2, 10, 0, Blocks.STONE);
        place(0, 10, 2, Blocks.STONE);
        // Marking column (0, 2) protected keeps the stone at (0, 10, 2) out of the result. Only
        // the west stone, with nothing in its way, remains.
        world.getChunkAt(0, 0).setProtected(0, 2);

        assertEquals(setOf(west), tntExplosionAt(10));
    }

    @Test
    public void obsidianAndBedrockRules() {
        BlockPosition obsidian = place(1, 10, 0, Blocks.OBSIDIAN);
        BlockPosition bedrock = place(-1, 10, 0, Blocks.BEDROCK);
        world.setDurability(bedrock, 5);
        BlockPosition lowBedrock = place(1, 3, 0, Blocks.BEDROCK);
        world.setDurability(lowBedrock, 5);

        // Both the obsidian and the bedrock with durability 5, one block from the explosion at y
        // 10, are reached.
        assertEquals(setOf(obsidian, bedrock), tntExplosionAt(10));
        // The bedrock at y 3, one block from an explosion at y 3, is not reached.
        assertEquals(setOf(), tntExplosionAt(3));
        // With a null source entity, the result is empty even though obsidian and bedrock lie
        // within reach.
        assertEquals(setOf(), ExplosionOffsetUtil.getFromExplosion(new Explosion(world, null, 0.5D, 10.0D, 0.5D, 4.0F, 1)));
    }

    @Test
    public void obsidianTooDurableForTheStackStopsEveryRayThroughIt() {
        BlockPosition obsidian = place(1, 11, 1, Blocks.OBSIDIAN);
        // This stone sits beyond the obsidian as seen from the explosion, and it is not reached.
        place(2, 12, 3, Blocks.STONE);

        assertEquals(setOf(obsidian), ExplosionOffsetUtil.getFromExplosion(new Explosion(world, new EntityTNTPrimed(world, 0.5D, 10, 0.5D), 0.5D, 10.0D, 0.5D, 4.0F, 3)));
    }
}
