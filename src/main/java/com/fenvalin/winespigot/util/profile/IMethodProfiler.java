package com.fenvalin.winespigot.util.profile;

import net.minecraft.server.v1_8_R3.EntityPlayer;

/**
 * Interface used to provide utility to profile a method.
 */
public interface IMethodProfiler {
    /**
     * Dumps the results of this profiler.
     *
     * @param sendee the sendee.
     */
    void dump(EntityPlayer sendee);

    /**
     * Dumps the results of this profiler.
     */
    void dump();

    /**
     * Starts a run for a given name.
     *
     * @param methodName the method name.
     */
    void start(String methodName);

    /**
     * Ends a run for a given name.
     *
     * @param methodName the method name.
     */
    void stop(String methodName);

    /**
     * Returns {average, low, high}, with the average rounded toward zero; for 3, 4 and 8 that is
     * {5, 3, 8}. Throws ArithmeticException on an empty array, and the running sum can overflow
     * with very large totals.
     */
    default long[] getHighLowAverage(Long[] values) {
        long[] hla = new long[3];
        // Starts at Long.MAX_VALUE and Long.MIN_VALUE so the first sample sets both low and high.
        hla[1] = Long.MAX_VALUE;
        hla[2] = Long.MIN_VALUE;
        long average = 0L;

        for(long value : values) {
            average += value;
            if (value < hla[1]) {
                hla[1] = value;
            }
            if (value > hla[2]) {
                hla[2] = value;
            }
        }

        hla[0] = average / values.length;
        return hla;
    }

    static IMethodProfiler getDefaultProfiler()
    {
        return HighLowAverageProfiler.INSTANCE;
    }
}
