/*
 * Cancellable Bukkit player event carrying the fish hook involved. Listeners can read the hook and
 * set the cancelled flag, and the code that fired the event can then check that flag.
 */
package com.fenvalin.winespigot.event;

import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class FishBiteEvent extends PlayerEvent implements Cancellable {	
	private static final HandlerList handlers = new HandlerList();

	/**
	 * Defaults to false, so the event stays uncancelled unless a listener sets it.
	 */
	private boolean cancelled;
	private FishHook fishHook;

	public FishHook getFishHook() {
		return fishHook;
	}
	
	public FishBiteEvent(Player who, FishHook fishHook) {
		super(who);
		this.fishHook = fishHook;
	}

	@Override
	public boolean isCancelled() {
		return this.cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
