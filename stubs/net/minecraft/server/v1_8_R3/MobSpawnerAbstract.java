// Stand-in for the host server's spawner logic; the stand-in spawns nothing.
package net.minecraft.server.v1_8_R3;

public abstract class MobSpawnerAbstract {
}
