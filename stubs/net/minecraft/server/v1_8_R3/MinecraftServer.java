// Stand-in for the host server: only its tick counter, advanced by whoever runs the scene.
package net.minecraft.server.v1_8_R3;

public class MinecraftServer {
    public static int currentTick = 0;
}
