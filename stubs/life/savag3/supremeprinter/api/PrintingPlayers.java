// Replacement for the SupremePrinter plugin's API: the players it has in printer mode.
package life.savag3.supremeprinter.api;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class PrintingPlayers {
    private static final PrintingPlayers instance = new PrintingPlayers();

    private final Set<Player> printingPlayers = new HashSet<>();

    public static PrintingPlayers getInstance() {
        return instance;
    }

    public boolean isPrintingPlayer(Player player) {
        return printingPlayers.contains(player);
    }

    public void addPrintingPlayer(Player player) {
        printingPlayers.add(player);
    }
}
