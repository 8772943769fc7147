/*
 * Base for runnables that act on the mob spawner logic given at construction.
 */
package com.fenvalin.winespigot.runnable;

import net.minecraft.server.v1_8_R3.MobSpawnerAbstract;

public abstract class TileEntityRunnable implements Runnable {
    public MobSpawnerAbstract mobSpawnerAbstract;

    public TileEntityRunnable(MobSpawnerAbstract mobSpawnerAbstract) {
        this.mobSpawnerAbstract = mobSpawnerAbstract;
    }
}
