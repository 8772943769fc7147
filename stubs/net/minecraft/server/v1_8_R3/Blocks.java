// Stand-in for the host server's block registry: the blocks the stand-in's scenes use.
package net.minecraft.server.v1_8_R3;

public class Blocks {
    public static final Block AIR = new Block(Material.AIR);
    public static final Block STONE = new Block(Material.STONE, 6.0F, 0);
    public static final Block BEDROCK = new Block(Material.STONE, 3600000.0F, 0);
    public static final Block WATER = new Block(Material.WATER, 60.0F, 0);
    public static final Block REDSTONE_BLOCK = new Block(Material.STONE, 6.0F, 15);
    public static final Block OBSIDIAN = new BlockObsidian();
}
