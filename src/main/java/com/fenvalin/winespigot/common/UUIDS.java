package com.fenvalin.winespigot.common;

import java.util.UUID;

/**
 * Holds fixed UUID constants shared across the plugin.
 */
public class UUIDS {
	/**
	 * UUID of a specific player account
	 */
	public static final UUID GOLFINGS_UUID = UUID.fromString("3f2504e0-4f89-41d3-9a0c-0305e82c3301");
}
