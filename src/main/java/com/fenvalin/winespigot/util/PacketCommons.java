/*
 * An empty class that declares no fields or methods.
 */
package com.fenvalin.winespigot.util;

public class PacketCommons {
}
