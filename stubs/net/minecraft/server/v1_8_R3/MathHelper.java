// Stand-in for the host server's math helpers.
package net.minecraft.server.v1_8_R3;

public class MathHelper {

    public static int floor(double value) {
        int truncated = (int) value;
        return value < truncated ? truncated - 1 : truncated;
    }

    public static float sqrt(double value) {
        return (float) Math.sqrt(value);
    }
}
