// Stand-in for the Bukkit API's inventory.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.entity.HumanEntity;

public interface Inventory {
    int getSize();

    String getTitle();

    InventoryHolder getHolder();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    List<HumanEntity> getViewers();
}
