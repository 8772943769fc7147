// Stand-in for the Bukkit API's plugin manager: plugins by name.
package org.bukkit.plugin;

public interface PluginManager {
    Plugin getPlugin(String name);
}
