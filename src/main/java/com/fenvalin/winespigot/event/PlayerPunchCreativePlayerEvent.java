package com.fenvalin.winespigot.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when player punches a player in creative
 */
public class PlayerPunchCreativePlayerEvent extends Event {    
	
	/**
	 * Shared static handler list, which getHandlerList must return for Bukkit to register
	 * listeners.
	 */
	private static final HandlerList handlers = new HandlerList();
	
	private Player attacked, attacker;
    
    /**
     * constructor
     * @param attacker Player attacking player
     * @param attacked player that is attacked
     */
    public PlayerPunchCreativePlayerEvent(Player attacker, Player attacked) {
    	this.attacked = attacked;
    	this.attacker = attacker;
    }
   
    /**
     * Get player that did the attacking
     * @return the attacking player
     */
    public Player getAttacker() {
    	return this.attacker;
    }
    
    /**
     * Get player that was attacked
     * @return attacked player
     */
    public Player getAttacked() {
    	return this.attacked;
    }
    
    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
 
    public static HandlerList getHandlerList() {
        return handlers;
    }

	
}
