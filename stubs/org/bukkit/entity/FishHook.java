// Stand-in for the Bukkit API's fishing hook.
package org.bukkit.entity;

public interface FishHook {
}
