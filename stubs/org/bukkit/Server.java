// Stand-in for the Bukkit API's server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    Inventory createInventory(InventoryHolder holder, int size, String title);

    Logger getLogger();
}
