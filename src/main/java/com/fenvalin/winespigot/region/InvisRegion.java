/*
 * Tests whether a player stands inside a box in a named world, where the box is given by two
 * corner positions.
 */
package com.fenvalin.winespigot.region;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.EntityPlayer;

public class InvisRegion {

    private BlockPosition[] boundaries;
    private String worldName;

    public InvisRegion(String worldName, BlockPosition[] boundaries) {
        this.worldName = worldName;
        this.boundaries = boundaries;
    }

    /**
     * boundaries[0] must hold the lowest corner and boundaries[1] the highest on every axis,
     * because with swapped corners no position passes. Bounds are inclusive, so with corners at x
     * 0 and 10 a player at locX 10.0 is inside, but one at 10.5 is not.
     */
    public boolean insideRegion(EntityPlayer entityPlayer) {
        if(!entityPlayer.world.getWorld().getName().equals(this.worldName)) return false;

        int lowX = boundaries[0].getX();
        int lowY = boundaries[0].getY();
        int lowZ = boundaries[0].getZ();

        int highX = boundaries[1].getX();
        int highY = boundaries[1].getY();
        int highZ = boundaries[1].getZ();

        if(entityPlayer.locX >= lowX && entityPlayer.locX <= highX) { // x values are good.
            if(entityPlayer.locY >= lowY && entityPlayer.locY <= highY) { // y values are good
                if(entityPlayer.locZ >= lowZ && entityPlayer.locZ <= highZ) return true; // z values are good
            }
        }

        return false;
    }
}
