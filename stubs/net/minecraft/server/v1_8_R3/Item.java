// Stand-in for the host server's item type.
package net.minecraft.server.v1_8_R3;

public class Item {
}
