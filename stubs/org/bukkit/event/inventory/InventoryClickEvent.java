// Stand-in for the Bukkit API's click in an open inventory view, by raw slot: the top inventory's slots first, then the player's own.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private final InventoryView view;
    private final Inventory clickedInventory;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int rawSlot) {
        this.view = view;
        int topSize = view.getTopInventory().getSize();
        if (rawSlot >= 0 && rawSlot < topSize) {
            this.clickedInventory = view.getTopInventory();
            this.slot = rawSlot;
        } else if (rawSlot >= topSize && rawSlot < topSize + view.getBottomInventory().getSize()) {
            this.clickedInventory = view.getBottomInventory();
            // Bukkit also moves the hotbar first, so its bottom slots differ from this plain
            // offset.
            this.slot = rawSlot - topSize;
        } else {
            // A slot past both inventories gives null here; Bukkit gives null only for negative
            // slots.
            this.clickedInventory = null;
            this.slot = rawSlot;
        }
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        return clickedInventory == null ? null : clickedInventory.getItem(slot);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
