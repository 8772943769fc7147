// Stand-in for the host server's tile entity: a marker for data held at a block position.
package net.minecraft.server.v1_8_R3;

public class TileEntity {
}
