/*
 * Holds the server-wide settings as mutable public static fields that other code reads directly,
 * so a change takes effect at the next read; the tests set some of them and restore them in
 * finally blocks. The cannoning group tunes obsidian wear and block protection. The menu group
 * describes one 27-slot /fps inventory, with one toggle per client-side visibility flag of a
 * player. Each toggle has a slot, an item type and data value for each state, a name, lore, and
 * the chat message sent after each change.
 */
package com.fenvalin.winespigot;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;

/**
 * Server-wide settings of the fork. Text takes '&' colour codes, and {STATUS} in a toggle's name
 * and lore is replaced by thingIsOn or thingIsOff.
 */
public class WineSpigotConfig {

	// Cannoning
	public static boolean obsidianDestroyer = true;
	/**
	 * Durability a fresh obsidian block starts with. BlockDurabilityTest shows that a stack of two
	 * primed TNT lowers it from 5 to 3, and that a stack of the remaining 3 turns the block into
	 * air.
	 */
	public static int obsidianDurability = 5;
	public static float obsidianResistance = 6.0F;
	public static boolean onlyDamageFromTnT = true;
	public static int preventBedrockBreakingUnderY = 5;
	public static boolean protectionBlocksEnabled = true;
	public static boolean strictColumnBasedDispensing = false;
	public static boolean doAxisMerge = true;

	// The /fps menu: 27 slots, a slot of -1 leaves a toggle out of it.
	public static boolean fpsMenuEnabled = true;
	public static String fpsMenuTitle = "&8FPS Menu";
	/**
	 * Data value of the stained glass panes that fill every slot without a toggle. The menu test
	 * expects slot 0 to hold such a pane with durability 7.
	 */
	public static int glassData = 7;
	public static String glassName = " ";
	public static List<String> glassLore = Collections.emptyList();
	public static String thingIsOn = "ON";
	public static String thingIsOff = "OFF";

	/**
	 * Slot index in the 27-slot menu, so valid values are 0 to 26. With -1 the toggle is left out
	 * of the menu, and "/fps tnt" then opens the menu instead of flipping the flag.
	 */
	public static int tntSlot = 10;
	/**
	 * "On" means the thing is visible. The IsOff item and data are shown when the player's
	 * blocking flag is set, for example INK_SACK with data 8 once blockTnTPackets is true.
	 */
	public static Material tntIsOn = Material.TNT;
	public static int tntIsOnData = 0;
	public static Material tntIsOff = Material.INK_SACK;
	public static int tntIsOffData = 8;
	public static String tntToggleName = "&eTNT: {STATUS}";
	public static List<String> tntToggleLore = Arrays.asList("&7Shows primed TNT.", "&7Currently {STATUS}");
	/**
	 * Sent when the flag is cleared and TNT shows again; the Off message is sent when the flag is
	 * set.
	 */
	public static String toggleOnTNT = "&aTNT is now visible.";
	public static String toggleOffTNT = "&cTNT is now hidden.";

	/**
	 * Slots 10 to 16 fill the middle row of the three rows of nine, left to right.
	 */
	public static int sandSlot = 11;
	public static Material sandIsOn = Material.SAND;
	public static int sandIsOnData = 0;
	public static Material sandIsOff = Material.INK_SACK;
	public static int sandIsOffData = 8;
	public static String sandToggleName = "&eSand: {STATUS}";
	public static List<String> sandToggleLore = Arrays.asList("&7Shows falling sand.", "&7Currently {STATUS}");
	public static String toggleOnSand = "&aFalling sand is now visible.";
	public static String toggleOffSand = "&cFalling sand is now hidden.";

	/**
	 * Piston toggle; the same pattern as TNT, with its own flag blockPistonPackets.
	 */
	public static int pistonSlot = 12;
	public static Material pistonIsOn = Material.PISTON_BASE;
	public static int pistonIsOnData = 0;
	public static Material pistonIsOff = Material.INK_SACK;
	public static int pistonIsOffData = 8;
	public static String pistonToggleName = "&ePistons: {STATUS}";
	public static List<String> pistonToggleLore = Arrays.asList("&7Shows piston movement.", "&7Currently {STATUS}");
	public static String toggleOnPistons = "&aPistons are now visible.";
	public static String toggleOffPistons = "&cPistons are now hidden.";

