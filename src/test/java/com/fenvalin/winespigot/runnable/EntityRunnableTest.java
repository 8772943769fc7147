/*
 * Checks that an EntityRunnable is due on the tick after MinecraftServer.currentTick by default,
 * or after the given delay. With the tick at 100 that gives 101, and a delay of 40 gives 140
 * rather than 141.
 */
package com.fenvalin.winespigot.runnable;

import static org.junit.Assert.assertEquals;

import net.minecraft.server.v1_8_R3.EntityTNTPrimed;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.junit.Test;

public class EntityRunnableTest {

    /**
     * run is empty because only the timestamp set by the constructors is checked.
     */
    private static class Task extends EntityRunnable {
        Task(EntityTNTPrimed entity) {
            super(entity);
        }

        Task(EntityTNTPrimed entity, int delay) {
            super(entity, delay);
        }

        @Override
        public void run() {
        }
    }

    @Test
    public void dueOnTheNextTickOrAfterTheDelay() {
        MinecraftServer.currentTick = 100;
        EntityTNTPrimed tnt = new EntityTNTPrimed(new WorldServer("world"), 0.5D, 10.0D, 0.5D);
        assertEquals(101, new Task(tnt).getTimeStamp());
        assertEquals(140, new Task(tnt, 40).getTimeStamp());
    }
}
