/*
 * Checks IpObfUtil, which packs a socket address into a long: an int key in the upper 32 bits and
 * the host string's hash code in the lower 32. It also reads the host name and the port back from
 * an address. The key is the same on every call, and the port plays no part in the long.
 */
package com.fenvalin.winespigot.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;

import org.junit.Test;

public class IpObfUtilTest {

    @Test
    public void keyHostPortAndCombinedLong() {
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", 25565);
        long combinedFirst = IpObfUtil.getByInetAddress(address);
        // Shifting right by 32 leaves the upper half, which equals the key.
        assertEquals(IpObfUtil.getKey(), (int) (combinedFirst >> 32));
        assertEquals(IpObfUtil.getKey(), IpObfUtil.getKey());

        assertEquals("127.0.0.1", IpObfUtil.getHostName(address));
        assertEquals(25565, IpObfUtil.fromSocketAddress(address));
        InetSocketAddress ipv6 = new InetSocketAddress("::1", 25565);
        // The IPv6 loopback's host name contains its full uncompressed form.
        assertTrue(IpObfUtil.getHostName(ipv6).contains("0:0:0:0:0:0:0:1"));
        assertEquals(25565, IpObfUtil.fromSocketAddress(ipv6));

        // Only the port differs here, so the longs match. Changing the host instead changes the
        // long.
        assertEquals(IpObfUtil.getByInetAddress(address), IpObfUtil.getByInetAddress(new InetSocketAddress("127.0.0.1", 40000)));
        assertNotEquals(IpObfUtil.getByInetAddress(address), IpObfUtil.getByInetAddress(new InetSocketAddress("127.0.0.2", 25565)));
        long hostPart = IpObfUtil.getByInetAddress(address) - ((long) IpObfUtil.getKey() << 32);
        // Subtracting the shifted key leaves the low part, which is the host string's hash plus
        // 2^31. That moves any int hash into the range 0 to 2^32 - 1.
        assertEquals("127.0.0.1".hashCode() + 2147483648L, hostPart);
    }
}
