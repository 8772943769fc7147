/*
 * Static registry of plot regions keyed by a long. A region is fetched either by its key or by
 * scanning for the first region whose bounds contain an x, z pair.
 */
package com.fenvalin.winespigot.handler;

import com.fenvalin.winespigot.region.PlotRegion;

import it.unimi.dsi.fastutil.longs.Long2ObjectArrayMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;

/**
 * Storage + handler for plot regions
 */
public class PlotRegionHandler
{
	
	
	private static final Long2ObjectMap<PlotRegion> activePlots = new Long2ObjectArrayMap<>();
	
	public static boolean isActive() 
	{
		return !PlotRegionHandler.activePlots.isEmpty();
	}
	
	public static void resetRegions() 
	{
		PlotRegionHandler.activePlots.clear();
	}
	
	public static void addPlotRegion(long loc, PlotRegion region) 
	{
		activePlots.put(loc, region);
	}
	
	public static PlotRegion getRegion(long loc) 
	{
		return activePlots.get(loc);
	}
	
	public static PlotRegion getRegion(int x, int z) 
	{
		// With overlapping regions, the first one in the map's iteration order wins; null is
		// returned when none matches.
		for (PlotRegion region : activePlots.values()) 
		{
			if (region.isInBounds(x, z)) 
			{
				return region;
			}
		}
		
		return null;
	}
}
