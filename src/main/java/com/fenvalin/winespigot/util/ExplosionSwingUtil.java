/*
 * Computes the push an explosion gives an entity, returned as an x, y, z array, and memoizes
 * results in a static map keyed by relative offset, vertical motion, density and amount. The full
 * method repeats the push once per stacked explosion while evolving a vertical motion through a
 * gravity step and optional boxes above or below. The single method is the one-explosion, density
 * 1 case at rest. Cached arrays are returned as the same instances, so a caller that changes one
 * changes every later result for that key.
 */
package com.fenvalin.winespigot.util;

import com.fenvalin.winespigot.cache.CacheLocation;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.AxisAlignedBB;
import net.minecraft.server.v1_8_R3.MathHelper;

public class ExplosionSwingUtil {
    /**
     * Shared by both methods. Each hit refreshes the key's lastAccessedMillis through the
     * wrapper's parent.
     */
    public static final Map<CacheLocation, DoubleArrayCacheWrapper> CACHE_MAP = new HashMap<>();

    private static final double HEAD_HEIGHT = 0.49000000953674316d;

    /**
     * The gravity taken off the motion before the projected explosion height.
     */
    private static final double GRAVITY_STEP = 0.03999999910593033d;

    /**
     * Pairs a result array with the key it is stored under, so a lookup can reach the key's access
     * time from the value.
     */
    public static final class DoubleArrayCacheWrapper {
        public final CacheLocation parent;
        public final double[] array;

        public DoubleArrayCacheWrapper(CacheLocation parent, double[] array) {
            this.parent = parent;
            this.array = array;
        }
    }

    public static double[] doThreeDimensionalCalculation(double theirX, double theirY, double theirZ, double myX, double myY, double myZ, double myMotY, double density, int amount, AxisAlignedBB upperBB, AxisAlignedBB lowerBB) {
        // TNT optimization cache.
        CacheLocation key = new CacheLocation(theirX - myX, theirY - myY, theirZ - myZ, myMotY, density, amount);
        DoubleArrayCacheWrapper values;
        // The boxes make the result depend on blocks that are not part of the key, so the cache is
        // read and written only when both boxes are null.
        if (upperBB == null && lowerBB == null && (values = CACHE_MAP.get(key)) != null) {
            values.parent.lastAccessedMillis = System.currentTimeMillis();
            return values.array;
        } else {
            double theirMotX = 0.0;
            double theirMotY = 0.0;
            double theirMotZ = 0.0;
            double originY = myY + HEAD_HEIGHT;

            // Each pass models one more explosion. The height stays at originY, but myMotY gains
            // the self-push of the previous pass. With myMotY 0 and density 1, the first pass has
            // cMotY -0.04, a self distance of 0.04 and an upward push of 0.995, so the second pass
            // has cMotY 0.955.
            for (int i = 0; i < amount; i++) {
                double cMotY = myMotY - GRAVITY_STEP;
                // The box's face clips the projected point, so it cannot pass into the box above
                // while rising or the box below while falling.
                if (cMotY > 0.0d && upperBB != null) {
                    cMotY = checkYAxis(originY - HEAD_HEIGHT, originY + HEAD_HEIGHT, cMotY, upperBB.b, upperBB.e);
                } else if (cMotY < 0.0d && lowerBB != null) {
                    cMotY = checkYAxis(originY - HEAD_HEIGHT, originY + HEAD_HEIGHT, cMotY, lowerBB.b, lowerBB.e);
                }

                double projectedExplosionY = originY + cMotY;
                double explosionXDifference = theirX - myX;
                double explosionYDifference = theirY - projectedExplosionY;
                double explosionZDifference = theirZ - myZ;
                double absoluteDistance = MathHelper.sqrt(
                        explosionXDifference * explosionXDifference + explosionYDifference * explosionYDifference
                                + explosionZDifference * explosionZDifference);
                // The push falls off linearly and reaches zero at distance 8. At distance 2 with
                // density 1 it is 0.75, applied along the unit direction from the projected point
                // toward the other position.
                double toEdit = (1.0D - absoluteDistance / 8.0D) * density;

                double myExplosionDifference = originY - projectedExplosionY;
                double myAbsoluteDistance = MathHelper.sqrt(myExplosionDifference * myExplosionDifference);
                double toEditToo = (1.0D - myAbsoluteDistance / 8.0D) * density;

                // Zero distance is skipped to avoid dividing by zero, and distances over 8 add no
                // push.
                if (absoluteDistance != 0.0D && absoluteDistance / 8.0 <= 1.0D) {
                    double distTheirX = explosionXDifference / absoluteDistance;
                    double distTheirY = explosionYDifference / absoluteDistance;
                    double distTheirZ = explosionZDifference / absoluteDistance;
                    theirMotX += distTheirX * toEdit;
                    theirMotY += distTheirY * toEdit;
                    theirMotZ += distTheirZ * toEdit;
                }

                if (myAbsoluteDistance != 0.0D && myAbsoluteDistance / 8.0 <= 1.0D) {
                    double distMyY = myExplosionDifference / myAbsoluteDistance;
                    myMotY += distMyY * toEditToo;
                }
            }
            double[] doubles = new double[]{theirMotX, theirMotY, theirMotZ};
            if (upperBB == null && lowerBB == null) {
                CACHE_MAP.put(key, new DoubleArrayCacheWrapper(key, doubles));
            }
            return doubles;
        }
    }

