/*
 * Snapshot of a player's location, bounding box and motion vector at a recorded millisecond time,
 * which can extrapolate the position and box to another time. Both calculated getters scale a copy
 * of the vector by elapsed milliseconds divided by 50, treating the vector as movement per 50 ms
 * step. They then offset the stored location or box by that amount. The vector and location are
 * cloned first, so the snapshot itself is not altered.
 */
package com.fenvalin.winespigot.history;

import net.minecraft.server.v1_8_R3.AxisAlignedBB;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.util.Vector;

/**
 * Holds the player's location/bounding box/vector/recorded time
 */
public class RecordedVector
{
    public RecordedVector(Vector vector, AxisAlignedBB boundingBox, Location location, long recordedTime)
    {
        this.location = location;
        this.boundingBox = boundingBox;
        this.vector = vector;
        this.recorded = recordedTime;
    }

    private Location location;
    private AxisAlignedBB boundingBox;
    private Vector vector;
    private long recorded;

    public AxisAlignedBB getBoundingBox() { return boundingBox; }
    public Vector getVector() { return vector; }
    public Location getLocation() { return location; }

    /**
     * Gets a "fancy" location that grabs the delta time from when it was originally recorded versus timeOf
     */
    public Location getCalculatedLocation(final long timeOf)
    {
        final Vector cloned = vector.clone();
        final long deltaTime = timeOf - recorded;

        // For example, 125 ms after recording gives 2.5, so a vector of (0.2, 0, 0) shifts X by
        // 0.5. A timeOf earlier than the recorded time gives a negative factor and shifts
        // backwards.
        final float timeMultiplier = deltaTime / 50f;

        Bukkit.getLogger().info(timeMultiplier + " " + (timeMultiplier) + " CALCLOC " + cloned.toString());
        Bukkit.getLogger().info("");

        cloned.multiply(timeMultiplier);

        return this.location.clone().add(cloned);
    }

    /**
     * Gets a bounding box fitted to the timeOf param
     */
    public AxisAlignedBB getCalculatedBoundingBox(final long timeOf)
    {
        final Vector cloned = vector.clone();
        final long deltaTime = timeOf - recorded;

        final float timeMultiplier = deltaTime / 50f;

        cloned.multiply(timeMultiplier);

        Bukkit.getLogger().info(timeMultiplier + " " + (timeMultiplier) + " BBTIME " + cloned.toString());
        Bukkit.getLogger().info("");

        return this.boundingBox.c(cloned.getX(), cloned.getY(), cloned.getZ());
    }

    @Override
    public String toString()
    {
        return "RecordedVector{" +
                "location=" + location +
                ", vector=" + vector +
                '}';
    }
}
