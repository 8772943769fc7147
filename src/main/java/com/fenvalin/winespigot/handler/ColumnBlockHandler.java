package com.fenvalin.winespigot.handler;

import it.unimi.dsi.fastutil.longs.Long2BooleanMap;
import it.unimi.dsi.fastutil.longs.Long2BooleanOpenHashMap;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Chunk;
import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.World;

import org.bukkit.craftbukkit.v1_8_R3.util.LongHash;

/**
 * Block handler for column block (x, z) specific actions (explosions, collisions)
 */
public abstract class ColumnBlockHandler 
{
	/**
	 * Keyed by packed (x, z) block column, and only valid for the tick stored in tickLastChecked.
	 */
	private final Long2BooleanMap resultCache = new Long2BooleanOpenHashMap();
	/**
	 * An entity's answer also depends on its height, so it is kept by column and height, for the
	 * same tick.
	 */
	private final Map<BlockPosition, Boolean> entityResultCache = new HashMap<>();
	private int tickLastChecked = 0;
	
	protected abstract boolean findResult(Chunk chunk, int x, int z);
	
	protected boolean findResult(Entity entity, Chunk chunk, int x, int z)
	{
		return findResult(chunk, x, z);
	}
	
	/**
	 * Results are memoised per column for one server tick, and the first call in a new tick clears
	 * the cache.
	 */
	public boolean handle(final World world, final int x, final int z)
	{
		long longLoc = LongHash.toLong(x, z);
		
		//Refresh the hashmap, different tick
		if (tickLastChecked != MinecraftServer.currentTick)
		{
			tickLastChecked = MinecraftServer.currentTick;
			resultCache.clear();
			entityResultCache.clear();
		}
		else
		{
			//Check our result cache
			//If we have the value stored, easy to return.
			if (resultCache.containsKey(longLoc))
			{
				return resultCache.get(longLoc);
			}
		}
		
		// Shifting by 4 turns block coordinates into chunk coordinates, and it floors negatives
		// too: x = -1 gives chunk -1.
		Chunk chunk = world.getChunkAt(x >> 4, z >> 4);
		boolean result = findResult(chunk, x, z);
		resultCache.put(longLoc, result);
		
		return result;
	}

	/**
	 * This shares its tick with handle(world, x, z), and results for a column are reused within a
	 * tick for any entity at the same block height.
	 */
	public boolean handle(Entity handlerForEntity, final World world, final int x, final int z)
	{
		BlockPosition entityLoc = new BlockPosition(x, (int) handlerForEntity.locY, z);
		
		//Refresh the hashmap, different tick
		if (tickLastChecked != MinecraftServer.currentTick)
		{
			tickLastChecked = MinecraftServer.currentTick;
			resultCache.clear();
			entityResultCache.clear();
		}
		else
		{
			//Check our result cache
			//If we have the value stored, easy to return.
			if (entityResultCache.containsKey(entityLoc))
			{
				return entityResultCache.get(entityLoc);
			}
		}
		
		Chunk chunk = world.getChunkAt(x >> 4, z >> 4);
		boolean result = findResult(handlerForEntity, chunk, x, z);
		entityResultCache.put(entityLoc, result);
		
		return result;
	}

}
