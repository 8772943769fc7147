package com.fenvalin.winespigot.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import net.minecraft.server.v1_8_R3.AxisAlignedBB;

import org.junit.Test;

public class ExplosionSwingUtilTest {
    // Where a still TNT at y 0 explodes: its head height less one gravity step.
    private static final double EXPLOSION_Y = 0.49000000953674316D - 0.03999999910593033D;

    /**
     * Our TNT sits still at the origin, and the exploding one sits at theirX on the x axis.
     */
    private static double[] push(double theirX, double myMotY, AxisAlignedBB upper, AxisAlignedBB lower) {
        return ExplosionSwingUtil.doThreeDimensionalCalculation(theirX, EXPLOSION_Y, 0.0D, 0.0D, 0.0D, 0.0D, myMotY, 1.0D, 1, upper, lower);
    }

    /**
     * The push falls off as 1 - d/8: 0.5 at 4, 0.375 at 5, and none past 8.
     */
    @Test
    public void pushFallsOffWithDistance() {
        assertArrayEquals(new double[]{0.5D, 0.0D, 0.0D}, push(4.0D, 0.0D, null, null), 1e-6);
        assertArrayEquals(new double[]{0.0D, 0.0D, 0.0D}, push(8.5D, 0.0D, null, null), 0.0D);
    }

    /**
     * Motion is clipped so that, after the 0.04 gravity step, it covers just the 0.25 gap. That
     * gives 0.25 + 0.04 = 0.29 up and -0.25 + 0.04 = -0.21 down.
     */
    @Test
    public void ownMotionStopsAtTheBoxAboveOrBelow() {
        // The TNT's box spans y 0 to 0.98; each box leaves a gap of 0.25 and is narrower than tall.
        AxisAlignedBB above = new AxisAlignedBB(-0.5D, 1.23D, -0.5D, 0.5D, 10.0D, 0.5D);
        AxisAlignedBB below = new AxisAlignedBB(-0.5D, -10.0D, -0.5D, 0.5D, -0.25D, 0.5D);

        assertArrayEquals(push(4.0D, 0.29D, null, null), push(4.0D, 1.0D, above, null), 1e-6);
        assertArrayEquals(push(4.0D, -0.21D, null, null), push(4.0D, -1.0D, null, below), 1e-6);
    }

    @Test
    public void onlyAnswersWithoutBoxesAreCached() {
        // CACHE_MAP is static, so it is cleared first. An answer computed with a box is not
        // stored, while a repeat without boxes returns the same array.
        ExplosionSwingUtil.CACHE_MAP.clear();
        AxisAlignedBB below = new AxisAlignedBB(-0.5D, -10.0D, -0.5D, 0.5D, -0.25D, 0.5D);
        push(3.0D, -1.0D, null, below);
        assertEquals(0, ExplosionSwingUtil.CACHE_MAP.size());

        double[] first = push(3.0D, -1.0D, null, null);
        assertSame(first, push(3.0D, -1.0D, null, null));
        assertEquals(1, ExplosionSwingUtil.CACHE_MAP.size());

        // A single point answer is taken without the gravity step, so a still TNT doesn't read it.
        ExplosionSwingUtil.doSingleThreeDimensionalCalculation(5.0D, EXPLOSION_Y, 0.0D, 0.0D, 0.0D, 0.0D);
        // 0.375 here is the fall-off at distance 5, not the value stored by the call above.
        assertArrayEquals(new double[]{0.375D, 0.0D, 0.0D}, push(5.0D, 0.0D, null, null), 1e-6);
    }
}
