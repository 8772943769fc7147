// Stand-in for the host server's redstone power interface, which the project's Electricity implements.
package net.minecraft.server.v1_8_R3;

public interface PowerProvider {
    int getBlockPower(BlockPosition position, EnumDirection fromDirection);

    int getBlockPower(BlockPosition position);

    boolean isPowered(BlockPosition position);

    boolean isPoweredToAtLeast(BlockPosition position, int minimum);

    boolean isBlockFacePowered(BlockPosition position, EnumDirection fromDirection);

    boolean isBlockFacePowerAtLeast(BlockPosition position, EnumDirection fromDirection, int minimum);

    int getBlockFacePower(BlockPosition position, EnumDirection fromDirection);

    boolean isBlockIndirectlyPowered(BlockPosition position);

    boolean isDispenserIndirectlyPowered(BlockPosition position, EnumDirection checkFirst);

    boolean isBUDPowered(BlockPosition position, EnumDirection checkFirst);
}
