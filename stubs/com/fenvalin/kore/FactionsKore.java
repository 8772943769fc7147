// Replacement for the FactionsKore plugin's API: the plugin and its features by name.
package com.fenvalin.kore;

import com.fenvalin.kore.feature.PrinterFeature;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class FactionsKore extends JavaPlugin {
    private static FactionsKore instance;

    private final Map<String, Object> features = new HashMap<>();

    public FactionsKore() {
        instance = this;
        features.put("printer", new PrinterFeature());
    }

    public static FactionsKore get() {
        return instance;
    }

    public Object getFeature(String name) {
        return features.get(name);
    }
}
