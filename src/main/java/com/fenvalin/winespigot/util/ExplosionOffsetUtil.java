package com.fenvalin.winespigot.util;

import com.fenvalin.winespigot.WineSpigotConfig;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.minecraft.server.v1_8_R3.Block;
import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Blocks;
import net.minecraft.server.v1_8_R3.Chunk;
import net.minecraft.server.v1_8_R3.EntityTNTPrimed;
import net.minecraft.server.v1_8_R3.Explosion;
import net.minecraft.server.v1_8_R3.IBlockData;
import net.minecraft.server.v1_8_R3.ImmutableBlockPosition;
import net.minecraft.server.v1_8_R3.Material;
import net.minecraft.server.v1_8_R3.MathHelper;
import net.minecraft.server.v1_8_R3.Tuple;

/**
 * Important utility class which is responsible
 * for offsets during explosions.
 */
public class ExplosionOffsetUtil {

    /**
     * A node in the ray.
     */
    public static class Node {
        /**
         * Equality and hashing use only the position, not the links or the hit counts.
         */
        BlockPosition self;
        Node next;
        /**
         * offsetHash packs each coordinate plus 8 into its own byte, which assumes offsets in
         * -8..247 on Y/Z and fits 8 bits only for small ones. For example, (1, 0, -2) gives
         * (9<<16)|(8<<8)|6.
         */
        int offsetHash, hits = 0;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Node node = (Node) o;
            return Objects.equals(self, node.self);
        }

