// Stand-in for the host server's Bukkit server: its plugins by name, inventories and logger.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class CraftServer implements Server {
    public final Map<String, Plugin> plugins = new HashMap<>();
    private final Logger logger = Logger.getLogger("Minecraft");

    @Override
    public PluginManager getPluginManager() {
        return plugins::get;
    }

    @Override
    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        // Takes any size, unlike CraftBukkit, which demands a multiple of 9.
        return new CraftInventory(holder, size, title);
    }

    @Override
    public Logger getLogger() {
        return logger;
    }
}
