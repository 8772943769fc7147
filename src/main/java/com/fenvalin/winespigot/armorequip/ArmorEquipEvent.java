package com.fenvalin.winespigot.armorequip;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Player event that is triggered when a player equips/unequips armor
 */
public final class ArmorEquipEvent extends PlayerEvent {

	/**
	 * One shared handler list for every instance; Bukkit finds it through the static
	 * getHandlerList.
	 */
	private static final HandlerList handlers = new HandlerList();

	/**
	 * The armor slot is fixed at construction, while both pieces can be replaced by listeners.
	 */
	private final ArmorType type;
	/**
	 * Either piece may be null when nothing was worn or nothing is being put on.
	 */
	private ItemStack oldArmorPiece;
	private ItemStack newArmorPiece;

	public ArmorEquipEvent(final Player player, ArmorType type, ItemStack oldArmorPiece, ItemStack newArmorPiece) {
		super(player);
		this.type = type;
		this.oldArmorPiece = oldArmorPiece;
		this.newArmorPiece = newArmorPiece;
	}

	/**
	 * Returns the {@link ArmorType} of the equipped armorpiece if available
	 *
	 * @return {@link ArmorType}
	 */
	public final ArmorType getType() {
		return type;
	}

	/**
	 * Returns the old armorpiece being unequipped if available
	 *
	 * @return old {@link ItemStack}
	 */
	public final ItemStack getOldArmorPiece() {
		return oldArmorPiece;
	}

	/**
	 * Sets the old armor piece.
	 *
	 * @param oldArmorPiece The item to set it to
	 */
	public final void setOldArmorPiece(ItemStack oldArmorPiece) {
		this.oldArmorPiece = oldArmorPiece;
	}

	/**
	 * @return the new armorpiece being equipped if available
	 */
	public final ItemStack getNewArmorPiece() {
		return newArmorPiece;
	}

	/**
	 * Sets the new armor piece.
	 *
	 * @param newArmorPiece The new item to set it to.
	 */
	public final void setNewArmorPiece(ItemStack newArmorPiece) {
		this.newArmorPiece = newArmorPiece;
	}

	/**
	 * Required by Bukkit's event registration, which looks up this static method by reflection.
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}

	@Override
	public final HandlerList getHandlers() {
		return handlers;
	}

}
