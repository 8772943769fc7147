// Stand-in start of the host server: one world, one player who may use /fps, and that player's typed lines.
package org.bukkit.craftbukkit;

import com.fenvalin.winespigot.commands.FPSCommand;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Main {

    /**
     * Unlike CraftBukkit's Main, parses no options and starts no server: it sets one server and
     * one player with the fps permission. It then sends each slash line to the FPS command and
     * each "click N" to its click handler. After each line it prints the player's messages and the
     * items of any newly opened menu, leaving out glass panes.
     */
    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        Bukkit.setServer(new CraftServer());
        CraftPlayer player = new EntityPlayer(new WorldServer("world")).getBukkitEntity();
        player.permissions.add("winespigot.command.fps");
        new FPSCommand("fps");

        out.println("Type /fps [argument] or click <slot>; end with Ctrl-D.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            InventoryView before = player.getOpenInventory();
            int clicked = -1;
            if (words[0].startsWith("/")) {
                FPSCommand.getInstance().execute(player, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
            } else if (words[0].equals("click") && words.length == 2 && before != null) {
                clicked = Integer.parseInt(words[1]);
                FPSCommand.getInstance().onClick(new InventoryClickEvent(before, clicked));
            } else {
                out.println(before == null ? "No menu is open." : "Unknown input: " + line);
            }
            for (String message : player.messages) {
                out.println(message);
            }
            player.messages.clear();
            if (clicked >= 0 && clicked < before.getTopInventory().getSize()) {
                out.println(slot(before.getTopInventory(), clicked));
            }
            InventoryView after = player.getOpenInventory();
            if (after != null && after != before) {
                Inventory menu = after.getTopInventory();
                out.println("[menu] " + menu.getTitle());
                for (int i = 0; i < menu.getSize(); i++) {
                    if (menu.getItem(i) != null && menu.getItem(i).getType() != Material.STAINED_GLASS_PANE) {
                        out.println(slot(menu, i));
                    }
                }
            }
        }
    }

    private static String slot(Inventory menu, int index) {
        ItemStack item = menu.getItem(index);
        return "  slot " + index + ": " + item.getType() + ":" + item.getDurability() + " " + item.getItemMeta().getDisplayName();
    }
}
