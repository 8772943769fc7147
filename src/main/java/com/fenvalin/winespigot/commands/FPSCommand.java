/*
 * Lets each player switch per-player flags on their server-side player handle, which block TNT,
 * sand, redstone, piston, spawner, explosion particle and explosion sound updates, plus a minimal
 * TNT visibility mode. A flag can be flipped by a subcommand or by clicking an item in a 27-slot
 * menu whose holder is an FPSInventoryHolder. Each execute call rebuilds that menu from config,
 * paints the caller's current flag states into it, then either toggles one flag or opens the menu.
 * This class is not a Listener, so onClick runs only when some caller passes it click events; it
 * cancels clicks while the menu is on top and toggles the flag whose configured slot was clicked.
 * The static instance and the baseInventory field are shared by every player.
 */
package com.fenvalin.winespigot.commands;

import com.fenvalin.winespigot.WineSpigotConfig;
import com.fenvalin.winespigot.object.FPSInventoryHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Every toggle uses one convention: a flag of false counts as the feature being shown, reported as
 * "on" in green with the IsOn material, and true counts as blocked, reported as "off" in red with
 * the IsOff material.
 */
public class FPSCommand extends BukkitCommand {


	/**
	 * The one menu inventory used by all players; execute replaces it with a new object on each
	 * call, so anyone still viewing an older object keeps that older one open.
	 */
	private Inventory baseInventory;
	/**
	 * Assigned in the constructor, so getInstance returns null until the command is constructed,
	 * and returns the last one built if it is constructed more than once.
	 */
	private static FPSCommand instance;

	public static FPSCommand getInstance() {
		return instance;
	}
	
	public FPSCommand(String name) {
		super(name);
		instance = this;
		// The usage line doubles as the error reply: execute prints it with an &c prefix, i.e. in
		// red, for an unknown subcommand or for a bare /fps while the menu is disabled.
		this.description = "Toggle viewing of certain things";
		this.usageMessage = "/fps [tnt/redstone/sand/piston/spawner/explosion/minimal/explosionsounds]";
		this.setPermission("winespigot.command.fps");
		// Building the menu here means baseInventory is already non-null once the constructor
		// returns; the field is still null at this point, so no viewers are closed.
		rebootInventory();
	}

