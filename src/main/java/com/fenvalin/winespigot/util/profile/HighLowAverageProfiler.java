/*
 * Times named sections with System.nanoTime. start records a start time per key, and stop turns it
 * into an elapsed sample appended to that key's array. Either dump prints the count, high, low and
 * average per key, to a player or to standard output, and then discards the samples. The static
 * INSTANCE is what the interface's getDefaultProfiler returns.
 */
package com.fenvalin.winespigot.util.profile;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public class HighLowAverageProfiler implements IMethodProfiler {
    static final HighLowAverageProfiler INSTANCE = new HighLowAverageProfiler();

    /**
     * The data, Key = name, Value = values.
     */
    private final Map<String, Long[]> data = new HashMap<>();

    /**
     * A map of profiled methods, Key = name, Value = start time.
     */
    private final Map<String, Long> currentlyProfiling = new HashMap<>();

    @Override
    public void dump(EntityPlayer sendee) {
        Player player = sendee.getBukkitEntity();

        for (String key : this.data.keySet()) {
            Long[] values = this.data.get(key);
            long[] highLowAverage = this.getHighLowAverage(values);
            player.sendMessage("DATA ON: " + key);
            player.sendMessage("LOGS: " + values.length);
            player.sendMessage("HIGH: " + highLowAverage[2] + "ns");
            player.sendMessage("LOW: " + highLowAverage[1] + "ns");
            player.sendMessage("AVG: " + highLowAverage[0] + "ns");
            player.sendMessage("");
        }

        // Only finished samples are cleared; runs that were started but not stopped stay in
        // currentlyProfiling.
        this.data.clear();
    }

    @Override
    public void dump() {
        for (String key : this.data.keySet()) {
            Long[] values = this.data.get(key);
            long[] highLowAverage = this.getHighLowAverage(values);
            System.out.println("DATA ON: " + key);
            System.out.println("LOGS: " + values.length);
            System.out.println("HIGH: " + highLowAverage[2] + "ns");
            System.out.println("LOW: " + highLowAverage[1] + "ns");
            System.out.println("AVG: " + highLowAverage[0] + "ns");
            // Adds the three summary figures, so for samples of 10, 20 and 30 ns it prints 20 + 10
            // + 30 = 60.
            System.out.println("SUM: " + this.sum(highLowAverage));
            System.out.println("");
        }

        this.data.clear();
    }

    @Override
    public void start(String key) {
        long timeNow = System.nanoTime();
        Long value = currentlyProfiling.get(key);

        // Starting a key that is already running closes the previous run as a sample, timed up to
        // the moment this call began.
        if (value != null) {
            currentlyProfiling.remove(key);
            putValue(key, value, timeNow);
        }

        // A fresh nanoTime is read here so the bookkeeping above is not counted in the new run.
        currentlyProfiling.put(key, System.nanoTime());
    }

    @Override
    public void stop(String key) {
        // The clock is read before the map lookups so they are left out of the sample; a stop
        // without a matching start is ignored.
        long timeStopped = System.nanoTime();
        if (!this.currentlyProfiling.containsKey(key)) {
            return;
        }

        long timeStarted = this.currentlyProfiling.get(key);
        this.currentlyProfiling.remove(key);
        putValue(key, timeStarted, timeStopped);
    }

    /**
     * Appends end - start, so start 1000 and end 1450 store 450 ns; each append copies the whole
     * array into a new one that is one slot longer.
     */
    private void putValue(String key, long start, long end) {
        if (this.data.containsKey(key)) {
            Long[] array = this.data.get(key);
            Long[] newCopy = new Long[array.length + 1];

            /** Copy the arrays of values. */
            System.arraycopy(array, 0, newCopy, 0, array.length);

            /** Add the last value. */
            newCopy[array.length] = end - start;

            /** Replace this key's value with the new array copied value. */
            this.data.replace(key, newCopy);
        } else {
            /** Add the value. */
            this.data.put(key, new Long[]{end - start});
        }
    }

    private long sum(long[] array) {
        long value = 0L;
        for(long element : array) {
            value += element;
        }

        return value;
    }
}
