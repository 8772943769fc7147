// Stand-in for the host server's six block faces, in the order down, up, north, south, west, east.
package net.minecraft.server.v1_8_R3;

public enum EnumDirection {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final int adjacentX, adjacentY, adjacentZ;

    EnumDirection(int adjacentX, int adjacentY, int adjacentZ) {
        this.adjacentX = adjacentX;
        this.adjacentY = adjacentY;
        this.adjacentZ = adjacentZ;
    }

    /**
     * Throws for an index outside 0–5, unlike the server, which wraps it.
     */
    public static EnumDirection fromType1(int index) {
        return values()[index];
    }

    public int getDirectionBit() {
        return 1 << ordinal();
    }

    public int getAdjacentX() {
        return adjacentX;
    }

    public int getAdjacentY() {
        return adjacentY;
    }

    public int getAdjacentZ() {
        return adjacentZ;
    }

    public enum EnumDirectionLimit {
        HORIZONTALFIRST;

        public EnumDirection[] getDirections() {
            return new EnumDirection[]{NORTH, EAST, SOUTH, WEST, DOWN, UP};
        }
    }
}
