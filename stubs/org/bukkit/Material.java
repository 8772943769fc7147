// Stand-in for the Bukkit API's item materials: those the menu uses.
package org.bukkit;

public enum Material {
    STAINED_GLASS_PANE,
    TNT,
    REDSTONE,
    SAND,
    PISTON_BASE,
    MOB_SPAWNER,
    FIREWORK_CHARGE,
    NOTE_BLOCK,
    FEATHER,
    INK_SACK
}
