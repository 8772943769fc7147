/*
 * Answers redstone power questions for one world. Most PowerProvider methods delegate straight to
 * the world. The indirect checks for a block, a dispenser and a BUD instead fetch the six
 * neighbours of the position once. They then test each neighbouring face against a fixed table of
 * further positions that may hold a power source. A face counts as powered when its own block
 * gives indirect power, or when a nearby power source reaches it through the neighbours checked
 * for that table entry.
 */
package com.fenvalin.winespigot.world;

import com.fenvalin.winespigot.coll.arrays.LazyArray;
import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.EnumDirection;
import net.minecraft.server.v1_8_R3.IBlockData;
import net.minecraft.server.v1_8_R3.PowerProvider;
import net.minecraft.server.v1_8_R3.World;

public class Electricity implements PowerProvider {
    /**
     * Array of array of power check nodes for each direction - meant to be cached
     *
     */
    private static final CheckNode[][] FULL_OFFSETS = new CheckNode[6][];

    static {
        // Slots are read with direction.ordinal(). Each slot's first node looks one step further
        // in that direction, and the vertical slots hold only that node. The NORTH and SOUTH slots
        // also look diagonally up and down.
        FULL_OFFSETS[0] = new CheckNode[]{
                new CheckNode(EnumDirection.DOWN, Lists.newArrayList(EnumDirection.DOWN)),
        };

        FULL_OFFSETS[1] = new CheckNode[]{
                new CheckNode(EnumDirection.UP, Lists.newArrayList(EnumDirection.UP)),
        };

        FULL_OFFSETS[2] = new CheckNode[]{
                new CheckNode(EnumDirection.NORTH, Lists.newArrayList(EnumDirection.NORTH)),
                new CheckNode(EnumDirection.UP, Lists.newArrayList(EnumDirection.NORTH, EnumDirection.UP)),
                new CheckNode(EnumDirection.DOWN, Lists.newArrayList(EnumDirection.NORTH, EnumDirection.DOWN)),
        };

        FULL_OFFSETS[3] = new CheckNode[]{
                new CheckNode(EnumDirection.SOUTH, Lists.newArrayList(EnumDirection.SOUTH)),
                new CheckNode(EnumDirection.UP, Lists.newArrayList(EnumDirection.SOUTH, EnumDirection.UP)),
                new CheckNode(EnumDirection.DOWN, Lists.newArrayList(EnumDirection.SOUTH, EnumDirection.DOWN)),
        };

        // The WEST and EAST slots also reach sideways to the south and north diagonals, which the
        // NORTH and SOUTH slots do not.
        FULL_OFFSETS[4] = new CheckNode[]{
                new CheckNode(EnumDirection.WEST, Lists.newArrayList(EnumDirection.WEST)),
                new CheckNode(EnumDirection.DOWN, Lists.newArrayList(EnumDirection.WEST, EnumDirection.DOWN)),
                new CheckNode(EnumDirection.UP, Lists.newArrayList(EnumDirection.WEST, EnumDirection.UP)),
                new CheckNode(EnumDirection.SOUTH, Lists.newArrayList(EnumDirection.WEST, EnumDirection.SOUTH)),
                new CheckNode(EnumDirection.NORTH, Lists.newArrayList(EnumDirection.WEST, EnumDirection.NORTH)),
        };

        FULL_OFFSETS[5] = new CheckNode[]{
                new CheckNode(EnumDirection.EAST, Lists.newArrayList(EnumDirection.EAST)),
                new CheckNode(EnumDirection.DOWN, Lists.newArrayList(EnumDirection.EAST, EnumDirection.DOWN)),
                new CheckNode(EnumDirection.UP, Lists.newArrayList(EnumDirection.EAST, EnumDirection.UP)),
                new CheckNode(EnumDirection.SOUTH, Lists.newArrayList(EnumDirection.EAST, EnumDirection.SOUTH)),
                new CheckNode(EnumDirection.NORTH, Lists.newArrayList(EnumDirection.EAST, EnumDirection.NORTH)),
        };
    }

