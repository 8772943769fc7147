/*
 * Column handler reporting whether an x, z column is protected, using the chunk's isProtected with
 * per-tick caching from the base class. While protection blocks are disabled in config, both
 * handle methods here return false before any lookup.
 */
package com.fenvalin.winespigot.handler;

import com.fenvalin.winespigot.WineSpigotConfig;

import net.minecraft.server.v1_8_R3.Chunk;
import net.minecraft.server.v1_8_R3.Explosion;
import net.minecraft.server.v1_8_R3.MathHelper;
import net.minecraft.server.v1_8_R3.World;

/* ------------------------------------------------------------
 * 
 * Block handler for protection blocks.
 * 
 * ------------------------------------------------------------*/
public class ProtectionBlockHandler extends ColumnBlockHandler {
	
	public boolean handle(Explosion explosion) 
	{
		if (!WineSpigotConfig.protectionBlocksEnabled) 
			return false;
		// The explosion position is floored to block coordinates, so a posX of -0.5 gives column
		// -1.
		return handle(explosion.world, MathHelper.floor(explosion.posX), MathHelper.floor(explosion.posZ));
	}
	
	@Override
	public boolean handle(final World world, final int x, final int z)
	{
		if (!WineSpigotConfig.protectionBlocksEnabled) 
			return false;
		return super.handle(world, x, z);
	}


	@Override
	protected boolean findResult(Chunk chunk, int x, int z) {
		return chunk.isProtected(x, z);
	}

}
