/*
 * Column handler whose answers come from the chunk's collideableCheck. Plain column queries pass
 * height 256, and per-entity queries pass the entity's truncated Y.
 */
package com.fenvalin.winespigot.handler;

import net.minecraft.server.v1_8_R3.Chunk;
import net.minecraft.server.v1_8_R3.Entity;

/* ------------------------------------------------------------
 * 
 * Block handler for collision checks. 
 * 
 * ------------------------------------------------------------*/
public class CollisionCheckHandler extends ColumnBlockHandler {

	@Override
	protected boolean findResult(Chunk chunk, int x, int z) 
	{
		return chunk.collideableCheck(x, z, 256);
	}

	@Override
	protected boolean findResult(Entity entity, Chunk chunk, int x, int z)
	{
		// The int cast truncates toward zero, so a locY of 64.9 is checked as 64.
		return chunk.collideableCheck(x, z, ((int) entity.locY));
	}

}
