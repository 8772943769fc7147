/*
 * Checks Electricity's redstone queries against blocks placed in a world: the neighbour scan
 * behind isBlockIndirectlyPowered and isDispenserIndirectlyPowered, the extra look at the block
 * above that only isBUDPowered makes, and that the remaining queries agree with the world's own
 * methods of the same name. JUnit builds a new instance, and so a new world, for each test. Within
 * a test, scenes sit 20 blocks apart on x, so no block of one scene is next to another scene's
 * test position.
 */
package com.fenvalin.winespigot.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.server.v1_8_R3.Block;
import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Blocks;
import net.minecraft.server.v1_8_R3.EnumDirection;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.junit.Test;

public class ElectricityTest {
    private final WorldServer world = new WorldServer("world");
    private final Electricity electricity = new Electricity(world);

    private void place(BlockPosition position, Block block) {
        world.setType(position, block);
    }

    @Test
    public void indirectPowerByTheNeighbourScan() {
        BlockPosition nextToSource = new BlockPosition(0, 10, 0);
        // The redstone block has power 15 in the stub registry and sits directly east, so the
        // plain scan finds it.
        place(nextToSource.shift(EnumDirection.EAST), Blocks.REDSTONE_BLOCK);
        assertTrue(electricity.isBlockIndirectlyPowered(nextToSource));

        BlockPosition walledIn = new BlockPosition(20, 10, 0);
        // All six neighbours are stone with power 0, so no face of the walled-in position can be
        // powered.
        for (EnumDirection direction : EnumDirection.values()) {
            place(walledIn.shift(direction), Blocks.STONE);
        }
        assertFalse(electricity.isBlockIndirectlyPowered(walledIn));

        // A source behind a solid block powers through it.
        BlockPosition behindStone = new BlockPosition(40, 10, 0);
        // The stone is occluding (stone material, power 0) and the redstone block touches it from
        // the north, so the source is two steps away with the stone in between.
        place(behindStone.shift(EnumDirection.NORTH), Blocks.STONE);
        place(behindStone.shift(EnumDirection.NORTH).shift(EnumDirection.NORTH), Blocks.REDSTONE_BLOCK);
        assertTrue(electricity.isBlockIndirectlyPowered(behindStone));
        // Naming UP as the face to check first must not change the result.
        assertTrue(electricity.isDispenserIndirectlyPowered(behindStone, EnumDirection.UP));
    }

    @Test
    public void onlyTheBudCheckCountsTheBlockAbove() {
        BlockPosition dispenser = new BlockPosition(0, 10, 0);
        // The source is beside the block above the dispenser but not beside the dispenser, so only
        // a check that also looks at the block above can find it.
        place(dispenser.up().shift(EnumDirection.WEST), Blocks.REDSTONE_BLOCK);

        assertFalse(electricity.isDispenserIndirectlyPowered(dispenser, EnumDirection.NORTH));
        assertTrue(electricity.isBUDPowered(dispenser, EnumDirection.NORTH));
        // Nothing was placed near y 30, so the BUD check finds nothing there.
        assertFalse(electricity.isBUDPowered(new BlockPosition(0, 30, 0), EnumDirection.NORTH));

        BlockPosition underSource = new BlockPosition(20, 10, 0);
        place(underSource.up(), Blocks.REDSTONE_BLOCK);
        assertTrue(electricity.isBUDPowered(underSource, EnumDirection.NORTH));
    }

    @Test
    public void theRestPassToTheWorld() {
        BlockPosition position = new BlockPosition(0, 10, 0);
        place(position.shift(EnumDirection.SOUTH), Blocks.REDSTONE_BLOCK);
        BlockPosition source = position.shift(EnumDirection.SOUTH);

        assertTrue(electricity.isPowered(position));
        // The world takes the highest strong power of the six neighbours, here 15 from the source
        // to the south.
        assertEquals(world.getBlockPower(position), electricity.getBlockPower(position));
        assertEquals(world.getBlockPower(source, EnumDirection.SOUTH), electricity.getBlockPower(source, EnumDirection.SOUTH));
        // Both sides compare that 15 with 15 and give true.
        assertEquals(world.isPoweredToAtLeast(position, 15), electricity.isPoweredToAtLeast(position, 15));
        assertEquals(world.getBlockFacePower(source, EnumDirection.SOUTH), electricity.getBlockFacePower(source, EnumDirection.SOUTH));
        assertEquals(world.isBlockFacePowered(source, EnumDirection.SOUTH), electricity.isBlockFacePowered(source, EnumDirection.SOUTH));
        // The redstone block is not occluding (power 15), so its face power is its own 15, below
        // 16, and both sides must give false.
        assertEquals(world.isBlockFacePowerAtLeast(source, EnumDirection.SOUTH, 16), electricity.isBlockFacePowerAtLeast(source, EnumDirection.SOUTH, 16));
    }
}
