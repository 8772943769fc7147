/*
 * With both SupremePrinter and FactionsKore registered, PrinterUtil answers from its own set of
 * players and from SupremePrinter's PrintingPlayers, and ignores FactionsKore. Disabling
 * SupremePrinter makes it answer false instead of falling back to FactionsKore.
 */
package com.fenvalin.winespigot.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvalin.kore.FactionsKore;
import com.fenvalin.kore.feature.PrinterFeature;

import life.savag3.supremeprinter.api.PrintingPlayers;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

/**
 * PrinterUtil reads the plugins once, when it loads; surefire runs each test class in a JVM of
 * its own.
 */
public class PrinterUtilSupremePrinterTest {

    @Test
    public void ownSetThenSupremePrinterWhichAlsoAnswersWhenDisabled() {
        CraftServer server = new CraftServer();
        Bukkit.setServer(server);
        JavaPlugin supremePrinter = new JavaPlugin();
        // Both plugins are registered before PrinterUtil is first used.
        server.plugins.put("SupremePrinter", supremePrinter);
        FactionsKore kore = new FactionsKore();
        server.plugins.put("FactionsKore", kore);
        WorldServer world = new WorldServer("world");
        EntityPlayer here = new EntityPlayer(world), printing = new EntityPlayer(world);
        PrintingPlayers.getInstance().addPrintingPlayer(printing.getBukkitEntity());
        ((PrinterFeature) kore.getFeature("printer")).addToPrinter(printing.getBukkitEntity());
        ((PrinterFeature) kore.getFeature("printer")).addToPrinter(here.getBukkitEntity());

        // here is in the FactionsKore printer, but the answer is false, so FactionsKore is not
        // consulted while SupremePrinter is present.
        assertFalse(PrinterUtil.playerIsInPrinter(here));
        // PrinterUtil's own set makes here count as printing, and removing here from that set
        // undoes it.
        PrinterUtil.addPlayerToPrinter(here.getBukkitEntity());
        assertTrue(PrinterUtil.playerIsInPrinter(here));
        PrinterUtil.removePlayerFromPrinter(here.getBukkitEntity());
        assertFalse(PrinterUtil.playerIsInPrinter(here));

        // printing is in SupremePrinter's PrintingPlayers, which answers true.
        assertTrue(PrinterUtil.playerIsInPrinter(printing));
        supremePrinter.setEnabled(false);
        // printing is still in the FactionsKore printer, yet once SupremePrinter is disabled the
        // answer is false rather than falling back to FactionsKore.
        assertFalse(PrinterUtil.playerIsInPrinter(printing));
    }
}
