/*
 * Answers whether a player is in printer mode. It combines a local set of players, kept by the add
 * and remove methods, with two optional plugins that are found by name when the class loads. The
 * static initializer loads each plugin's classes through that plugin's loader by reflection and
 * caches the target object and methods, with one flag per plugin. playerIsInPrinter checks the
 * local set first, then the first plugin, then the second. When a reflective call fails it turns
 * off that plugin's flag, so later calls skip it.
 */
package com.fenvalin.winespigot.util;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class PrinterUtil {
    /**
     * Each flag is set only after every reflective step for its plugin has succeeded; the cached
     * objects and methods below are read only while the matching flag is true.
     */
    private static boolean SETUP_KORE, SETUP_SUPREME;
    private static Object PRINTER_FEATURE;
    private static Method IS_IN_PRINTER;
    private static Plugin KORE_PLUGIN;
    private static Method IS_ON;
    private static Object PRINTING_PLAYERS;
    private static Method IS_IN_PRINTER_SUPREME;
    private static Plugin SUPREME_PLUGIN;
    /**
     * Cleared when a Throwable escapes the static initializer outside the two inner catches; after
     * that, playerIsInPrinter always returns false.
     */
    private static boolean ENABLED = true;

    /**
     * Players added here count as in printer mode whatever either plugin reports.
     */
    private static final Set<Player> inPrinterMode = new HashSet<>();

    static {
        try {
            Object thePrinter = null;
            Method isInPrinterMethod = null;
            boolean isSetup = false;

            KORE_PLUGIN = Bukkit.getServer().getPluginManager().getPlugin("FactionsKore");
            SUPREME_PLUGIN = Bukkit.getServer().getPluginManager().getPlugin("SupremePrinter");

            if (SUPREME_PLUGIN != null) {
                try {
                    // getClassByName is looked up as a declared method and made accessible, then
                    // invoked on the plugin's own loader to reach classes from that plugin.
                    Method method = JavaPluginLoader.class.getDeclaredMethod("getClassByName", String.class);
                    method.setAccessible(true);
                    Class<?> printingPlayersClass = (Class<?>) method.invoke(SUPREME_PLUGIN.getPluginLoader(), "life.savag3.supremeprinter.api.PrintingPlayers");

                    Method getInstance = printingPlayersClass.getDeclaredMethod("getInstance");
                    PRINTING_PLAYERS = getInstance.invoke(null);

                    IS_IN_PRINTER_SUPREME = printingPlayersClass.getDeclaredMethod("isPrintingPlayer", Player.class);

                    SETUP_SUPREME = true;
                } catch (Exception ignore) {
                }
            }

            if (KORE_PLUGIN != null) {
                Method isOn = null;
                try {
                    Method method = JavaPluginLoader.class.getDeclaredMethod("getClassByName", String.class);
                    method.setAccessible(true);
                    Class<?> koreClass = (Class<?>) method.invoke(KORE_PLUGIN.getPluginLoader(), "com.fenvalin.kore.FactionsKore");

                    Method getKore = koreClass.getMethod("get");
                    Object theKore = getKore.invoke(null);
                    Class<?> printerClass = (Class<?>) method.invoke(KORE_PLUGIN.getPluginLoader(), "com.fenvalin.kore.feature.PrinterFeature");
                    Method getFeature = koreClass.getMethod("getFeature", String.class);

                    thePrinter = getFeature.invoke(theKore, "printer");

                    isInPrinterMethod = printerClass.getMethod("isInPrinter", Player.class);
                    isOn = printerClass.getMethod("isOn");

                    isSetup = true;
                } catch (Exception ignored) {
                }

                // The locals are copied out even after a failure, but SETUP_KORE stays false
                // unless the whole try block ran.
                SETUP_KORE = isSetup;
                IS_ON = isOn;
                PRINTER_FEATURE = thePrinter;
                IS_IN_PRINTER = isInPrinterMethod;
            } else {
                SETUP_KORE = false;
                PRINTER_FEATURE = null;
                IS_IN_PRINTER = null;
                IS_ON = null;
            }
        } catch (Throwable t) {
            ENABLED = false;
        }
    }

    /**
     * Checks if the given player is in the printer.
     *
     * @param player the player.
     * @return true if they are.
     */
    public static boolean playerIsInPrinter(EntityPlayer player) {
        if (!ENABLED) return false;
        if (inPrinterMode.contains(player.getBukkitEntity()))
            return true;

        if (SETUP_SUPREME) {
            try {
                // A disabled plugin yields false at once, without falling through to the other
                // plugin's check.
                if (!SUPREME_PLUGIN.isEnabled()) return false;

                return (boolean) IS_IN_PRINTER_SUPREME.invoke(PRINTING_PLAYERS, player.getBukkitEntity());
            } catch (Exception e) {
                // There is no return here, so after a failure this call still goes on to the
                // second plugin; the cleared flag skips this branch on later calls.
                SETUP_SUPREME = false;
            }
        }

        if (SETUP_KORE) {
            try {
                if (!((boolean) IS_ON.invoke(PRINTER_FEATURE)))
                    return false;

                return (boolean) IS_IN_PRINTER.invoke(PRINTER_FEATURE, player.getBukkitEntity());
            } catch (Exception e) {
                SETUP_KORE = false;
                // A failure in this second check disables it for later calls and answers false.
                return false;
            }
        }

        return false;
    }

    public static void addPlayerToPrinter(Player player) {
        inPrinterMode.add(player);
    }

    public static void removePlayerFromPrinter(Player player) {
        inPrinterMode.remove(player);
    }
}
