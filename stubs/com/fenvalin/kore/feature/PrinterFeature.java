// Replacement for the FactionsKore plugin's printer feature: whether it is on, and the players in printer mode.
package com.fenvalin.kore.feature;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class PrinterFeature {
    private final Set<Player> inPrinter = new HashSet<>();
    private boolean on = true;

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public boolean isInPrinter(Player player) {
        return inPrinter.contains(player);
    }

    public void addToPrinter(Player player) {
        inPrinter.add(player);
    }
}