	/**
	 * Unlike createNewInventory, this first closes the menu for anyone viewing the current object,
	 * so no one is left looking at the inventory being replaced.
	 */
	public void rebootInventory() {
		if(baseInventory != null) {
			// Walks from the last viewer down to index 0, so if closing removes that viewer from
			// the live list, the indices still to visit stay valid; with three viewers it visits
			// 2, then 1, then 0.
			for(int i = baseInventory.getViewers().size() - 1; i >= 0; i--) {
				baseInventory.getViewers().get(i).closeInventory();
			}
		}
		// The FPSInventoryHolder is the marker onClick checks for, and 27 slots make three rows,
		// so configured slot numbers from 0 to 26 fall inside the menu.
		baseInventory = Bukkit.createInventory(new FPSInventoryHolder(), 27, c(WineSpigotConfig.fpsMenuTitle));
		// The glass data value is clamped into the 0 to 15 range used for stained glass pane
		// colours, so a configured 20 becomes 15 and a configured -3 becomes 0.
		ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) Math.max(0, Math.min(WineSpigotConfig.glassData, 15)));
		ItemMeta fillerItemMeta = filler.getItemMeta();
		// The & colour codes in the name and each lore line are translated once here, and the same
		// stack is then placed into all 27 slots, so every filler slot looks identical.
		fillerItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', WineSpigotConfig.glassName));
		List<String> fillerLore = new ArrayList<>();
		for(String string : WineSpigotConfig.glassLore)
			fillerLore.add(ChatColor.translateAlternateColorCodes('&', string));
		fillerItemMeta.setLore(fillerLore);
		filler.setItemMeta(fillerItemMeta);
		// Every slot gets filler first; redoInventory later overwrites only the slots configured
		// for a toggle, and the rest stay as glass.
		for (int slot = 0; slot < 27; slot++)
			baseInventory.setItem(slot, filler);
	}

	/**
	 * Same build as rebootInventory without closing any viewers; execute calls it on every use, so
	 * the menu picks up the latest config before the caller's flags are painted into it.
	 */
	public void createNewInventory() {
		baseInventory = Bukkit.createInventory(new FPSInventoryHolder(), 27, c(WineSpigotConfig.fpsMenuTitle));
		ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1,
				(short) Math.max(0, Math.min(WineSpigotConfig.glassData, 15)));
		ItemMeta fillerItemMeta = filler.getItemMeta();
		fillerItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', WineSpigotConfig.glassName));
		List<String> fillerLore = new ArrayList<>();
		for(String string : WineSpigotConfig.glassLore)
			fillerLore.add(ChatColor.translateAlternateColorCodes('&', string));
		fillerItemMeta.setLore(fillerLore);
		filler.setItemMeta(fillerItemMeta);
		for (int slot = 0; slot < 27; slot++)
			baseInventory.setItem(slot, filler);
	}

	/**
	 * Every path returns true, so Bukkit never prints its own usage text; bad input is answered by
	 * sending usageMessage in red instead.
	 */
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// Bukkit's testPermission sends the permission message to the sender itself, so this early
		// return needs no message of its own.
		if (!testPermission(sender)) return true;
		// Console and other non-player senders are ignored without a reply, because the flags live
		// on a player handle.
		if (!(sender instanceof Player)) return true;
		// Casting to CraftPlayer exposes the EntityPlayer handle, which is where every block and
		// visibility flag read or written below is stored.
		EntityPlayer entityPlayer = ((CraftPlayer) sender).getHandle();
		// The menu is rebuilt and painted with this sender's flags before the arguments are
		// examined, so any menu opened further down shows this sender's current states.
		createNewInventory();
		redoInventory(entityPlayer);
		// With the menu disabled, a bare /fps only prints the usage; subcommands still run below,
		// including the branches that open the menu when a toggle's slot is -1.
		if(!WineSpigotConfig.fpsMenuEnabled && args.length == 0) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c" + usageMessage));
			return true;
		}
		if (args.length != 0) {
			// Lower-casing the first argument makes subcommands case-insensitive, so /fps TNT
			// reaches the "tnt" case.
			switch (args[0].toLowerCase()) {
				case "explosionsounds":
					// A slot of -1 marks a toggle as left out of the menu; in that case the
					// subcommand leaves the flag untouched and opens the menu instead.
					if(WineSpigotConfig.explosionSoundsSlot == -1) {
						((Player) sender).openInventory(baseInventory);
						return true;
					}
					// After the flip, false means sounds are no longer blocked, so the "on"
					// message is chosen; for example true becomes false and
					// toggleOnExplosionSounds is sent.
					entityPlayer.blockExplosionSounds = !entityPlayer.blockExplosionSounds;
					if(!entityPlayer.blockExplosionSounds)
						sender.sendMessage(c(WineSpigotConfig.toggleOnExplosionSounds));
					else
						sender.sendMessage(c(WineSpigotConfig.toggleOffExplosionSounds));
					// After a successful toggle the menu built above is not opened; it only
					// matters for the -1 branches and for a bare /fps.
					break;
				case "piston":
					if(WineSpigotConfig.pistonSlot == -1) {
						((Player) sender).openInventory(baseInventory);
						return true;
					}
					entityPlayer.blockPistonPackets = !entityPlayer.blockPistonPackets;
					if(!entityPlayer.blockPistonPackets)
						sender.sendMessage(c(WineSpigotConfig.toggleOnPistons));
					else
						sender.sendMessage(c(WineSpigotConfig.toggleOffPistons));
					break;
				case "minimal":
					if(WineSpigotConfig.minimalTNTSlot == -1) {
						((Player) sender).openInventory(baseInventory);
						return true;
					}
					// minimalTNTVisibility follows the same convention as the block flags even
					// though its name differs: after the flip, true sends the "off" message and
					// false the "on" one.
					entityPlayer.minimalTNTVisibility = !entityPlayer.minimalTNTVisibility;
					if(!entityPlayer.minimalTNTVisibility)
						sender.sendMessage(c(WineSpigotConfig.toggleOnMinimalTNT));
					else
						sender.sendMessage(c(WineSpigotConfig.toggleOffMinimalTNT));
					break;
				case "explosion":
					if(WineSpigotConfig.explosionSlot == -1) {
						((Player) sender).openInventory(baseInventory);
						return true;
					}
					entityPlayer.blockExplosionParticles = !entityPlayer.blockExplosionParticles;
					if(!entityPlayer.blockExplosionParticles)
						sender.sendMessage(c(WineSpigotConfig.toggleOnExplosionParticles));
					else
						sender.sendMessage(c(WineSpigotConfig.toggleOffExplosionParticles));
					break;
				case "spawner":
					if(WineSpigotConfig.spawnerSlot == -1) {
						((Player) sender).openInventory(baseInventory);
						return true;
					}
					entityPlayer.blockSpawnerPackets = !entityPlayer.blockSpawnerPackets;
					if(!entityPlayer.blockSpawnerPackets)
						sender.sendMessage(c(WineSpigotConfig.toggleOnSpawner));
					else
						sender.sendMessage(c(WineSpigotConfig.toggleOffSpawner));
					break;
				case "redstone":
					if(WineSpigotConfig.redstoneSlot == -1) {
						((Player) sender).openInventory(baseInventory);
						return true;
					}
					entityPlayer.blockRedstonePackets = !entityPlayer.blockRedstonePackets;
					if(!entityPlayer.blockRedstonePackets)
						sender.sendMessage(c(WineSpigotConfig.toggleOnRedstone));
					else
						sender.sendMessage(c(WineSpigotConfig.toggleOffRedstone));
					break;
				case "tnt":
					if(WineSpigotConfig.tntSlot == -1) {
						((Player) sender).openInventory(baseInventory);
						return true;
					}
					entityPlayer.blockTnTPackets = !entityPlayer.blockTnTPackets;
					if(!entityPlayer.blockTnTPackets)
						sender.sendMessage(c(WineSpigotConfig.toggleOnTNT));
					else
						sender.sendMessage(c(WineSpigotConfig.toggleOffTNT));
					break;
				case "sand":
					if(WineSpigotConfig.sandSlot == -1) {
						((Player) sender).openInventory(baseInventory);
						return true;
					}
					entityPlayer.blockSandPackets = !entityPlayer.blockSandPackets;
					if(!entityPlayer.blockSandPackets)
						sender.sendMessage(c(WineSpigotConfig.toggleOnSand));
					else
						sender.sendMessage(c(WineSpigotConfig.toggleOffSand));
					break;
				// Any unrecognised first argument gets the usage line; arguments after the first
				// are ignored by every case.
				default:
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c" + usageMessage));
					break;
			}
		} else {
			((Player) sender).openInventory(baseInventory);
			// A bare /fps with the menu enabled opens the inventory that was just rebuilt and
			// painted for this sender.
			return true;
		}
		return true;
	}

	/**
	 * Translates & colour codes, so "&aOn" has its &a turned into the section-sign green code;
	 * every config message, toggle name and menu title passes through it.
	 */
	private String c(String in) {
		return ChatColor.translateAlternateColorCodes('&', in);
	}

	/**
	 * Builds one item per toggle from the player's flags and writes each into baseInventory, so it
	 * has to run after createNewInventory has filled every slot with glass.
	 */
	private void redoInventory(EntityPlayer player) {
		// Material and durability come from the IsOff pair when the flag is true and from the IsOn
		// pair when it is false; the durability carries the item data value, cast to short.
		ItemStack redstone = new ItemStack(player.blockRedstonePackets ? WineSpigotConfig.redstoneIsOff : WineSpigotConfig.redstoneIsOn);
		redstone.setDurability((short) (player.blockRedstonePackets ? WineSpigotConfig.redstoneIsOffData : WineSpigotConfig.redstoneIsOnData));
		ItemMeta itemMeta = redstone.getItemMeta();
		// The {STATUS} placeholder in the name becomes a green thingIsOn when the flag is false and
		// a red thingIsOff when it is true.
		itemMeta.setDisplayName(c(WineSpigotConfig.redstoneToggleName).replace("{STATUS}", !player.blockRedstonePackets ?
				ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
		// Lore lines, like the name, are colour-translated before {STATUS} is replaced, so any &
		// codes inside thingIsOn or thingIsOff are inserted untranslated and only the GREEN or RED
		// prefix colours them.
		itemMeta.setLore(
				WineSpigotConfig.redstoneToggleLore
						.stream()
						.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
								!player.blockRedstonePackets ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
						.collect(Collectors.toList())
		);
		redstone.setItemMeta(itemMeta);
		ItemStack tnt = new ItemStack(player.blockTnTPackets ? WineSpigotConfig.tntIsOff : WineSpigotConfig.tntIsOn);
		tnt.setDurability((short) (player.blockTnTPackets ? WineSpigotConfig.tntIsOffData : WineSpigotConfig.tntIsOnData));
		ItemMeta tntMeta = tnt.getItemMeta();
		tntMeta.setDisplayName(c(WineSpigotConfig.tntToggleName).replace("{STATUS}", !player.blockTnTPackets ?
				ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
		tntMeta.setLore(
				WineSpigotConfig.tntToggleLore
						.stream()
						.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
								!player.blockTnTPackets ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
						.collect(Collectors.toList())
		);
		tnt.setItemMeta(tntMeta);
		ItemStack sand = new ItemStack(player.blockSandPackets ? WineSpigotConfig.sandIsOff : WineSpigotConfig.sandIsOn);
		sand.setDurability((short) (player.blockSandPackets ? WineSpigotConfig.sandIsOffData : WineSpigotConfig.sandIsOnData));
		ItemMeta sandMeta = sand.getItemMeta();
		sandMeta.setDisplayName(c(WineSpigotConfig.sandToggleName).replace("{STATUS}", !player.blockSandPackets ?
				ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
		sandMeta.setLore(
				WineSpigotConfig.sandToggleLore
						.stream()
						.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
								!player.blockSandPackets ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
						.collect(Collectors.toList())
		);
		sand.setItemMeta(sandMeta);
		ItemStack spawner = new ItemStack(player.blockSpawnerPackets ? WineSpigotConfig.spawnerIsOff : WineSpigotConfig.spawnerIsOn);
		spawner.setDurability((short) (player.blockSpawnerPackets ? WineSpigotConfig.spawnerIsOffData : WineSpigotConfig.spawnerIsOnData));
		ItemMeta spawnerMeta = spawner.getItemMeta();
		spawnerMeta.setDisplayName(c(WineSpigotConfig.spawnerToggleName).replace("{STATUS}", !player.blockSpawnerPackets ?
				ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
		spawnerMeta.setLore(
				WineSpigotConfig.spawnerToggleLore
						.stream()
						.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
								!player.blockSpawnerPackets ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
						.collect(Collectors.toList())
		);
		spawner.setItemMeta(spawnerMeta);
		ItemStack piston = new ItemStack(player.blockPistonPackets ? WineSpigotConfig.pistonIsOff : WineSpigotConfig.pistonIsOn);
		piston.setDurability((short) (player.blockPistonPackets ? WineSpigotConfig.pistonIsOffData : WineSpigotConfig.pistonIsOnData));
		ItemMeta pistonMeta = piston.getItemMeta();
		pistonMeta.setDisplayName(c(WineSpigotConfig.pistonToggleName).replace("{STATUS}", !player.blockPistonPackets ?
				ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
		pistonMeta.setLore(
				WineSpigotConfig.pistonToggleLore
						.stream()
						.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
								!player.blockPistonPackets ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
						.collect(Collectors.toList())
		);
		piston.setItemMeta(pistonMeta);
		ItemStack explosion = new ItemStack(player.blockExplosionParticles ? WineSpigotConfig.explosionIsOff : WineSpigotConfig.explosionIsOn);
		explosion.setDurability((short) (player.blockExplosionParticles ? WineSpigotConfig.explosionIsOffData : WineSpigotConfig.explosionIsOnData));
		ItemMeta explosionMeta = explosion.getItemMeta();
		explosionMeta.setDisplayName(c(WineSpigotConfig.explosionToggleName).replace("{STATUS}", !player.blockExplosionParticles ?
				ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
		explosionMeta.setLore(
				WineSpigotConfig.explosionToggleLore
						.stream()
						.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
								!player.blockExplosionParticles ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
						.collect(Collectors.toList())
		);
		explosion.setItemMeta(explosionMeta);
		ItemStack sounds = new ItemStack(player.blockExplosionSounds ? WineSpigotConfig.explosionSoundsIsOff : WineSpigotConfig.explosionSoundsIsOn);
		sounds.setDurability((short) (player.blockExplosionSounds ? WineSpigotConfig.explosionSoundsIsOffData : WineSpigotConfig.explosionSoundsIsOnData));
		ItemMeta soundsMeta = sounds.getItemMeta();
		soundsMeta.setDisplayName(c(WineSpigotConfig.explosionSoundsToggleName).replace("{STATUS}", !player.blockExplosionSounds ?
				ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
		soundsMeta.setLore(
				WineSpigotConfig.explosionSoundsToggleLore
						.stream()
						.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
								!player.blockExplosionSounds ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
						.collect(Collectors.toList())
		);
		sounds.setItemMeta(soundsMeta);
		// For the minimal item, a true minimalTNTVisibility picks the IsOff material, IsOff data
		// and red status, exactly as a true block flag does for the other items.
		ItemStack minimal = new ItemStack(player.minimalTNTVisibility ? WineSpigotConfig.minimalTNTIsOff : WineSpigotConfig.minimalTNTIsOn);
		minimal.setDurability((short) (player.minimalTNTVisibility ? WineSpigotConfig.minimalTNTIsOffData : WineSpigotConfig.minimalTNTIsOnData));
		ItemMeta minimalMeta = minimal.getItemMeta();
		minimalMeta.setDisplayName(c(WineSpigotConfig.minimalTNTToggleName).replace("{STATUS}", !player.minimalTNTVisibility ?
				ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
		minimalMeta.setLore(
				WineSpigotConfig.minimalTNTToggleLore
						.stream()
						.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
								!player.minimalTNTVisibility ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
						.collect(Collectors.toList())
		);
		minimal.setItemMeta(minimalMeta);
		// Items go only into slots not set to -1, placed in the order sand, tnt, piston, explosion
		// sounds, redstone, spawner, explosion, minimal, so if two toggles share a slot number the
		// later one in that order is what the slot shows.
		if(WineSpigotConfig.sandSlot != -1)
			baseInventory.setItem(WineSpigotConfig.sandSlot, sand);
		if(WineSpigotConfig.tntSlot != -1)
			baseInventory.setItem(WineSpigotConfig.tntSlot, tnt);
		if(WineSpigotConfig.pistonSlot != -1)
			baseInventory.setItem(WineSpigotConfig.pistonSlot, piston);
		if(WineSpigotConfig.explosionSoundsSlot != -1)
			baseInventory.setItem(WineSpigotConfig.explosionSoundsSlot, sounds);
		if(WineSpigotConfig.redstoneSlot != -1)
			baseInventory.setItem(WineSpigotConfig.redstoneSlot, redstone);
		if(WineSpigotConfig.spawnerSlot != -1)
			baseInventory.setItem(WineSpigotConfig.spawnerSlot, spawner);
		if(WineSpigotConfig.explosionSlot != -1)
			baseInventory.setItem(WineSpigotConfig.explosionSlot, explosion);
		if(WineSpigotConfig.minimalTNTSlot != -1)
			baseInventory.setItem(WineSpigotConfig.minimalTNTSlot, minimal);
	}

	/**
	 * Cancels every click made while the menu is the top inventory, including clicks in the
	 * player's own lower inventory, so nothing can be moved in or out; only clicks on the menu
	 * itself go on to toggle a flag.
	 */
	public void onClick(InventoryClickEvent e) {
		// Each guard returns before any holder check, so a click with no open view or no top
		// inventory leaves the event uncancelled.
		if(e.getWhoClicked().getOpenInventory() == null) return;
		if(e.getWhoClicked().getOpenInventory().getTopInventory() == null) return;
		if(e.getWhoClicked().getOpenInventory().getTopInventory().getHolder() instanceof FPSInventoryHolder) {
			e.setCancelled(true);
		}
		// A click outside any inventory window has no clicked inventory and stops here, after the
		// cancel above has already been applied.
		if(e.getClickedInventory() == null) return;
		// Clicks in the player's own inventory end here: they were cancelled above but toggle
		// nothing.
		if(!(e.getClickedInventory().getHolder() instanceof FPSInventoryHolder)) return;

		EntityPlayer entityPlayer = ((CraftPlayer) e.getWhoClicked()).getHandle();
		// The clicked slot is compared with the configured slots in the order piston, sand, tnt,
		// explosion sounds, redstone, spawner, explosion, minimal; the first match wins, and a
		// click on a glass slot matches none and only stays cancelled.
		if(e.getSlot() == WineSpigotConfig.pistonSlot) {
			// The flip and message mirror the piston subcommand in execute: a flag that ends up
			// false sends the "on" message, one that ends up true sends the "off" message.
			entityPlayer.blockPistonPackets = !entityPlayer.blockPistonPackets;
			if(!entityPlayer.blockPistonPackets)
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOnPistons));
			else
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOffPistons));

			// The clicked stack is edited directly instead of calling redoInventory, so only this
			// slot is touched; its name and lore are set first, then its type and durability are
			// switched to match the new flag.
			ItemStack current = e.getCurrentItem();
			ItemMeta currentIM = current.getItemMeta();
			currentIM.setDisplayName(c(WineSpigotConfig.pistonToggleName).replace("{STATUS}", !entityPlayer.blockPistonPackets ?
					ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
			currentIM.setLore(
					WineSpigotConfig.pistonToggleLore
							.stream()
							.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
									!entityPlayer.blockPistonPackets ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
							.collect(Collectors.toList())
			);
			current.setItemMeta(currentIM);

			// A now-true flag selects the IsOff pair, so blockPistonPackets turning true gives
			// pistonIsOff with pistonIsOffData, and turning false gives pistonIsOn with
			// pistonIsOnData.
			current.setType(entityPlayer.blockPistonPackets ? WineSpigotConfig.pistonIsOff : WineSpigotConfig.pistonIsOn);
			current.setDurability((short) (entityPlayer.blockPistonPackets ? WineSpigotConfig.pistonIsOffData : WineSpigotConfig.pistonIsOnData));
		} else if (e.getSlot() == WineSpigotConfig.sandSlot) {
			// Same steps as the piston branch applied to blockSandPackets, using the sand
			// messages, name, lore and material pairs.
			entityPlayer.blockSandPackets = !entityPlayer.blockSandPackets;
			if(!entityPlayer.blockSandPackets)
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOnSand));
			else
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOffSand));

			ItemStack current = e.getCurrentItem();
			ItemMeta currentIM = current.getItemMeta();
			currentIM.setDisplayName(c(WineSpigotConfig.sandToggleName).replace("{STATUS}", !entityPlayer.blockSandPackets ?
					ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
			currentIM.setLore(
					WineSpigotConfig.sandToggleLore
							.stream()
							.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
									!entityPlayer.blockSandPackets ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
							.collect(Collectors.toList())
			);
			current.setItemMeta(currentIM);

			current.setType(entityPlayer.blockSandPackets ? WineSpigotConfig.sandIsOff : WineSpigotConfig.sandIsOn);
			current.setDurability((short) (entityPlayer.blockSandPackets ? WineSpigotConfig.sandIsOffData : WineSpigotConfig.sandIsOnData));
		} else if (e.getSlot() == WineSpigotConfig.tntSlot) {
			// Same steps for blockTnTPackets; the menu item and the tnt subcommand flip the same
			// field on the same handle, so either route undoes the other.
			entityPlayer.blockTnTPackets = !entityPlayer.blockTnTPackets;
			if(!entityPlayer.blockTnTPackets)
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOnTNT));
			else
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOffTNT));

			ItemStack current = e.getCurrentItem();
			ItemMeta currentIM = current.getItemMeta();
			currentIM.setDisplayName(c(WineSpigotConfig.tntToggleName).replace("{STATUS}", !entityPlayer.blockTnTPackets ?
					ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
			currentIM.setLore(
					WineSpigotConfig.tntToggleLore
							.stream()
							.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
									!entityPlayer.blockTnTPackets ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
							.collect(Collectors.toList())
			);
			current.setItemMeta(currentIM);

			current.setType(entityPlayer.blockTnTPackets ? WineSpigotConfig.tntIsOff : WineSpigotConfig.tntIsOn);
			current.setDurability((short) (entityPlayer.blockTnTPackets ? WineSpigotConfig.tntIsOffData : WineSpigotConfig.tntIsOnData));
		} else if (e.getSlot() == WineSpigotConfig.explosionSoundsSlot) {
			// Same steps for blockExplosionSounds, matching the explosionsounds subcommand's
			// messages and the sounds item built in redoInventory.
			entityPlayer.blockExplosionSounds = !entityPlayer.blockExplosionSounds;
			if(!entityPlayer.blockExplosionSounds)
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOnExplosionSounds));
			else
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOffExplosionSounds));

			ItemStack current = e.getCurrentItem();
			ItemMeta currentIM = current.getItemMeta();
			currentIM.setDisplayName(c(WineSpigotConfig.explosionSoundsToggleName).replace("{STATUS}", !entityPlayer.blockExplosionSounds ?
					ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
			currentIM.setLore(
					WineSpigotConfig.explosionSoundsToggleLore
							.stream()
							.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
									!entityPlayer.blockExplosionSounds ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
							.collect(Collectors.toList())
			);
			current.setItemMeta(currentIM);

			current.setType(entityPlayer.blockExplosionSounds ? WineSpigotConfig.explosionSoundsIsOff : WineSpigotConfig.explosionSoundsIsOn);
			current.setDurability((short) (entityPlayer.blockExplosionSounds ? WineSpigotConfig.explosionSoundsIsOffData : WineSpigotConfig.explosionSoundsIsOnData));
		} else if (e.getSlot() == WineSpigotConfig.redstoneSlot) {
			// Same steps for blockRedstonePackets with the redstone messages, name, lore and
			// material pairs.
			entityPlayer.blockRedstonePackets = !entityPlayer.blockRedstonePackets;
			if(!entityPlayer.blockRedstonePackets)
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOnRedstone));
			else
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOffRedstone));

			ItemStack current = e.getCurrentItem();
			ItemMeta currentIM = current.getItemMeta();
			currentIM.setDisplayName(c(WineSpigotConfig.redstoneToggleName).replace("{STATUS}", !entityPlayer.blockRedstonePackets ?
					ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
			currentIM.setLore(
					WineSpigotConfig.redstoneToggleLore
							.stream()
							.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
									!entityPlayer.blockRedstonePackets ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
							.collect(Collectors.toList())
			);
			current.setItemMeta(currentIM);

			current.setType(entityPlayer.blockRedstonePackets ? WineSpigotConfig.redstoneIsOff : WineSpigotConfig.redstoneIsOn);
			current.setDurability((short) (entityPlayer.blockRedstonePackets ? WineSpigotConfig.redstoneIsOffData : WineSpigotConfig.redstoneIsOnData));
		} else if (e.getSlot() == WineSpigotConfig.spawnerSlot) {
			// Same steps for blockSpawnerPackets with the spawner messages, name, lore and
			// material pairs.
			entityPlayer.blockSpawnerPackets = !entityPlayer.blockSpawnerPackets;
			if(!entityPlayer.blockSpawnerPackets)
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOnSpawner));
			else
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOffSpawner));

			ItemStack current = e.getCurrentItem();
			ItemMeta currentIM = current.getItemMeta();
			currentIM.setDisplayName(c(WineSpigotConfig.spawnerToggleName).replace("{STATUS}", !entityPlayer.blockSpawnerPackets ?
					ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
			currentIM.setLore(
					WineSpigotConfig.spawnerToggleLore
							.stream()
							.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
									!entityPlayer.blockSpawnerPackets ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
							.collect(Collectors.toList())
			);
			current.setItemMeta(currentIM);

			current.setType(entityPlayer.blockSpawnerPackets ? WineSpigotConfig.spawnerIsOff : WineSpigotConfig.spawnerIsOn);
			current.setDurability((short) (entityPlayer.blockSpawnerPackets ? WineSpigotConfig.spawnerIsOffData : WineSpigotConfig.spawnerIsOnData));
		} else if (e.getSlot() == WineSpigotConfig.explosionSlot) {
			// Same steps for blockExplosionParticles, the flag behind the explosion subcommand
			// rather than the sounds one.
			entityPlayer.blockExplosionParticles = !entityPlayer.blockExplosionParticles;
			if(!entityPlayer.blockExplosionParticles)
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOnExplosionParticles));
			else
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOffExplosionParticles));

			ItemStack current = e.getCurrentItem();
			ItemMeta currentIM = current.getItemMeta();
			currentIM.setDisplayName(c(WineSpigotConfig.explosionToggleName).replace("{STATUS}", !entityPlayer.blockExplosionParticles ?
					ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
			currentIM.setLore(
					WineSpigotConfig.explosionToggleLore
							.stream()
							.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
									!entityPlayer.blockExplosionParticles ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
							.collect(Collectors.toList())
			);
			current.setItemMeta(currentIM);

			current.setType(entityPlayer.blockExplosionParticles ? WineSpigotConfig.explosionIsOff : WineSpigotConfig.explosionIsOn);
			current.setDurability((short) (entityPlayer.blockExplosionParticles ? WineSpigotConfig.explosionIsOffData : WineSpigotConfig.explosionIsOnData));
		} else if (e.getSlot() == WineSpigotConfig.minimalTNTSlot) {
			// minimalTNTVisibility is flipped like the block flags, so a click that makes it true
			// reports "off" and shows the minimalTNTIsOff item.
			entityPlayer.minimalTNTVisibility = !entityPlayer.minimalTNTVisibility;
			if(!entityPlayer.minimalTNTVisibility)
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOnMinimalTNT));
			else
				e.getWhoClicked().sendMessage(c(WineSpigotConfig.toggleOffMinimalTNT));

			ItemStack current = e.getCurrentItem();
			ItemMeta currentIM = current.getItemMeta();
			currentIM.setDisplayName(c(WineSpigotConfig.minimalTNTToggleName).replace("{STATUS}", !entityPlayer.minimalTNTVisibility ?
					ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff));
			currentIM.setLore(
					WineSpigotConfig.minimalTNTToggleLore
							.stream()
							.map(line -> ChatColor.translateAlternateColorCodes('&', line).replace("{STATUS}",
									!entityPlayer.minimalTNTVisibility ? ChatColor.GREEN + WineSpigotConfig.thingIsOn : ChatColor.RED + WineSpigotConfig.thingIsOff))
							.collect(Collectors.toList())
			);
			current.setItemMeta(currentIM);

			// As in redoInventory, the IsOff material and data are chosen when
			// minimalTNTVisibility is true and the IsOn pair when it is false.
			current.setType(entityPlayer.minimalTNTVisibility ? WineSpigotConfig.minimalTNTIsOff : WineSpigotConfig.minimalTNTIsOn);
			current.setDurability((short) (entityPlayer.minimalTNTVisibility ? WineSpigotConfig.minimalTNTIsOffData : WineSpigotConfig.minimalTNTIsOnData));
		}
	}
}
