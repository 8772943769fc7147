// Stand-in for the host server's Bukkit world.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.World;

public class CraftWorld implements World {
    private final String name;

    public CraftWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
