// Stand-in for the Bukkit API's item meta: display name and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * A class here; Bukkit's ItemMeta is an interface, not built with new.
 */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        return copy;
    }
}
