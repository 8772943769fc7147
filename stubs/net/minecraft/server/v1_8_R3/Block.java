// Stand-in for the host server's block type: material, explosion resistance and redstone power.
package net.minecraft.server.v1_8_R3;

public class Block {
    private final Material material;
    private final IBlockData blockData = () -> this;
    protected float resistance;
    protected int power;

    public Block(Material material) {
        this.material = material;
    }

    public Block(Material material, MaterialMapColor materialMapColor) {
        this(material);
    }

    public Block(Material material, float resistance, int power) {
        this(material);
        this.resistance = resistance;
        this.power = power;
    }

    public Material getMaterial() {
        return material;
    }

    public IBlockData getBlockData() {
        return blockData;
    }

    /**
     * Explosion resistance against the given entity.
     */
    public float a(Entity entity) {
        // The server divides resistance by 5; this returns it whole.
        return resistance;
    }

    /**
     * Whether an explosion of the given stack size breaks this block.
     */
    public boolean explode(World world, IBlockData iBlockData, BlockPosition blockPosition, int amount) {
        return true;
    }

    public int getDurability(BlockPosition blockPosition, World world) {
        return 0;
    }

    public boolean interact(World world, BlockPosition blockposition, IBlockData iblockdata, EntityHuman entityhuman, EnumDirection enumdirection, float f, float f1, float f2) {
        return false;
    }

    public boolean isOccluding() {
        return material == Material.STONE && power == 0;
    }

    public boolean isPowerSource() {
        return power > 0;
    }

    /**
     * Weak power given towards the direction.
     */
    public int a(IBlockAccess access, BlockPosition position, IBlockData data, EnumDirection direction) {
        return power;
    }

    /**
     * Strong power given towards the direction.
     */
    public int b(IBlockAccess access, BlockPosition position, IBlockData data, EnumDirection direction) {
        // The server's default strong power is 0; this gives full power.
        return power;
    }

    /**
     * Power given straight into the blocks on the sides named by the direction bits.
     */
    public int getDirectPowerProvidedToDirections(IBlockAccess access, BlockPosition position, IBlockData data, int directions) {
        return directions == 0 ? 0 : power;
    }
}
