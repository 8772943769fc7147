/*
 * Checks InvisRegion.insideRegion, which tests a player against a box spanned by two corner blocks
 * and against the world name stored with the region.
 */
package com.fenvalin.winespigot.region;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.junit.Test;

public class InvisRegionTest {

    @Test
    public void insideOnEveryAxisAndInItsWorld() {
        WorldServer world = new WorldServer("world");
        InvisRegion region = new InvisRegion("world", new BlockPosition[]{new BlockPosition(0, 0, 0), new BlockPosition(10, 10, 10)});
        EntityPlayer player = new EntityPlayer(world);

        // y exactly 10 counts as inside, so the top edge on y is inclusive.
        player.setPosition(5.0D, 10.0D, 0.0D);
        assertTrue(region.insideRegion(player));
        // Each point steps outside the box on one axis only: past x 10, below y 0, or past z 10.
        for (double[] outside : new double[][]{{10.5D, 5.0D, 5.0D}, {5.0D, -0.1D, 5.0D}, {5.0D, 5.0D, 10.2D}}) {
            player.setPosition(outside[0], outside[1], outside[2]);
            assertFalse(region.insideRegion(player));
        }

        // The position lies inside the box, but the player's world has a different name, so the
        // answer is false.
        EntityPlayer elsewhere = new EntityPlayer(new WorldServer("world_nether"));
        elsewhere.setPosition(5.0D, 5.0D, 5.0D);
        assertFalse(region.insideRegion(elsewhere));
    }
}