        @Override
        public int hashCode() {
            return Objects.hash(self);
        }
    }

    private static final List<Node> nodes;

    static {
        BlockPosition origin = BlockPosition.ZERO;

        // We have to pre-process the offsets.
        Node root = new Node();
        root.self = origin;
        Node current = root;
        List<Node> toReturn = new ArrayList<>();
        for (double[][] offset : Explosion.OFFSETS) {
            BlockPosition lastBlockPos = origin;
            int subIter = 0;
            // This matches the vanilla ray step of 0.225 per iteration from strength 4, so
            // offset[] must hold one entry per step.
            for (float remaining = 4.0f; remaining > 0.0f; remaining -= 0.22500001f) {
                double[] firstOffset = offset[subIter++];
                double offsetX = firstOffset[0] + 0.5d;
                double offsetY = firstOffset[1] + 0.5d;
                double offsetZ = firstOffset[2] + 0.5d;

                BlockPosition blockposition = new ImmutableBlockPosition(offsetX, offsetY, offsetZ);
                // Consecutive steps that land in the same block become one node with a hit count,
                // so one lookup covers all of those steps.
                if (!lastBlockPos.equals(blockposition)) {
                    Node newNode = new Node();
                    newNode.self = blockposition;
                    newNode.hits = 1;
                    newNode.offsetHash = (((blockposition.getX() + 8) << 16) | ((blockposition.getY() + 8) << 8) | (blockposition.getZ() + 8));
                    current.next = newNode;
                    current = newNode;
                    lastBlockPos = blockposition;
                } else {
                    current.hits++;
                }
            }
            toReturn.add(root);
            root = new Node();
            root.self = origin;
            current = root;
        }

        nodes = toReturn;
    }


    /**
     * Get the set of blocks which were hit during
     * an explosion.
     * <p>
     * Optimized to only implement cache blocks which
     * are direct linear calculations.
     *
     * @param explosion The explosion to iterate over.
     * @return The set of blocks which were hit.
     */
    public static Set<BlockPosition> getFromExplosion(Explosion explosion) {
        Set<BlockPosition> positions = new HashSet<>(128);
        Int2ObjectMap<Tuple<Float, Boolean>> cacheResults = new Int2ObjectOpenHashMap<>(128);
        // Both the per-step decay and the starting strength below scale with the stack size of the
        // explosion.
        float toSubtract = 0.22500001f * explosion.amount;
        // The chunk holding the explosion centre is passed as a hint to speed up block lookups.
        Chunk chunk = explosion.world.getChunkAt(MathHelper.floor(explosion.posX) >> 4, MathHelper.floor(explosion.posZ) >> 4);

        for (Node ray : nodes) {
            Node current = ray;

            float strength = 4.0f * explosion.amount;
            while (current != null && strength > 0.0) {
                // Results are cached by relative offset and shared by every ray, so a block is
                // checked once per explosion. A cached barrier stops any later ray that reaches
                // it.
                Tuple<Float, Boolean> result = cacheResults.get(current.offsetHash);
                if (result != null) {
                    if (result.b()) { // Block is a barrier.
                        break;
                    } else {
                        // A cached block still costs the decay and resistance for each of this
                        // node's hits.
                        strength -= current.hits * toSubtract;
                        strength -= current.hits * result.a();
                        current = current.next;
                        continue;
                    }
                }

                BlockPosition cPosition = new BlockPosition(explosion.posX + current.self.getX(), explosion.posY + current.self.getY(), explosion.posZ + current.self.getZ());

                float subtraction;
                IBlockData blockData = explosion.world.getTypeWithChunkSafe(cPosition, chunk);
                Block block = blockData.getBlock();

                // First thing to check is if you're water. If so, we are done.
                if (block.getMaterial() == Material.WATER) {
                    cacheResults.put(current.offsetHash, new Tuple<>(0.0f, true));
                    break;
                }

                // We now have an immediate concern, are you not air? Then we do damage.
                if (block.getMaterial() != Material.AIR) {
                    // If we have a protection plugin, we will no longer keep looking.
                    if (explosion.world.protectionBlockHandler.handle(explosion.world, cPosition.getX(), cPosition.getZ())) {
                        cacheResults.put(current.offsetHash, new Tuple<>(0.0f, true));
                        break;
                    }
                    int durability = explosion.world.getDurability(cPosition);
                    if (durability != 0) {
                        if ((block == Blocks.OBSIDIAN || block == Blocks.BEDROCK) && !(explosion.source instanceof EntityTNTPrimed) && WineSpigotConfig.onlyDamageFromTnT) {
                            cacheResults.put(current.offsetHash, new Tuple<>(0.0f, true));
                            break;
                        }
                        if (cPosition.getY() < WineSpigotConfig.preventBedrockBreakingUnderY && block == Blocks.BEDROCK) {
                            cacheResults.put(current.offsetHash, new Tuple<>(0.0f, true));
                            break;
                        }
                        float blockResistance = explosion.source != null ? explosion.source.a(explosion, explosion.world, cPosition, blockData) : blockData.getBlock().a(null);
                        if (blockResistance < 0.0) {
                            cacheResults.put(current.offsetHash, new Tuple<>(0.0f, true));
                            break;
                        }

                        // A negative durability stops the ray without caching, so later rays check
                        // the block again.
                        if (durability < 0) {
                            break;
                        } else {
                            // Resistance is multiplied by the smaller of durability and stack
                            // size. It is subtracted here only when the stack is large enough to
                            // break the block; otherwise it is charged below, once the block has
                            // been recorded.
                            subtraction = (blockResistance + 0.3f) * 0.3F * Math.min(durability, explosion.amount);
                            if (explosion.amount >= durability) {
                                strength -= subtraction;
                            }
                        }
                    } else {
                        float blockResistance = explosion.source != null ? explosion.source.a(explosion, explosion.world, cPosition, blockData) : blockData.getBlock().a(null);
                        subtraction = (blockResistance + 0.3F) * 0.3F;
                        if (blockResistance < 0.0) {
                            cacheResults.put(current.offsetHash, new Tuple<>(0.0f, true));
                            break;
                        } else if (subtraction > explosion.size) {
                            cacheResults.put(current.offsetHash, new Tuple<>(0.0f, true));
                            break;
                        }

                        strength -= subtraction;
                    }

                    // Only blocks inside build height 0..255 that the source agrees to break are
                    // added. Only those are cached as passable with their cost.
                    if (strength > 0.0f && (explosion.source == null || explosion.source.a(explosion, explosion.world, cPosition, blockData, strength)) && cPosition.getY() < 256 && cPosition.getY() >= 0) {
                        cacheResults.put(current.offsetHash, new Tuple<>(subtraction, false));
                        positions.add(cPosition);
                    }

                    // The first hit was already subtracted above unless the stack was too weak
                    // for the block's durability, so the remaining hits on this node, or all of
                    // them, cost subtraction each, as they do when the block is read from the cache.
                    strength -= (current.hits - (explosion.amount < durability ? 0 : 1)) * subtraction;
                } else {
                    cacheResults.put(current.offsetHash, new Tuple<>(0.0f, false));
                }

                strength -= current.hits * toSubtract;
                current = current.next;
            }
        }
        return positions;
    }
}
