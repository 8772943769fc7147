// Stand-in for the Bukkit API's item stack: material, amount, data value and meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /**
     * A copy of the meta; changes show only once set back with setItemMeta.
     */
    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    /**
     * Returns nothing; Bukkit's returns whether the meta applied.
     */
    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.meta = meta.clone();
        return copy;
    }
}
