/*
 * Exercises two per-column checks on a world. CollisionCheckHandler answers whether a block stands
 * in an x/z column, and keeps that answer until MinecraftServer.currentTick moves on. The world's
 * protectionBlockHandler answers for a column marked protected in its chunk and for an explosion
 * over that column, and answers false once WineSpigotConfig.protectionBlocksEnabled is off. Each
 * test advances the shared tick counter before its first query, so that it starts on a new tick.
 */
package com.fenvalin.winespigot.handler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvalin.winespigot.WineSpigotConfig;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Blocks;
import net.minecraft.server.v1_8_R3.EntityTNTPrimed;
import net.minecraft.server.v1_8_R3.Explosion;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.junit.Test;

public class ColumnBlockHandlerTest {
    private final WorldServer world = new WorldServer("world");

    @Test
    public void collisionAnswerIsKeptForOneTick() {
        CollisionCheckHandler handler = new CollisionCheckHandler();
        world.setType(new BlockPosition(-5, 3, 7), Blocks.STONE);
        MinecraftServer.currentTick++;

        assertTrue(handler.handle(world, -5, 7));
        assertFalse(handler.handle(world, 4, 7));
        world.setType(new BlockPosition(4, 3, 7), Blocks.STONE);
        // Stone now stands at (4, 3, 7), but the answer given for column (4, 7) earlier in this
        // tick is reused, so it is still false.
        assertFalse(handler.handle(world, 4, 7));

        MinecraftServer.currentTick++;
        // After the tick advances, the column is read again and the stone is seen.
        assertTrue(handler.handle(world, 4, 7));
        // At x -4.5 and z 7.5 the TNT lies in column (-5, 7), just under the stone at y 3. A new
        // handler is used so that the column answer kept above for this tick is not reused.
        EntityTNTPrimed below = new EntityTNTPrimed(world, -4.5D, 2.9D, 7.5D);
        CollisionCheckHandler entityHandler = new CollisionCheckHandler();
        assertFalse(entityHandler.handle(below, world, -5, 7));
        EntityTNTPrimed above = new EntityTNTPrimed(world, -4.5D, 5.0D, 7.5D);
        assertTrue(entityHandler.handle(above, world, -5, 7));
    }

    @Test
    public void protectionFollowsTheColumnAndTheSetting() {
        // Column x -3 falls in chunk -1, which spans x -16 to -1.
        world.getChunkAt(-1, 0).setProtected(-3, 2);
        MinecraftServer.currentTick++;

        assertTrue(world.protectionBlockHandler.handle(world, -3, 2));
        assertFalse(world.protectionBlockHandler.handle(world, -3, 3));
        // The explosion at x -2.5 and z 2.5 floors to column (-3, 2), the protected one, so it
        // counts as protected.
        assertTrue(world.protectionBlockHandler.handle(new Explosion(world, null, -2.5D, 10.0D, 2.5D, 4.0F, 1)));

        // The setting is a static shared with other tests in the same JVM, so the finally block
        // puts it back even if an assertion fails.
        WineSpigotConfig.protectionBlocksEnabled = false;
        try {
            assertFalse(world.protectionBlockHandler.handle(world, -3, 2));
            assertFalse(world.protectionBlockHandler.handle(new Explosion(world, null, -2.5D, 10.0D, 2.5D, 4.0F, 1)));
        } finally {
            WineSpigotConfig.protectionBlocksEnabled = true;
        }
    }
}
