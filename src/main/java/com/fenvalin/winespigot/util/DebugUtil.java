/*
 * Debug helpers that format an entity's position, motion and previous position as text, print the
 * calling thread's stack, and hand out one shared profiler.
 */
package com.fenvalin.winespigot.util;

import com.fenvalin.winespigot.util.profile.HighLowAverageProfiler;
import com.fenvalin.winespigot.util.profile.IMethodProfiler;

import net.minecraft.server.v1_8_R3.Entity;

public class DebugUtil {

    private static final IMethodProfiler DEFAULT_PROFILER = new HighLowAverageProfiler();

    public static String convertLocationsToString(Entity entity) {
        return "X: " + entity.locX + " Y: " + entity.locY + " Z: " + entity.locZ;
    }

    public static String convertMotionsToString(Entity entity) {
        return "MX: " + entity.motX + " MY: " + entity.motY + " MZ: " + entity.motZ;
    }

    public static String convertLastLocationsToString(Entity entity) {
        return "LX: " + entity.lastX + " LY: " + entity.lastY + " LZ: " + entity.lastZ;
    }

    /**
     * Printing starts at index 1 to skip the getStackTrace frame at index 0. The trace is captured
     * again on each pass of the loop.
     */
    public static void dumpStackTrace() {

        for(int i = 1; i < Thread.currentThread().getStackTrace().length; i++) {
            System.out.println(Thread.currentThread().getStackTrace()[i]);
        }
    }

    /**
     * maxDepth counts from index 0, so a maxDepth of 5 prints at most the four frames at indices 1
     * to 4, and a value of 1 or less prints nothing.
     */
    public static void dumpStackTrace(int maxDepth) {

        for(int i = 1; i < Thread.currentThread().getStackTrace().length && i < maxDepth; i++) {
            System.out.println(Thread.currentThread().getStackTrace()[i]);
        }
    }

    public static IMethodProfiler getProfiler() {
        return DEFAULT_PROFILER;
    }
}
