// Stand-in for the host server's block position: an integer point in the world.
package net.minecraft.server.v1_8_R3;

public class BlockPosition {
    public static final BlockPosition ZERO = new BlockPosition(0, 0, 0);

    private final int x, y, z;

    public BlockPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPosition(double x, double y, double z) {
        this(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPosition shift(EnumDirection direction) {
        return new BlockPosition(x + direction.getAdjacentX(), y + direction.getAdjacentY(), z + direction.getAdjacentZ());
    }

    public BlockPosition up() {
        return shift(EnumDirection.UP);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlockPosition)) return false;
        BlockPosition other = (BlockPosition) o;
        return x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPosition{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
