/*
 * Each test builds a CraftServer and a player holding the fps permission, and registers a new
 * FPSCommand, which getInstance then returns. The tests cover each argument toggling its own flag
 * with its message, usage text for an unknown argument, silence without permission or from a
 * non-player, the rendered menu, click handling, closing open menus, a toggle with slot -1, and a
 * disabled menu.
 */
package com.fenvalin.winespigot.commands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvalin.winespigot.WineSpigotConfig;
import com.fenvalin.winespigot.object.FPSInventoryHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class FPSCommandTest {
    /**
     * The usage line lists every accepted argument, with its colour code already translated.
     */
    private static final String USAGE = "\u00A7c/fps [tnt/redstone/sand/piston/spawner/explosion/minimal/explosionsounds]";

    private EntityPlayer handle;
    private CraftPlayer player;

    @Before
    public void setUp() {
        Bukkit.setServer(new CraftServer());
        handle = new EntityPlayer(new WorldServer("world"));
        player = handle.getBukkitEntity();
        player.permissions.add("winespigot.command.fps");
        // Built only for the side effect of becoming the instance that getInstance returns.
        new FPSCommand("fps");
    }

    private void fps(CommandSender sender, String... args) {
        FPSCommand.getInstance().execute(sender, "fps", args);
    }

    /**
     * The same order as the arguments array in eachArgumentFlipsItsOwnFlagAndSaysSo, so index i of
     * one matches index i of the other.
     */
    private boolean[] flags() {
        return new boolean[]{handle.blockTnTPackets, handle.blockRedstonePackets, handle.blockSandPackets,
                handle.blockPistonPackets, handle.blockSpawnerPackets, handle.blockExplosionParticles,
                handle.minimalTNTVisibility, handle.blockExplosionSounds};
    }

    @Test
    public void eachArgumentFlipsItsOwnFlagAndSaysSo() {
        String[] args = {"tnt", "redstone", "sand", "piston", "spawner", "explosion", "minimal", "explosionsounds"};
        String[] offMessages = {WineSpigotConfig.toggleOffTNT, WineSpigotConfig.toggleOffRedstone, WineSpigotConfig.toggleOffSand,
                WineSpigotConfig.toggleOffPistons, WineSpigotConfig.toggleOffSpawner, WineSpigotConfig.toggleOffExplosionParticles,
                WineSpigotConfig.toggleOffMinimalTNT, WineSpigotConfig.toggleOffExplosionSounds};
        for (int i = 0; i < args.length; i++) {
            boolean[] expected = new boolean[args.length];
            expected[i] = true;
            // An upper-case argument still matches, so argument matching ignores case. The first
            // call sets the flag, hiding the thing, and sends its Off message.
            fps(player, args[i].toUpperCase());
            assertArrayEquals(args[i], expected, flags());
            // The expected text is the config message with '&' turned into the section sign.
            assertEquals(Arrays.asList(offMessages[i].replace('&', '\u00A7')), player.messages);
            player.messages.clear();
            // The second call clears the flag again. All On messages begin with "&a", hence the
            // green-code check.
            fps(player, args[i]);
            assertArrayEquals(args[i], new boolean[args.length], flags());
            assertEquals(1, player.messages.size());
            assertTrue(player.messages.get(0).startsWith("\u00A7a"));
            player.messages.clear();
        }
        // Toggling by argument never opens the menu.
        assertNull(player.getOpenInventory());
    }

    @Test
    public void unknownArgumentGivesUsage() {
        fps(player, "nonsense");
        assertEquals(Arrays.asList(USAGE), player.messages);
        assertArrayEquals(new boolean[8], flags());
    }

    @Test
    public void withoutPermissionOrFromConsoleNothingIsDone() {
        // With no permission, neither an argument nor the bare command changes a flag, sends a
        // message or opens the menu.
        player.permissions.clear();
        fps(player, "tnt");
        fps(player);
        assertArrayEquals(new boolean[8], flags());
        assertTrue(player.messages.isEmpty());
        assertNull(player.getOpenInventory());

        List<String> consoleMessages = new ArrayList<>();
        CommandSender console = new CommandSender() {
            @Override
            public void sendMessage(String message) {
                consoleMessages.add(message);
            }

            @Override
            public boolean hasPermission(String name) {
                return true;
            }
        };
        // This sender grants every permission but is not a player, and still gets no reply.
        fps(console, "tnt");
        assertTrue(consoleMessages.isEmpty());
    }

    @Test
    public void menuShowsThePlayersFlags() {
        // The flag is set before opening, so the TNT toggle must show its off item.
        handle.blockTnTPackets = true;
        fps(player);

        Inventory menu = player.getOpenInventory().getTopInventory();
        assertTrue(menu.getHolder() instanceof FPSInventoryHolder);
        assertEquals("\u00A78FPS Menu", menu.getTitle());
        assertEquals(27, menu.getSize());
        // INK_SACK with data 8 and a red OFF, from the tntIsOff settings.
        assertItem(menu.getItem(WineSpigotConfig.tntSlot), Material.INK_SACK, 8, "\u00A7eTNT: \u00A7cOFF");
        assertEquals(Arrays.asList("\u00A77Shows primed TNT.", "\u00A77Currently \u00A7cOFF"), menu.getItem(WineSpigotConfig.tntSlot).getItemMeta().getLore());
        assertItem(menu.getItem(WineSpigotConfig.sandSlot), Material.SAND, 0, "\u00A7eSand: \u00A7aON");
        // Slot 0 holds no toggle, so it shows the filler glass.
        assertItem(menu.getItem(0), Material.STAINED_GLASS_PANE, 7, " ");
    }

    @Test
    public void clickOnAToggleFlipsAndRestylesIt() {
        fps(player);
        InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), WineSpigotConfig.pistonSlot);
        // The click handler is called directly, with no event bus.
        FPSCommand.getInstance().onClick(click);

        // Every click in the menu is cancelled, so no item can be taken out.
        assertTrue(click.isCancelled());
        assertTrue(handle.blockPistonPackets);
        assertEquals(Arrays.asList("\u00A7cPistons are now hidden."), player.messages);
        ItemStack item = player.getOpenInventory().getTopInventory().getItem(WineSpigotConfig.pistonSlot);
        assertItem(item, Material.INK_SACK, 8, "\u00A7ePistons: \u00A7cOFF");
        // The lore is rebuilt as well, so its {STATUS} line shows the new state.
        assertEquals("\u00A77Currently \u00A7cOFF", item.getItemMeta().getLore().get(1));
    }

    @Test
    public void clicksOffTheTogglesAreCancelledAndChangeNothing() {
        fps(player);
        Inventory menu = player.getOpenInventory().getTopInventory();
        // Raw slot 0 is filler glass; 27 + tntSlot is the same slot number in the player's own
        // inventory below the menu; -999 is Bukkit's raw slot for a click outside the window. None
        // of them may toggle anything.
        for (int rawSlot : new int[]{0, 27 + WineSpigotConfig.tntSlot, -999}) {
            InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), rawSlot);
            FPSCommand.getInstance().onClick(click);
            assertTrue(click.isCancelled());
        }
        assertArrayEquals(new boolean[8], flags());
        assertTrue(player.messages.isEmpty());
        assertItem(menu.getItem(0), Material.STAINED_GLASS_PANE, 7, " ");
    }

    @Test
    public void rebootInventoryClosesTheMenu() {
        fps(player);
        // rebootInventory closes every open menu.
        FPSCommand.getInstance().rebootInventory();
        assertNull(player.getOpenInventory());
    }

    @Test
    public void toggleWithoutSlotOpensTheMenuInstead() {
        // -1 takes TNT out of the menu; the finally block restores the default of 10.
        WineSpigotConfig.tntSlot = -1;
        try {
            fps(player, "tnt");
        } finally {
            WineSpigotConfig.tntSlot = 10;
        }
        // The flag stays clear and no message is sent; the menu opens instead.
        assertFalse(handle.blockTnTPackets);
        assertTrue(player.messages.isEmpty());
        assertTrue(player.getOpenInventory().getTopInventory().getHolder() instanceof FPSInventoryHolder);
    }

    @Test
    public void bareCommandWithTheMenuOffGivesUsage() {
        // With the menu off, the bare command gives usage, while arguments still toggle.
        WineSpigotConfig.fpsMenuEnabled = false;
        try {
            fps(player);
            assertEquals(Arrays.asList(USAGE), player.messages);
            assertNull(player.getOpenInventory());
            player.messages.clear();
            fps(player, "tnt");
            assertTrue(handle.blockTnTPackets);
        } finally {
            WineSpigotConfig.fpsMenuEnabled = true;
        }
    }

    /**
     * For these items, getDurability holds the data value that was set for them.
     */
    private static void assertItem(ItemStack item, Material type, int data, String name) {
        assertEquals(type, item.getType());
        assertEquals(data, item.getDurability());
        assertEquals(name, item.getItemMeta().getDisplayName());
    }
}
