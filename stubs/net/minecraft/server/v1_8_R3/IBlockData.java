// Stand-in for the host server's block state.
package net.minecraft.server.v1_8_R3;

public interface IBlockData {
    Block getBlock();
}
