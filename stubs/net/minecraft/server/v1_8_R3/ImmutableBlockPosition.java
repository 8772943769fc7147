// Stand-in for the host server's immutable block position.
package net.minecraft.server.v1_8_R3;

public class ImmutableBlockPosition extends BlockPosition {

    public ImmutableBlockPosition(double x, double y, double z) {
        super(x, y, z);
    }
}
