// Stand-in for the host server's entity: position, motion, box and life; no ticking.
package net.minecraft.server.v1_8_R3;

public abstract class Entity {
    private static int entityCount = 0;

    private final int id = entityCount++;
    public World world;
    public double locX, locY, locZ;
    public double lastX, lastY, lastZ;
    public double motX, motY, motZ;
    public boolean dead;
    public final float width, length;
    private AxisAlignedBB boundingBox;

    public Entity(World world, float width, float length) {
        this.world = world;
        this.width = width;
        this.length = length;
        setPosition(0.0D, 0.0D, 0.0D);
    }

    public int getId() {
        return id;
    }

    public World u() {
        return world;
    }

    public void setPosition(double x, double y, double z) {
        this.locX = x;
        this.locY = y;
        this.locZ = z;
        float half = width / 2.0F;
        this.boundingBox = new AxisAlignedBB(x - half, y, z - half, x + half, y + length, z + half);
    }

    public AxisAlignedBB getBoundingBox() {
        return boundingBox;
    }

    public void a(AxisAlignedBB boundingBox) {
        this.boundingBox = boundingBox;
    }

    /**
     * Moves the position to the bottom centre of the box.
     */
    public void recalcPosition() {
        this.locX = (boundingBox.a + boundingBox.d) / 2.0D;
        this.locY = boundingBox.b;
        this.locZ = (boundingBox.c + boundingBox.f) / 2.0D;
    }

    public float getHeadHeight() {
        return length * 0.85F;
    }

    public void die() {
        this.dead = true;
    }

    /**
     * Resistance of a block against an explosion this entity causes.
     */
    public float a(Explosion explosion, World world, BlockPosition position, IBlockData data) {
        return data.getBlock().a(this);
    }

    /**
     * Whether an explosion this entity causes may break the block.
     */
    public boolean a(Explosion explosion, World world, BlockPosition position, IBlockData data, float strength) {
        return true;
    }
}
