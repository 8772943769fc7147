package com.fenvalin.winespigot.history;

import net.minecraft.server.v1_8_R3.AxisAlignedBB;
import net.minecraft.server.v1_8_R3.MathHelper;

import org.bukkit.Location;

/**
 * Geometry helpers for bounding boxes held in history records.
 */
public class BBUtil
{
    private static enum Direction
    {
        NEGATIVE,
        SELF,
        POSITIVE;
    }

    /**
     * Gets the shortest distance from the location to the bounding box.
     *
     * For each axis:
     * pos > max -> pos - max
     * pos < min -> min - pos
     * else, 0
     *
     * Then use d1*d1 + d2*d2 + d3*d3 for sqrt
     *
     * @param location the location to calculate the value
     * @param boundingBox the bounding box
     * @return a double depicting the number. returns 0 if inside the {@link AxisAlignedBB}
     */
    public static double getShortestDistanceToIntersect(final Location location, final AxisAlignedBB boundingBox)
    {
        double x = location.getX();
        double y = location.getY();
        double z = location.getZ();

        // Bounds are inclusive, so a point lying on a face counts as inside and gives 0.
        if (x >= boundingBox.a && x <= boundingBox.d && y >= boundingBox.b && y <= boundingBox.e && z >= boundingBox.c && z <= boundingBox.f)
        {
            return 0D;
        }

        // Each axis reports which side of the box the point lies on, and SELF means it is within
        // that axis's span.
        Direction xDir = x > boundingBox.d ? Direction.NEGATIVE : x < boundingBox.a ? Direction.POSITIVE : Direction.SELF;
        Direction yDir = y > boundingBox.e ? Direction.NEGATIVE : y < boundingBox.b ? Direction.POSITIVE : Direction.SELF;
        Direction zDir = z > boundingBox.f ? Direction.NEGATIVE : z < boundingBox.c ? Direction.POSITIVE : Direction.SELF;

        // Each distance is non-negative. For example, x = 5 with a box spanning 1 to 3 gives a
        // distance of 2.
        double distX = xDir == Direction.NEGATIVE ? x - boundingBox.d : xDir == Direction.POSITIVE ? boundingBox.a - x : 0.0D;
        double distY = yDir == Direction.NEGATIVE ? y - boundingBox.e : yDir == Direction.POSITIVE ? boundingBox.b - y : 0.0D;
        double distZ = zDir == Direction.NEGATIVE ? z - boundingBox.f : zDir == Direction.POSITIVE ? boundingBox.c - z : 0.0D;

        return MathHelper.sqrt((distX * distX) + (distY * distY) + (distZ * distZ));
    }
}
