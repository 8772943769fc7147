/*
 * Checks PlayerHistory, which stores timed position records of a player and finds the record
 * closest to a given time. Each found record can be moved forward along the motion captured with
 * it, so that its location and bounding box are projected to a later time. BBUtil's shortest
 * distance from a point to a box is tested separately.
 */
package com.fenvalin.winespigot.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.minecraft.server.v1_8_R3.AxisAlignedBB;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.Test;

public class PlayerHistoryTest {
    private final WorldServer world = new WorldServer("world");
    private final EntityPlayer player = new EntityPlayer(world);
    private final PlayerHistory history = new PlayerHistory();

    /**
     * Only x changes between records, so the x read back identifies which record a query found.
     */
    private void recordAt(double x, long time) {
        player.setPosition(x, 64.0D, 0.0D);
        history.recordSelf(player, time);
    }

    private double xAt(long time) {
        return history.getClosestFromTime(time).getLocation().getX();
    }

    @Test
    public void picksTheNearestRecordAndDropsOldOnes() {
        long now = System.currentTimeMillis();
        recordAt(1.0D, now - 3000L);
        recordAt(2.0D, now - 2000L);
        recordAt(3.0D, now - 1500L);
        recordAt(4.0D, now);
        recordAt(5.0D, now + 100L);

        // Neither a query at exactly now nor one at now - 1400 finds any record.
        assertNull(history.getClosestFromTime(now));
        assertNull(history.getClosestFromTime(now - 1400L));
        assertEquals(4.0D, xAt(now + 40L), 0.0D);
        assertEquals(5.0D, xAt(now + 60L), 0.0D);
        // now + 50 lies 50 ms from both the record at now and the one at now + 100, and the tie
        // goes to the earlier record.
        assertEquals(4.0D, xAt(now + 50L), 0.0D);
        // A query far past the last record gets that last record.
        assertEquals(5.0D, xAt(now + 5000L), 0.0D);
    }

    @Test
    public void recordsMoveOnByTheirVectorPerTick() {
        Bukkit.setServer(new CraftServer());
        player.setPosition(10.0D, 64.0D, 10.0D);
        player.motX = 0.5D;
        player.motY = -0.25D;
        history.recordSelf(player, 1000L);
        // A query 1 ms after the record still finds it.
        RecordedVector record = history.getClosestFromTime(1001L);

        // 100 ms is two ticks of 50 ms, so x becomes 10 + 2 × 0.5 = 11 and y becomes 64 - 2 × 0.25
        // = 63.5. z has no motion and stays at 10.
        Location location = record.getCalculatedLocation(1100L);
        assertEquals(11.0D, location.getX(), 1e-9);
        assertEquals(63.5D, location.getY(), 1e-9);
        assertEquals(10.0D, location.getZ(), 1e-9);
        // Projecting leaves the stored location at x 10, so each projection starts again from the
        // recorded point.
        assertEquals(10.0D, record.getLocation().getX(), 0.0D);

        AxisAlignedBB box = record.getCalculatedBoundingBox(1100L);
        // The box moves by the same two ticks: its min x (a) rises by 1.0 and its max y (e) drops
        // by 0.5.
        assertEquals(player.getBoundingBox().a + 1.0D, box.a, 1e-9);
        assertEquals(player.getBoundingBox().e - 0.5D, box.e, 1e-9);
    }

    @Test
    public void shortestDistanceToABox() {
        AxisAlignedBB box = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 2.0D, 1.0D);
        // A point on the top face of the box is at distance 0.
        assertEquals(0.0D, BBUtil.getShortestDistanceToIntersect(new Location(null, 0.5D, 2.0D, 0.5D), box), 0.0D);
        // The point is 3 past the box on x (4 - 1) and 4 below it on y (0 - -4), giving √(3² + 4²)
        // = 5.
        assertEquals(5.0D, BBUtil.getShortestDistanceToIntersect(new Location(null, 4.0D, -4.0D, 0.5D), box), 1e-6);
        // Only z lies outside the box, 2 short of its min of 0, so the distance is 2.
        assertEquals(2.0D, BBUtil.getShortestDistanceToIntersect(new Location(null, 0.5D, 1.0D, -2.0D), box), 1e-6);
    }
}