    /**
     * Single point calculation for explosions.
     */
    public static double[] doSingleThreeDimensionalCalculation(double theirX, double theirY, double theirZ, double myX, double myY, double myZ) {
        // The key uses motion of one gravity step, density 1 and amount 1. A full calculation with
        // those values steps its motion down to 0, as here, so the two can share cache entries.
        CacheLocation key = new CacheLocation(theirX - myX, theirY - myY, theirZ - myZ, GRAVITY_STEP, 1.0D, 1);
        DoubleArrayCacheWrapper values;
        if ((values = CACHE_MAP.get(key)) != null) {
            values.parent.lastAccessedMillis = System.currentTimeMillis();
            return values.array;
        } else {
            double theirMotX = 0.0;
            double theirMotY = 0.0;
            double theirMotZ = 0.0;
            double originY = myY + HEAD_HEIGHT;
            // The motion is taken as zero, so the projected point sits at originY and no self-push
            // is computed.
            double cMotY = 0.0d;
            double projectedExplosionY = originY + cMotY;
            double explosionXDifference = theirX - myX;
            double explosionYDifference = theirY - projectedExplosionY;
            double explosionZDifference = theirZ - myZ;
            double absoluteDistance = MathHelper.sqrt(
                    explosionXDifference * explosionXDifference + explosionYDifference * explosionYDifference
                            + explosionZDifference * explosionZDifference);
            double toEdit = (1.0D - absoluteDistance / 8.0D);

            if (absoluteDistance != 0.0D && absoluteDistance / 8.0 <= 1.0D) {
                double distTheirX = explosionXDifference / absoluteDistance;
                double distTheirY = explosionYDifference / absoluteDistance;
                double distTheirZ = explosionZDifference / absoluteDistance;
                theirMotX += distTheirX * toEdit;
                theirMotY += distTheirY * toEdit;
                theirMotZ += distTheirZ * toEdit;
            }

            double[] doubles = new double[]{theirMotX, theirMotY, theirMotZ};
            CACHE_MAP.put(key, new DoubleArrayCacheWrapper(key, doubles));
            return doubles;
        }
    }

    /**
     * Shortens a vertical move so our span stops at a box face. Rising with our top at 10.0, a box
     * bottom at 10.3 and a move of 0.5 gives 0.3. Falling with our bottom at 5.0, a box top at 4.8
     * and a move of -0.5 gives -0.2. A box that already overlaps our span leaves the move
     * unchanged.
     */
    private static double checkYAxis(double ourMinY, double ourMaxY, double intendedMovement, double minY, double maxY) {
        if (intendedMovement > 0.0d && ourMaxY <= minY) {
            double gap = minY - ourMaxY;

            if (gap < intendedMovement) {
                intendedMovement = gap;
            }
        } else if (intendedMovement < 0.0d && ourMinY >= maxY) {
            double gap = maxY - ourMinY;

            if (gap > intendedMovement) {
                intendedMovement = gap;
            }
        }
        return intendedMovement;
    }
}
