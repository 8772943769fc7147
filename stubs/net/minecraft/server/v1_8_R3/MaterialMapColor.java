// Stand-in for the host server's map colour of a material; the stand-in draws no maps.
package net.minecraft.server.v1_8_R3;

public class MaterialMapColor {
}
