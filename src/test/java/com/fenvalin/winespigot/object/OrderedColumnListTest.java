/*
 * Drives OrderedColumnList.Disperser, which takes the TNT queued in world.columnQueue and places
 * it in the world's entity list. A column of TNT in one x/z merges into its lowest-id entity,
 * whose amount counts the column and whose otherOffsets list holds every id in it. With
 * WineSpigotConfig.strictColumnBasedDispensing on, a column splits where its heights leave a gap.
 * Columns in a line on one axis merge through air when the columns between them hold TNT that
 * can't merge. The strict flag is a shared static, so each test that turns it on restores it in a
 * finally block.
 */
package com.fenvalin.winespigot.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvalin.winespigot.WineSpigotConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Blocks;
import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.EntityTNTPrimed;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.junit.Test;

public class OrderedColumnListTest {
    private final WorldServer world = new WorldServer("world");
    private final Entity before = new EntityTNTPrimed(world, 100.5D, 10.0D, 100.5D);

    public OrderedColumnListTest() {
        // This entity sits in the entity list before any dispersal, so the expected lists show
        // dispersed TNT being appended after entities already present.
        world.addEntity(before);
        MinecraftServer.currentTick++;
    }

    /**
     * The 0.5 offsets centre each TNT in block column x, at z 0.
     */
    private EntityTNTPrimed tnt(int x, double y) {
        return new EntityTNTPrimed(world, x + 0.5D, y, 0.5D);
    }

    private void queue(EntityTNTPrimed... tnts) {
        for (EntityTNTPrimed tnt : tnts) {
            world.columnQueue.putElement(tnt);
        }
    }

    private void disperse() {
        OrderedColumnList.Disperser.disperse(world);
    }

    @Test
    public void columnMergesIntoItsLowestIdAndReturnsInOrder() {
        EntityTNTPrimed low = tnt(0, 10), middle = tnt(0, 11), high = tnt(0, 12), other = tnt(5, 10);
        // The batch counter is read before dispersing: the column takes this number and the
        // counter goes up by one.
        int batch = EntityTNTPrimed.batchNumber;
        // The TNT is queued out of id and height order, yet the result is still low and then
        // other.
        queue(high, low, other, middle);

        disperse();

        assertEquals(Arrays.asList(before, low, other), world.entityList);
        assertEquals(3, low.amount);
        // The merged entity's own id comes first in otherOffsets, followed by the two TNT merged
        // into it, in height order.
        assertEquals(Arrays.asList(low.getId(), middle.getId(), high.getId()), low.otherOffsets);
        assertEquals(1, other.amount);
        assertEquals(batch, low.batch);
        assertEquals(batch + 1, EntityTNTPrimed.batchNumber);
        assertEquals(0, world.columnQueue.getTotalCount());
    }

    @Test
    public void strictDispensingSplitsAColumnAtItsGaps() {
        // There is no TNT at y 12, so strict dispensing splits this column into a and b at y 10–11
        // and c alone at y 13.
        EntityTNTPrimed a = tnt(0, 10), b = tnt(0, 11), c = tnt(0, 13);
        queue(c, b, a);
        WineSpigotConfig.strictColumnBasedDispensing = true;
        try {
            disperse();
        } finally {
            WineSpigotConfig.strictColumnBasedDispensing = false;
        }

        // The upper segment, c, is placed ahead of the lower one in the entity list.
        assertEquals(Arrays.asList(before, c, a), world.entityList);
        assertEquals(2, a.amount);
        assertTrue(b.dead);
        assertEquals(1, c.amount);
        assertEquals(Arrays.asList(c.getId()), c.otherOffsets);
    }

    @Test
    public void strictDispensingPlacesTheTopSegment() {
        WineSpigotConfig.strictColumnBasedDispensing = true;
        try {
            // The highest TNT in the column can't merge in it.
            EntityTNTPrimed a = tnt(0, 10), b = tnt(0, 11), c = tnt(0, 13), top = tnt(0, 14);
            top.cantMergeInColumn = true;
            // a absorbs b, while c and top each stay on their own, which makes 3 survivors.
            assertEquals(3, survivorsOf(a, b, c, top));
            assertTrue(world.entityList.contains(c));

            // The segment below the top TNT is axis-merged into the column beside it.
            EntityTNTPrimed beside = tnt(0, 10), low = tnt(1, 10), high = tnt(1, 13);
            // beside absorbs low across the one-block gap on x, and high stays alone, which makes
            // 2 survivors.
            assertEquals(2, survivorsOf(beside, low, high));
            assertTrue(low.dead);
            assertTrue(world.entityList.contains(high));
        } finally {
            WineSpigotConfig.strictColumnBasedDispensing = false;
        }
    }

    @Test
    public void neighbouringColumnsOnOneAxisMergeThroughAir() {
        EntityTNTPrimed first = tnt(0, 10), second = tnt(1, 10);
        queue(second, first);

        disperse();

        assertEquals(Arrays.asList(before, first), world.entityList);
        assertTrue(second.dead);
        assertEquals(2, first.amount);
    }

    @Test
    public void axisMergeRefusals() {
        // A solid block in the way, with TNT that can't merge dispensed in the column between.
        world.setType(new BlockPosition(1, 10, 0), Blocks.STONE);
        // The stone blocks the merge, so all 3 survive. Once the stone is air, x 0 and x 2 merge
        // and the blocked TNT stays, which makes 2.
        assertEquals(3, survivorsOf(tnt(0, 10), blocked(1), tnt(2, 10)));
        world.setType(new BlockPosition(1, 10, 0), Blocks.AIR);
        assertEquals(2, survivorsOf(tnt(0, 10), blocked(1), tnt(2, 10)));

        // No TNT dispensed in the column between.
        assertEquals(2, survivorsOf(tnt(0, 10), tnt(2, 10)));

        // 31 columns apart merge, 32 do not (the TNT between stays on its own).
        assertEquals(30 + 1, survivorsOf(line(31)));
        assertEquals(31 + 2, survivorsOf(line(32)));
    }

    private EntityTNTPrimed blocked(int x) {
        EntityTNTPrimed tnt = tnt(x, 10);
        tnt.cantMergeInColumn = true;
        return tnt;
    }

    /**
     * Builds mergeable TNT at x 0 and at x length, with TNT that can't merge in every column
     * between them.
     */
    private EntityTNTPrimed[] line(int length) {
        List<EntityTNTPrimed> tnts = new ArrayList<>();
        tnts.add(tnt(0, 10));
        for (int x = 1; x < length; x++) {
            tnts.add(blocked(x));
        }
        tnts.add(tnt(length, 10));
        return tnts.toArray(new EntityTNTPrimed[0]);
    }

    /**
     * Clears the entity list first, so the count covers only these TNT and not the entity added by
     * the constructor. It advances the tick afterwards so that the next call starts on a new tick.
     */
    private int survivorsOf(EntityTNTPrimed... tnts) {
        world.entityList.clear();
        queue(tnts);
        disperse();
        MinecraftServer.currentTick++;
        return world.entityList.size();
    }
}
