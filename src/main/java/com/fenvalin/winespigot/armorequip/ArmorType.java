package com.fenvalin.winespigot.armorequip;

/**
 * The armour slots a piece can be equipped in.
 */
public enum ArmorType {
	/**
	 * Declared head to feet, so ordinal() and values() follow that order.
	 */
	HELMET,
	CHESTPLATE,
	LEGGINGS,
	BOOTS
}
