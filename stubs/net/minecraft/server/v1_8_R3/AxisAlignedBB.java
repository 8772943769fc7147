// Stand-in for the host server's bounding box: a..c the minimum x, y, z and d..f the maximum.
package net.minecraft.server.v1_8_R3;

public class AxisAlignedBB {
    public final double a, b, c, d, e, f;

    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.a = minX;
        this.b = minY;
        this.c = minZ;
        this.d = maxX;
        this.e = maxY;
        this.f = maxZ;
    }

    /**
     * Stretches the box in the direction of the given motion.
     */
    public AxisAlignedBB a(double x, double y, double z) {
        return new AxisAlignedBB(a + Math.min(x, 0), b + Math.min(y, 0), c + Math.min(z, 0),
                d + Math.max(x, 0), e + Math.max(y, 0), f + Math.max(z, 0));
    }

    /**
     * Moves the box by the given offset.
     */
    public AxisAlignedBB c(double x, double y, double z) {
        return new AxisAlignedBB(a + x, b + y, c + z, d + x, e + y, f + z);
    }
}
