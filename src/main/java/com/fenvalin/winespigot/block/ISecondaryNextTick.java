/*
 * Declares one secondary update callback that receives the world, position, block state, a random
 * source and the containing chunk.
 */
package com.fenvalin.winespigot.block;

import java.util.Random;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Chunk;
import net.minecraft.server.v1_8_R3.IBlockData;
import net.minecraft.server.v1_8_R3.World;

public interface ISecondaryNextTick
{
    void updateSecondary(World world, BlockPosition blockposition, IBlockData iblockdata, Random random, Chunk chunk);
}
