// Stand-in for the host server's Bukkit inventory: slots holding copies of the items set, and who views it.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public CraftInventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    @Override
    public List<HumanEntity> getViewers() {
        return viewers;
    }
}
