// Stand-in for the Bukkit API's plugin.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPluginLoader;

public interface Plugin {
    JavaPluginLoader getPluginLoader();

    boolean isEnabled();
}
