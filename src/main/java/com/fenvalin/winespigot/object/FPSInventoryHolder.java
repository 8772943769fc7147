package com.fenvalin.winespigot.object;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * An inventory holder used to mark FPS inventories; it holds no inventory itself.
 */
public class FPSInventoryHolder implements InventoryHolder {
    @Override
    public Inventory getInventory() {
        // Always null; this holder only serves as a marker type.
        return null;
    }
}
