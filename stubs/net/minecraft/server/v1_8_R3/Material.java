// Stand-in for the host server's block materials.
package net.minecraft.server.v1_8_R3;

public class Material {
    public static final Material AIR = new Material(false);
    public static final Material STONE = new Material(false);
    public static final Material WATER = new Material(true);

    private final boolean liquid;

    public Material(boolean liquid) {
        this.liquid = liquid;
    }

    public boolean isLiquid() {
        return liquid;
    }
}
