/*
 * Places obsidian in a test world and sets off primed TNT stacks beside it, checking how the
 * block's durability is tracked. The cases are the default taken from the config, a plot region
 * with its own starting durability, and a potato right-click that reports what is left. Static
 * state such as plot regions and obsidianDestroyer is reset in finally blocks so the other tests
 * are unaffected.
 */
package com.fenvalin.winespigot.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvalin.winespigot.WineSpigotConfig;
import com.fenvalin.winespigot.handler.PlotRegionHandler;
import com.fenvalin.winespigot.region.PlotRegion;

import java.util.Arrays;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Blocks;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.EntityTNTPrimed;
import net.minecraft.server.v1_8_R3.EnumDirection;
import net.minecraft.server.v1_8_R3.ItemStack;
import net.minecraft.server.v1_8_R3.Items;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.junit.Test;

public class BlockDurabilityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh world.
     */
    private final WorldServer world = new WorldServer("world");
    private final BlockPosition obsidian = new BlockPosition(0, 10, 0);

    private void explodeStack(int amount) {
        EntityTNTPrimed tnt = new EntityTNTPrimed(world, 2.5D, 10.0D, 0.5D);
        // The stack size counts as that many hits: a stack of 2 takes 2 points off.
        tnt.amount = amount;
        tnt.explode();
        assertTrue(tnt.dead);
    }

    @Test
    public void explosionsWearObsidianDownUntilItBreaks() {
        world.setType(obsidian, Blocks.OBSIDIAN);
        // A newly placed obsidian block starts at the configured durability, 5.
        assertEquals(WineSpigotConfig.obsidianDurability, world.getDurability(obsidian));

        explodeStack(2);
        assertSame(Blocks.OBSIDIAN, world.getType(obsidian).getBlock());
        assertEquals(WineSpigotConfig.obsidianDurability - 2, world.getDurability(obsidian));

        // Exactly the 3 points that remain, so durability reaches zero and the block becomes air.
        explodeStack(WineSpigotConfig.obsidianDurability - 2);
        assertSame(Blocks.AIR, world.getType(obsidian).getBlock());
    }

    @Test
    public void obsidianInAPlotWearsDownFromThePlotsDurability() {
        PlotRegion plot = new PlotRegion(-1, 1, -1, 1);
        // The plot starts its obsidian at 8. After a stack of 2 it is at 6, which is
        // obsidianDurability + 1.
        plot.setObsidianDurability(WineSpigotConfig.obsidianDurability + 3);
        PlotRegionHandler.addPlotRegion(0L, plot);
        // 80 blocks away on x, outside the plot, so this block keeps the config default of 5.
        BlockPosition outside = new BlockPosition(80, 10, 0);
        world.setType(obsidian, Blocks.OBSIDIAN);
        world.setType(outside, Blocks.OBSIDIAN);
        try {
            explodeStack(2);
            assertEquals(WineSpigotConfig.obsidianDurability + 1, world.getDurability(obsidian));
            assertEquals(WineSpigotConfig.obsidianDurability, world.getDurability(outside));
        } finally {
            // The plot registry is static; resetting it keeps the plot from leaking into the other
            // tests.
            PlotRegionHandler.resetRegions();
        }
    }

    @Test
    public void potatoShowsDurability() {
        world.setType(obsidian, Blocks.OBSIDIAN);
        world.setDurability(obsidian, 3);
        EntityPlayer player = new EntityPlayer(world);

        rightClick(player, obsidian);
        // An empty hand gives no message, even on damaged obsidian.
        assertTrue(player.getBukkitEntity().messages.isEmpty());

        player.inventory.itemInHand = new ItemStack(Items.POTATO);
        rightClick(player, obsidian);
        // The message gives the current durability, 3, between colour codes.
        assertEquals(Arrays.asList("\u00A7cThis block has \u00A7f3\u00A7c durability."), player.getBukkitEntity().messages);
        player.getBukkitEntity().messages.clear();

        BlockPosition bottom = new BlockPosition(0, 0, 0);
        world.setType(bottom, Blocks.OBSIDIAN);
        // Neither this block at y 0 nor the obsidian clicked with obsidianDestroyer off may send a
        // message; the single check after the finally covers both.
        rightClick(player, bottom);
        WineSpigotConfig.obsidianDestroyer = false;
        try {
            rightClick(player, obsidian);
        } finally {
            WineSpigotConfig.obsidianDestroyer = true;
        }
        assertTrue(player.getBukkitEntity().messages.isEmpty());
    }

    private void rightClick(EntityPlayer player, BlockPosition position) {
        // Calls the block's interact hook directly, hitting the top face at the centre of the
        // block.
        Blocks.OBSIDIAN.interact(world, position, world.getType(position), player, EnumDirection.UP, 0.5F, 1.0F, 0.5F);
    }
}
