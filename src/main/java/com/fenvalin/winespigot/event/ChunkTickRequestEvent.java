/*
 * Bukkit world event carrying a mutable list of long values. Listeners can append to it with
 * addLong or replace it wholesale with setLongs. Whoever fires the event reads the final list back
 * through getLongs after dispatch.
 */
package com.fenvalin.winespigot.event;

import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongList;

import org.bukkit.World;
import org.bukkit.event.HandlerList;
import org.bukkit.event.world.WorldEvent;

/**
 * Event used for storing a list of chunks requested for ticking
 */
public class ChunkTickRequestEvent extends WorldEvent {
	
	private static final HandlerList handlerList = new HandlerList();
	
	public ChunkTickRequestEvent(World world) 
	{
		super(world);
	}
	
	/**
	 * Starts empty. setLongs swaps the reference, so later addLong calls write into the
	 * replacement list.
	 */
	private LongList longs = new LongArrayList();
	
	public void addLong(long lon) {
		longs.add(lon);
	}
	
	public void setLongs(LongList longs) {
		this.longs = longs;
	}
	
	public LongList getLongs() {
		return longs;
	}
	
	@Override
	public HandlerList getHandlers() {
		return handlerList;
	}
	
	public static HandlerList getHandlerList() {
		return handlerList;
	}

}
