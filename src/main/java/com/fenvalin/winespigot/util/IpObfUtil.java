package com.fenvalin.winespigot.util;

import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.Enumeration;

public class IpObfUtil {

    private static boolean loaded;
    private static int key;

    /**
     * Generate a key from the hardware addresses of the network interfaces.
     */
    public static int getKey() {
        int hashCode = 0;

        // The key is computed once. Later calls return the stored value, including 0 if computing
        // it failed.
        if (loaded) return key;

        try {
            Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaceEnumeration.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
                if (networkInterface.getHardwareAddress() == null) continue;
                // Hardware address bytes are turned into a String with the platform charset and
                // their hashes are added up, so the result depends on interface order only through
                // overflow.
                String toJoin = new String(networkInterface.getHardwareAddress());
                hashCode += toJoin.hashCode();
                key = hashCode;
            }
        } catch (SocketException exc) {
            exc.printStackTrace();
            System.out.println("Failed to generate unique key!");
            key = 0;
            loaded = true;
            return 0;
        }

        loaded = true;
        return hashCode;
    }

    /**
     * Strip the port and the leading slash from a socket address.
     */
    public static String getHostName(SocketAddress address) {
        // This assumes toString gives the form "/host:port" or "name/host:port", the port after
        // the last colon, so an IPv6 host keeps its own colons. With the second form the name is
        // kept but its first character is cut off.
        String text = address.toString();
        return text.substring(1, text.lastIndexOf(':'));
    }

    /**
     * Get the port of a socket address as an int.
     */
    public static int fromSocketAddress(SocketAddress address) {
        String[] split = address.toString().split(":");
        return Integer.parseInt(split[split.length - 1]);
    }

    /**
     * Get a long based off of the key and the host of the socket address.
     */
    public static long getByInetAddress(SocketAddress address){
        long keyBits = (long) getKey() << 32;
        int hostHash = getHostName(address).hashCode();
        // The host hash is shifted into the unsigned range and the key fills the high 32 bits. The
        // low half can carry into the high half.
        return keyBits + hostHash - Integer.MIN_VALUE;
    }
}
