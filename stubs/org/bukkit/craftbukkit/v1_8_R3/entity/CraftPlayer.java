// Stand-in for the host server's Bukkit player: permissions, the messages received and the open inventory.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class CraftPlayer implements Player {
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();
    private final EntityPlayer handle;
    private final Inventory inventory = new CraftInventory(this, 36, "Inventory");
    private InventoryView openInventory;

    public CraftPlayer(EntityPlayer handle) {
        this.handle = handle;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public void sendMessage(String message) {
        // Records the message in messages instead of sending it to a client.
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only exact names in permissions count; Bukkit also weighs op status and defaults.
        return permissions.contains(permission);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        inventory.getViewers().add(this);
        openInventory = new InventoryView(inventory, this.inventory, this);
        return openInventory;
    }

    @Override
    public void closeInventory() {
        if (openInventory != null) {
            openInventory.getTopInventory().getViewers().remove(this);
            openInventory = null;
        }
    }
}