    private final World world;

    public Electricity(World world) {
        this.world = world;
    }

    /**
     * Direct power the block gives toward every direction whose bit is set in directions, as built
     * up in isBlockFacePowered.
     */
    private int getBlockPower(IBlockData blockData, BlockPosition position, int directions) {
        return blockData.getBlock().getDirectPowerProvidedToDirections(this.world, position, blockData, directions);
    }

    /**
     * Used only on non-occluding blocks in isBlockFacePowered.
     */
    private int getIndirectBlockPower(IBlockData blockData, BlockPosition position, EnumDirection direction) {
        return blockData.getBlock().a(this.world, position, blockData, direction);
    }

    @Override
    public int getBlockPower(BlockPosition position, EnumDirection fromDirection) {
        return world.getBlockPower(position, fromDirection);
    }

    @Override
    public int getBlockPower(BlockPosition position) {
        return world.getBlockPower(position);
    }

    @Override
    public boolean isPowered(BlockPosition position) {
        return world.isPowered(position);
    }

    @Override
    public boolean isPoweredToAtLeast(BlockPosition position, int minimum) {
        return world.isPoweredToAtLeast(position, minimum);
    }

    /**
     * position is already the neighbour in direction, while blockData holds the neighbours of the
     * original block, so blockData.get(direction.ordinal()) is the block at position itself.
     */
    private boolean isBlockFacePowered(BlockPosition position, LazyArray<IBlockData> blockData, EnumDirection direction) {
        CheckNode[] nodes = FULL_OFFSETS[direction.ordinal()];

        /*
         * The cached block data in the given direction.
         */
        IBlockData atDirection = blockData.get(direction.ordinal());

        /*
         * A non-occluding block in this direction that gives indirect power powers the face directly.
         */
        if (!atDirection.getBlock().isOccluding() && this.getIndirectBlockPower(atDirection, position, direction) > 0) {
            return true;
        }

        for (CheckNode node : nodes) {
            // offsetPosition is one step further out from the neighbour: for NORTH it is two
            // blocks north, or one north and then one up or down.
            BlockPosition offsetPosition = position.shift(node.offset);

            /*
             * Fetch the block at the offset position.
             */
            IBlockData at = world.getTypeWithChunkSafe(offsetPosition, world.getCurrentNTChunk());
            // Only power sources are examined, so any other block costs just this one lookup.
            if (!at.getBlock().isPowerSource()) {
                continue;
            }

            /*
             * Any directions which could be considered "going from" for this check node.
             */
            int bits = 0;
            // With one from-direction the block checked is the face block itself. With two, j ^ 1
            // swaps them (0 to 1, 1 to 0), so for NORTH and UP the NORTH bit depends on the block
            // above the original and the UP bit on the north neighbour.
            for (int j = 0; j < node.fromPossibilities.size(); j++) {
                EnumDirection possibility = node.fromPossibilities.get(j);
                EnumDirection checkOffset = possibility;

                /*
                 * If there are two possibilities, the block checked is the one in the other direction.
                 */
                if (node.fromPossibilities.size() == 2) {
                    checkOffset = node.fromPossibilities.get(j ^ 1);
                }

                /* Occluding blocks add this direction to the bits checked for direct power.*/
                IBlockData nextBlockData = blockData.get(checkOffset.ordinal());
                if (nextBlockData.getBlock().isOccluding()) {
                    // Occluding neighbours contribute direction bits, and the source's direct
                    // power is then tested against those bits.
                    bits |= possibility.getDirectionBit();
                } else if (this.getIndirectBlockPower(nextBlockData, offsetPosition, checkOffset) > 0) {
                    /* We check indirectly, since the block at the position CAN be activated by the direction, which means that this
                     * location will supply power.*/

                    return true;
                }
            }

            // Direct power counts only if at least one occluding neighbour set a bit.
            if (this.getBlockPower(at, offsetPosition, bits) > 0 && bits > 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isBlockFacePowered(BlockPosition position, EnumDirection fromDirection) {
        return world.isBlockFacePowered(position, fromDirection);
    }

    @Override
    public boolean isBlockFacePowerAtLeast(BlockPosition position, EnumDirection fromDirection, int minimum) {
        return world.isBlockFacePowerAtLeast(position, fromDirection, minimum);
    }

    @Override
    public int getBlockFacePower(BlockPosition position, EnumDirection fromDirection) {
        return world.getBlockFacePower(position, fromDirection);
    }

    @Override
    public boolean isBlockIndirectlyPowered(BlockPosition position) {
        // The six neighbours are fetched into one array, and that same array is passed to every
        // face check below.
        LazyArray<IBlockData> firstLayer = this.firstIterationOut(position);

        for (EnumDirection direction : EnumDirection.values()) {
            BlockPosition nextPosition = position.shift(direction);
            if (this.isBlockFacePowered(nextPosition, firstLayer, direction)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isDispenserIndirectlyPowered(BlockPosition position, EnumDirection checkFirst) {
        LazyArray<IBlockData> firstLayer = this.firstIterationOut(position);

        // Tests the checkFirst face before the others, so a hit there returns early; the faces
        // tested are the same six as in isBlockIndirectlyPowered.
        if (this.isBlockFacePowered(position.shift(checkFirst), firstLayer, checkFirst)) {
            return true;
        } else {
            for (EnumDirection direction : EnumDirection.values()) {
                if (direction == checkFirst) {
                    continue;
                }

                BlockPosition nextPosition = position.shift(direction);
                if (this.isBlockFacePowered(nextPosition, firstLayer, direction)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public boolean isBUDPowered(BlockPosition position, EnumDirection checkFirst) {
        return isDispenserPowered0(position, checkFirst, true);
    }

    /**
     * Checks checkFirst, then the HORIZONTALFIRST directions other than it, and with firstCheck
     * true repeats once at the block above. The recursive call passes false, so the search goes at
     * most one block up.
     */
    private boolean isDispenserPowered0(BlockPosition position, EnumDirection checkFirst, boolean firstCheck) {
        LazyArray<IBlockData> firstLayer = this.firstIterationOut(position);

        if (this.isBlockFacePowered(position.shift(checkFirst), firstLayer, checkFirst)) {
            return true;
        } else {
            for (EnumDirection direction : EnumDirection.EnumDirectionLimit.HORIZONTALFIRST.getDirections()) {
                if (direction == checkFirst) {
                    continue;
                }

                BlockPosition nextPosition = position.shift(direction);
                if (this.isBlockFacePowered(nextPosition, firstLayer, direction)) {
                    return true;
                }
            }

            if (firstCheck && isDispenserPowered0(position.up(), checkFirst, false)) {
                return true;
            }

            return false;
        }
    }

    private LazyArray<IBlockData> firstIterationOut(BlockPosition position) {
        // Index i maps to the block at position shifted by EnumDirection.fromType1(i), covering
        // six indices; callers read it by direction ordinal.
        return new LazyArray<>(i -> this.world.getTypeWithChunkSafe(position.shift(EnumDirection.fromType1(i)), this.world.getCurrentNTChunk()), 6);
    }

    /**
     * One extra position to test, offset from the face's neighbour, together with the
     * from-directions whose bits decide how its power is checked; each table entry has one or two
     * of them.
     */
    static class CheckNode {
        /**
         * The places this can come from.
         */
        List<EnumDirection> fromPossibilities;
        /**
         * The offset from the current place.
         */
        EnumDirection offset;

        CheckNode(EnumDirection positionOffset, List<EnumDirection> fromPossibilities) {
            this.fromPossibilities = fromPossibilities;
            this.offset = positionOffset;
        }
    }
}