	/**
	 * Redstone toggle, backed by blockRedstonePackets.
	 */
	public static int redstoneSlot = 13;
	public static Material redstoneIsOn = Material.REDSTONE;
	public static int redstoneIsOnData = 0;
	public static Material redstoneIsOff = Material.INK_SACK;
	public static int redstoneIsOffData = 8;
	public static String redstoneToggleName = "&eRedstone: {STATUS}";
	public static List<String> redstoneToggleLore = Arrays.asList("&7Shows redstone updates.", "&7Currently {STATUS}");
	public static String toggleOnRedstone = "&aRedstone is now visible.";
	public static String toggleOffRedstone = "&cRedstone is now hidden.";

	/**
	 * Spawner toggle, backed by blockSpawnerPackets.
	 */
	public static int spawnerSlot = 14;
	public static Material spawnerIsOn = Material.MOB_SPAWNER;
	public static int spawnerIsOnData = 0;
	public static Material spawnerIsOff = Material.INK_SACK;
	public static int spawnerIsOffData = 8;
	public static String spawnerToggleName = "&eSpawners: {STATUS}";
	public static List<String> spawnerToggleLore = Arrays.asList("&7Shows spawner effects.", "&7Currently {STATUS}");
	public static String toggleOnSpawner = "&aSpawners are now visible.";
	public static String toggleOffSpawner = "&cSpawners are now hidden.";

	/**
	 * Explosion particle toggle, backed by blockExplosionParticles.
	 */
	public static int explosionSlot = 15;
	public static Material explosionIsOn = Material.FIREWORK_CHARGE;
	public static int explosionIsOnData = 0;
	public static Material explosionIsOff = Material.INK_SACK;
	public static int explosionIsOffData = 8;
	public static String explosionToggleName = "&eExplosion particles: {STATUS}";
	public static List<String> explosionToggleLore = Arrays.asList("&7Shows explosion particles.", "&7Currently {STATUS}");
	public static String toggleOnExplosionParticles = "&aExplosion particles are now visible.";
	public static String toggleOffExplosionParticles = "&cExplosion particles are now hidden.";

	/**
	 * Explosion sound toggle, backed by blockExplosionSounds; its messages speak of audible and
	 * muted rather than visible.
	 */
	public static int explosionSoundsSlot = 16;
	public static Material explosionSoundsIsOn = Material.NOTE_BLOCK;
	public static int explosionSoundsIsOnData = 0;
	public static Material explosionSoundsIsOff = Material.INK_SACK;
	public static int explosionSoundsIsOffData = 8;
	public static String explosionSoundsToggleName = "&eExplosion sounds: {STATUS}";
	public static List<String> explosionSoundsToggleLore = Arrays.asList("&7Plays explosion sounds.", "&7Currently {STATUS}");
	public static String toggleOnExplosionSounds = "&aExplosion sounds are now audible.";
	public static String toggleOffExplosionSounds = "&cExplosion sounds are now muted.";

	/**
	 * Slot 22 is the centre of the bottom row. When the minimalTNTVisibility flag is set, the
	 * toggle counts as off and the Off message about minimal detail is sent.
	 */
	public static int minimalTNTSlot = 22;
	public static Material minimalTNTIsOn = Material.FEATHER;
	public static int minimalTNTIsOnData = 0;
	public static Material minimalTNTIsOff = Material.INK_SACK;
	public static int minimalTNTIsOffData = 8;
	public static String minimalTNTToggleName = "&eTNT detail: {STATUS}";
	public static List<String> minimalTNTToggleLore = Arrays.asList("&7Off shows TNT with less detail.", "&7Currently {STATUS}");
	public static String toggleOnMinimalTNT = "&aTNT detail is now full.";
	public static String toggleOffMinimalTNT = "&cTNT detail is now minimal.";
}
