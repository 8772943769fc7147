// Stand-in for the Bukkit API's plugin base class: enabled until disabled, loaded by a JavaPluginLoader.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
    private final JavaPluginLoader loader = new JavaPluginLoader();
    /**
     * Starts enabled; Bukkit's starts disabled.
     */
    private boolean enabled = true;

    @Override
    public JavaPluginLoader getPluginLoader() {
        return loader;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
