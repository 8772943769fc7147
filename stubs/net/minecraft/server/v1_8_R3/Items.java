// Stand-in for the host server's item registry: the items the project names.
package net.minecraft.server.v1_8_R3;

public class Items {
    public static final Item POTATO = new Item();
}
