// Stand-in for the Bukkit API's player.
package org.bukkit.entity;

public interface Player extends HumanEntity {
}
