// Stand-in for the Bukkit API's plugin loader: finds a plugin's classes by name.
package org.bukkit.plugin.java;

public class JavaPluginLoader {

    Class<?> getClassByName(String name) {
        try {
            return Class.forName(name, true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
