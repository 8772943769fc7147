/*
 * Ties a runnable to an entity and to a server tick, counted from the tick current at
 * construction.
 */
package com.fenvalin.winespigot.runnable;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.MinecraftServer;

public abstract class EntityRunnable implements TimeStampRunnable {

    public final Entity link;
    public int timeStamp;

    public EntityRunnable(Entity entity) {
        this.link = entity;
        this.timeStamp = MinecraftServer.currentTick + 1;
    }

    /**
     * The timeStamp argument is a delay: 5 at tick 100 gives 105. The one-argument constructor
     * uses a delay of 1.
     */
    public EntityRunnable(Entity entity, int timeStamp) {
        this.link = entity;
        this.timeStamp = timeStamp + MinecraftServer.currentTick;
    }

    @Override
    public int getTimeStamp() {
        return this.timeStamp;
    }
}
