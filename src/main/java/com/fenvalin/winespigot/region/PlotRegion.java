/*
 * Holds a plot's fixed X and Z bounds together with per-plot obsidian settings, which start from
 * WineSpigotConfig values and can be changed through setters. Equality and hashing use only the
 * four bounds, so two plots with the same bounds but different obsidian settings are equal in
 * hash-based collections.
 */
package com.fenvalin.winespigot.region;

import com.fenvalin.winespigot.WineSpigotConfig;

import java.util.Objects;

public class PlotRegion {

    private final int minX, maxX, minZ, maxZ;
    /**
     * Read from the config when the plot is constructed, so later config changes do not reach
     * plots that already exist.
     */
    private int obsidianDurability = WineSpigotConfig.obsidianDurability;
    private boolean eastWestPatch = true;
    private float obsidianResistance = WineSpigotConfig.obsidianResistance;

    public PlotRegion(int minX, int maxX, int minZ, int maxZ) {
        this.minX = minX;
        this.maxX = maxX;
        this.minZ = minZ;
        this.maxZ = maxZ;
    }

    /**
     * @return The resistance of obsidian
     * in this region.
     */
    public float getObsidianResistance() {
        return obsidianResistance;
    }

    /**
     * @return The durability of obsidian
     * in this plot.
     */
    public int getObsidianDurability() {
        return obsidianDurability;
    }

    /**
     * @return If the east/west patch is
     * enabled in this plot.
     */
    public boolean isEastWestPatch() {
        return eastWestPatch;
    }

    public void setObsidianDurability(int obsidianDurability) {
        this.obsidianDurability = obsidianDurability;
    }

    public void setEastWestPatch(boolean eastWestPatch) {
        this.eastWestPatch = eastWestPatch;
    }

    public void setObsidianResistance(float obsidianResistance) {
        this.obsidianResistance = obsidianResistance;
    }

    public int getMinX() {
        return minX;
    }

    public int getMaxZ() {
        return maxZ;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMinZ() {
        return minZ;
    }

    /**
     * Bounds are exclusive on both ends. With minX 0 and maxX 10, only cx 1 through 9 pass, and 0
     * or 10 is outside. If max is not at least min plus two, nothing passes.
     */
    public boolean isInBounds(int cx, int cz) {
        return cx > minX && cx < maxX && cz > minZ && cz < maxZ;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlotRegion that = (PlotRegion) o;
        return minX == that.minX &&
                maxX == that.maxX &&
                minZ == that.minZ &&
                maxZ == that.maxZ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(minX, maxX, minZ, maxZ);
    }
}
