// Stand-in for the host server's packing of two ints into one long key.
package org.bukkit.craftbukkit.v1_8_R3.util;

public class LongHash {

    public static long toLong(int msw, int lsw) {
        return ((long) msw << 32) | (lsw & 0xFFFFFFFFL);
    }
}
