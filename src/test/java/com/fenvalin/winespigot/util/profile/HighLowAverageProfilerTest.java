/*
 * Checks HighLowAverageProfiler, which times named sections between start and stop. dump sends
 * each section's count and its high, low and average times in nanoseconds to a player, then clears
 * the data. The second test checks DebugUtil's text for a TNT's location, motion and last
 * location.
 */
package com.fenvalin.winespigot.util.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvalin.winespigot.util.DebugUtil;

import java.util.List;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.EntityTNTPrimed;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.junit.Test;

public class HighLowAverageProfilerTest {

    /**
     * Checks that a line has the given prefix and ends in ns, then parses the number between them.
     * The line is passed as the assertion message so that a failure shows it.
     */
    private static long nanos(String line, String prefix) {
        assertTrue(line, line.startsWith(prefix) && line.endsWith("ns"));
        return Long.parseLong(line.substring(prefix.length(), line.length() - 2));
    }

    @Test
    public void dumpSendsHighLowAverageAndStartsAfresh() {
        WorldServer world = new WorldServer("world");
        EntityPlayer player = new EntityPlayer(world);
        List<String> messages = player.getBukkitEntity().messages;
        IMethodProfiler profiler = new HighLowAverageProfiler();

        // Two starts and then two stops of the same name record two timings.
        profiler.start("tick");
        profiler.start("tick");
        profiler.stop("tick");
        profiler.stop("tick");
        // Stopping a section that never started adds no section, so only "tick" appears in the
        // dump.
        profiler.stop("never started");
        profiler.dump(player);

        assertEquals(6, messages.size());
        assertEquals("DATA ON: tick", messages.get(0));
        assertEquals("LOGS: 2", messages.get(1));
        long high = nanos(messages.get(2), "HIGH: "), low = nanos(messages.get(3), "LOW: "), average = nanos(messages.get(4), "AVG: ");
        assertTrue(low <= average && average <= high);
        // Each section's block ends with an empty line, which gives six messages in all for one
        // section.
        assertEquals("", messages.get(5));

        messages.clear();
        profiler.dump(player);
        // The first dump cleared the data, so a second dump sends nothing.
        assertTrue(messages.isEmpty());
        // For 3, 4 and 8 the result is 5, 3, 8: the average (15 / 3), then the lowest, then the
        // highest.
        assertArrayEquals(new long[]{5L, 3L, 8L}, profiler.getHighLowAverage(new Long[]{3L, 4L, 8L}));
    }

    @Test
    public void debugText() {
        EntityTNTPrimed tnt = new EntityTNTPrimed(new WorldServer("world"), 1.5D, 2.0D, -3.5D);
        tnt.motY = -0.04D;
        tnt.lastX = 1.0D;
        assertEquals("X: 1.5 Y: 2.0 Z: -3.5", DebugUtil.convertLocationsToString(tnt));
        assertEquals("MX: 0.0 MY: -0.04 MZ: 0.0", DebugUtil.convertMotionsToString(tnt));
        // Only lastX was set, so LY and LZ show their default of 0.
        assertEquals("LX: 1.0 LY: 0.0 LZ: 0.0", DebugUtil.convertLastLocationsToString(tnt));
    }
}
