/*
 * With only FactionsKore registered, PrinterUtil.playerIsInPrinter answers from the FactionsKore
 * printer feature's set of players, and answers false once that feature is turned off.
 */
package com.fenvalin.winespigot.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvalin.kore.FactionsKore;
import com.fenvalin.kore.feature.PrinterFeature;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.Test;

public class PrinterUtilFactionsKoreTest {

    @Test
    public void factionsKorePrinterFeatureAnswersWhileOn() {
        CraftServer server = new CraftServer();
        Bukkit.setServer(server);
        FactionsKore kore = new FactionsKore();
        // The plugin is registered before PrinterUtil is first used.
        server.plugins.put("FactionsKore", kore);
        PrinterFeature feature = (PrinterFeature) kore.getFeature("printer");
        WorldServer world = new WorldServer("world");
        EntityPlayer printing = new EntityPlayer(world), other = new EntityPlayer(world);
        feature.addToPrinter(printing.getBukkitEntity());

        assertTrue(PrinterUtil.playerIsInPrinter(printing));
        // A player who was never added to the feature is not in the printer.
        assertFalse(PrinterUtil.playerIsInPrinter(other));
        feature.setOn(false);
        // The player is still in the feature's set, but with the feature off the answer is false.
        assertFalse(PrinterUtil.playerIsInPrinter(printing));
    }
}
