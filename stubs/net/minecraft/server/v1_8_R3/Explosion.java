// Stand-in for the host server's explosion: its place, source, size, stack size and the ray offsets.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class Explosion {
    /**
     * Per ray (one for each point on the surface of a 16x16x16 cube), the offset from the centre
     * at each step of 0.3 blocks, as many steps as a strength of 4 lasts at 0.225 per step.
     */
    public static final double[][][] OFFSETS;

    static {
        int steps = 0;
        for (float remaining = 4.0f; remaining > 0.0f; remaining -= 0.22500001f) {
            steps++;
        }
        List<double[][]> rays = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                for (int k = 0; k < 16; k++) {
                    if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15) {
                        continue;
                    }
                    double x = i / 15.0D * 2.0D - 1.0D;
                    double y = j / 15.0D * 2.0D - 1.0D;
                    double z = k / 15.0D * 2.0D - 1.0D;
                    double length = Math.sqrt(x * x + y * y + z * z);
                    double[][] ray = new double[steps][];
                    for (int step = 0; step < steps; step++) {
                        double distance = step * 0.3D / length;
                        ray[step] = new double[]{x * distance, y * distance, z * distance};
                    }
                    rays.add(ray);
                }
            }
        }
        OFFSETS = rays.toArray(new double[0][][]);
    }

    public final World world;
    public final Entity source;
    public final double posX, posY, posZ;
    public final float size;
    public final int amount;

    public Explosion(World world, Entity source, double posX, double posY, double posZ, float size, int amount) {
        this.world = world;
        this.source = source;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.size = size;
        this.amount = amount;
    }
}
