package com.fenvalin.winespigot.object;

import com.fenvalin.winespigot.WineSpigotConfig;
import com.fenvalin.winespigot.coll.maps.UnboundedCSPointMap;

import it.unimi.dsi.fastutil.bytes.ByteOpenHashSet;
import it.unimi.dsi.fastutil.bytes.ByteSet;
import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_8_R3.Blocks;
import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.EntityTNTPrimed;
import net.minecraft.server.v1_8_R3.IBlockData;
import net.minecraft.server.v1_8_R3.ImmutableBlockPosition;
import net.minecraft.server.v1_8_R3.MathHelper;
import net.minecraft.server.v1_8_R3.Tuple;
import net.minecraft.server.v1_8_R3.World;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.craftbukkit.v1_8_R3.util.LongHash;
import org.bukkit.event.entity.CreatureSpawnEvent;

/**
 * Groups entities by block column (floored X and Z). Columns come out in the order they first
 * received an element, and each element carries its insertion index.
 */
public class OrderedColumnList<E extends Entity> {
    // The amount of items in this list.
    private int totalCount = 0;
    // The amount of items in the entity list when the first element was inserted.
    private int offset = 0;
    /**
     * Offset is captured on the first insert of a batch and reset only when getNextQueue finds the
     * map empty.
     */
    private boolean hasSetOffset = false;

    // The map containing the elements.
    private final Long2ObjectLinkedOpenHashMap<List<Tuple<E, Integer>>> orderedMap = new Long2ObjectLinkedOpenHashMap<>();
    // A cache containing the columns which have been dispensed into this tick.
    private final LongSet cacheSet = new LongOpenHashSet();

    private final World world;

    public OrderedColumnList(World world) {
        this.world = world;
    }

    /**
     * @return the amount of elements in this list.
     */
    public int getTotalCount() {
        return this.totalCount;
    }

    /**
     * @return the offset of this list.
     */
    public int getOffset() {
        return this.offset;
    }

    /**
     * @return the next column queue.
     */
    public List<Tuple<E, Integer>> getNextQueue() {
        // Draining the last column resets count and offset. The column cache is kept, so
        // dispensedThisTick still works until resetCache.
        if (this.orderedMap.isEmpty()) {
            this.totalCount = 0;
            this.hasSetOffset = false;
            this.offset = 0;

            return null;
        }

        // The linked map yields the oldest column first; within it, entries are reordered by
        // ascending entity id.
        final List<Tuple<E, Integer>> remove = this.orderedMap.removeFirst();
        remove.sort(this.comparator);

        return remove;
    }

    private final Comparator<Tuple<E, Integer>> comparator = Comparator.comparingInt(o -> o.a().getId());

    /**
     * Checks if something has been dispensed by this map.
     * @param key the key to check for.
     * @return true if {@code key} has been dispensed by this map.
     */
    public boolean dispensedThisTick(long key) {
        return this.cacheSet.contains(key);
    }

    /**
     * Resets the cache of this list.
     */
    public void resetCache() {
        this.cacheSet.clear();
    }

    /**
     * Puts a new element into this list.
     * @param e the element to insert.
     */
    public void putElement(E e) {
        if (!this.hasSetOffset) {
            this.hasSetOffset = true;
            // Entity list size at the first insert, so the batch can later be reinserted starting
            // at this index.
            this.offset = this.world.entityList.size();
        }

        // Floored, so x = -0.5 falls in column -1, not 0.
        final long columnHash = LongHash.toLong(MathHelper.floor(e.locX), MathHelper.floor(e.locZ));

        if (this.orderedMap.containsKey(columnHash)) {
            this.orderedMap.get(columnHash).add(new Tuple<>(e, this.totalCount));
        } else {
            List<Tuple<E, Integer>> v = new LinkedList<>();
            v.add(new Tuple<>(e, this.totalCount));
            this.orderedMap.put(columnHash, v);

            // Only new columns are recorded. They stay recorded after getNextQueue removes them.
            this.cacheSet.add(columnHash);
        }

        // Also the next insertion index, so indices run 0 to totalCount - 1 and index
        // dispersalArray.
        totalCount++;
    }

    public static class Disperser {
        /**
         * Static and shared by every call; softClear runs at the end of each disperse.
         */
        private static final UnboundedCSPointMap<IBlockData> blockCache = new UnboundedCSPointMap<>();
        // Preloaded array for dispersal.
        private static EntityTNTPrimed[] dispersalArray = new EntityTNTPrimed[1024];

        /**
         * Disperses TNT from a {@link OrderedColumnList}.
         * @param worldServer the world server to disperse TNT from.
         */
        public static void disperse(WorldServer worldServer) {
            // If there's no entries, return.
            if (worldServer.columnQueue.getTotalCount() == 0) {
                return;
            }

            EntityTNTPrimed lastSpawned = null;
            // Iterate the map, merging entities down.
            List<Tuple<EntityTNTPrimed, Integer>> nextMergeQueue;
            // Must be read before draining, because getNextQueue resets the count to 0 once the
            // map is empty.
            int maximumPossible = worldServer.columnQueue.getTotalCount();
            if (maximumPossible > dispersalArray.length) {
                // Grown so every insertion index fits; it never shrinks.
                dispersalArray = new EntityTNTPrimed[maximumPossible];
            }

            // Also read before draining, since draining resets the offset to 0.
            final int offset = worldServer.columnQueue.getOffset();  // The truncate offset
            // 256 = TNT heights 0-255

            // Contains current highest TNT at given heights.
            EntityTNTPrimed[] atHeights = WineSpigotConfig.strictColumnBasedDispensing ? new EntityTNTPrimed[256] : null;
            while ((nextMergeQueue = worldServer.columnQueue.getNextQueue()) != null) {
                EntityTNTPrimed toMergeInto = null; // The current entity being merged into
                // The index to insert at.
                int indexToInsert = worldServer.entityList.size();
                // Example: TNT at Y 10, 11 and 13 gives minima 10 and maxima 13.
                int minima = 257;       // Initialize at an above 256 value, so it gets replaced by the first TNT instance.
                int maxima = -1;        // Initialize at a below 0 value, so it gets replaced by the first TNT instance.
                // The unique Y values for the TNT within this TNT column.
                ByteSet uniqueYs = new ByteOpenHashSet();
                for (Tuple<EntityTNTPrimed, Integer> tuple : nextMergeQueue) {
                    EntityTNTPrimed tntPrimed = tuple.a();

                    // TNT that can't merge in its column keeps its own slot.
                    if (tntPrimed.cantMergeInColumn) {
                        // A TNT that can't merge stays in its own insertion slot and lists only
                        // its own id.
                        tntPrimed.otherOffsets.add(tntPrimed.getId());
                        dispersalArray[tuple.b()] = tntPrimed;

                        continue;
                    }

                    if (toMergeInto == null) {
                        // The target is the first mergeable TNT by id, and it takes that TNT's
                        // insertion slot.
                        indexToInsert = tuple.b();
                        toMergeInto = tntPrimed;
                        minima = (int) tntPrimed.locY;
                        maxima = (int) tntPrimed.locY;
                        // The byte cast keeps 0 to 255 distinct (200 becomes -56), so the set size
                        // still counts unique heights.
                        uniqueYs.add((byte) tntPrimed.locY);
                        toMergeInto.otherOffsets.add(toMergeInto.getId());
                    } else {
                        // Get new maxima and minima if they're above/below
                        if (tntPrimed.locY > maxima) {
                            maxima = (int) tntPrimed.locY;
                        }
                        if (tntPrimed.locY < minima) {
                            minima = (int) tntPrimed.locY;
                        }

                        toMergeInto.amount += tntPrimed.amount;
                        toMergeInto.otherOffsets.add(tntPrimed.getId());
                        uniqueYs.add((byte) tntPrimed.locY);
                    }
                }

                // Null if the queue was empty or none of its TNT could merge in the column.
                if (toMergeInto != null) {
                    // If the column has gaps between its Y levels, merge it in separate segments.
                    if (uniqueYs.size() - 1 < maxima - minima && WineSpigotConfig.strictColumnBasedDispensing) {
                        // Ys 10, 11 and 13 give 3 unique values; 3 - 1 = 2 < 13 - 10 = 3, so the
                        // column has a gap.
                        EntityTNTPrimed previous = null;
                        // Reset toMergeInto, if it will be performing other merges.
                        toMergeInto.amount = 1;
                        // Undo the whole-column merge from the loop above; segments rebuild
                        // amounts and offsets from scratch.
                        toMergeInto.otherOffsets.clear();
                        int insertAt = 0;
                        // Sort by Y.
                        nextMergeQueue.sort(Comparator.comparingDouble(o -> o.a().locY));
                        // Last TNT processed in the sorted column.

                        EntityTNTPrimed lastInLine = null;
                        // Runs in Y order. Each segment ends where the next TNT is more than 1.2
                        // blocks above the last one seen.
                        for (int iter = 0; iter < nextMergeQueue.size(); iter++) {
                            final Tuple<EntityTNTPrimed, Integer> tuple = nextMergeQueue.get(iter);
                            if (!tuple.a().cantMergeInColumn) {
                                // Each TNT lists its own id before being merged or placed.
                                tuple.a().otherOffsets.add(tuple.a().getId());

                                if (previous == null) {
                                    previous = tuple.a();
                                    insertAt = tuple.b();
                                    lastInLine = tuple.a();
                                } else {

                                    EntityTNTPrimed current = tuple.a();
                                    // If TNT is more than 1.2 blocks apart.
                                    double diff = current.locY - lastInLine.locY;
                                    // Measured against lastInLine, the last TNT seen, not against
                                    // the segment's target.
                                    if (diff > 1.2) {
                                        final int yLocation = (int) previous.locY;
                                        // atHeights holds segment and column targets placed
                                        // earlier in this call, indexed by truncated Y.
                                        if (atHeights[yLocation] != null) {
                                            // Perform axis merge down, axis merge will be verified to work by axisMerge.
                                            boolean result = axisMerge(worldServer, previous, atHeights[yLocation]);
                                            if (!result) {
                                                // {@code previous} was merged into the TNT at this height, start a new segment.
                                                lastInLine = current;
                                                previous = current;
                                                insertAt = tuple.b();

                                                continue;
                                            }
                                        }

                                        // previous survived and is placed, replacing any earlier
                                        // entry at that height.
                                        atHeights[yLocation] = previous;
                                        dispersalArray[insertAt] = previous;

                                        previous = current;
                                        insertAt = tuple.b();
                                    } else {
                                        // Merge neighbouring TNT into the one with the lower id.
                                        if (current.getId() < previous.getId()) {
                                            // Current has the lower id, so it becomes the merge target.
                                            previous.mergeInto(current);
                                            // The lower id is the survivor, and the segment's slot
                                            // follows it.
                                            previous = current;
                                            insertAt = tuple.b();
                                        } else {
                                            // Previous has the lower id, so merge into it.
                                            current.mergeInto(previous);
                                        }
                                    }

                                    lastInLine = current;
                                }
                            }
                        }

                        // Handle last TNT position, once every TNT in the column has been seen.
                        final int yLocation = (int) previous.locY;
                        if (atHeights[yLocation] != null) {
                            // Perform axis merge down, axis merge will be verified to work by axisMerge.
                            boolean result = axisMerge(worldServer, previous, atHeights[yLocation]);
                            if (!result) {
                                // {@code previous} was merged into the TNT at this height.
                                continue;
                            }
                        }

                        atHeights[yLocation] = previous;
                        dispersalArray[insertAt] = previous;

                        // Gapped columns never become lastSpawned and skip the axis merge below.
                        continue;
                    }

                    // lastSpawned is null for the first placed column, which makes axisMerge
                    // return true.
                    boolean result = axisMerge(worldServer, toMergeInto, lastSpawned);
                    // On false, toMergeInto has died and its slot stays empty.
                    if (!result) {
                        // The entity was merged into {@code lastSpawned}, which does not need changing.
                        continue;
                    }

                    lastSpawned = toMergeInto;
                    dispersalArray[indexToInsert] = toMergeInto;
                    if (atHeights != null) {
                        // atHeights is only allocated in strict mode.
                        atHeights[(int) toMergeInto.locY] = toMergeInto;
                    }
                }
            }

            // Runs after every column is processed, because axis merges can kill TNT placed
            // earlier; dead entries are skipped there.
            disperseArray(worldServer, offset);

            // Increment the batch number and reset the column cache.
            EntityTNTPrimed.batchNumber++;
            // Cleared only after dispersal, since axisMerge consults the cache during it.
            worldServer.columnQueue.resetCache();

            // Soft clear the block cache.
            blockCache.softClear();
        }

        // Note: lastSpawned is a nullable variable.
        // Returns false if toMergeInto was merged into lastSpawned and died.
        private static boolean axisMerge(WorldServer worldserver, EntityTNTPrimed toMergeInto, EntityTNTPrimed lastSpawned) {
            // If axis merge is on, and the two TNTs are within one block of each other vertically.
            if (WineSpigotConfig.doAxisMerge && lastSpawned != null && lastSpawned.locY + 1 >= toMergeInto.locY && lastSpawned.locY - 1 <= toMergeInto.locY) {
                // Dead TNT is never merged; toMergeInto is reported as alive.
                if (toMergeInto.dead || lastSpawned.dead) {
                    return true;
                }

                int mlocX = MathHelper.floor(toMergeInto.locX);
                int mlocZ = MathHelper.floor(toMergeInto.locZ);
                int tlocX = MathHelper.floor(lastSpawned.locX);
                int tlocZ = MathHelper.floor(lastSpawned.locZ);

                // If the two TNTs share neither an X nor a Z coordinate, they can't be axis merged.
                if (mlocX != tlocX && mlocZ != tlocZ) {
                    // They must share X or Z to lie on one axis.
                    return true;
                }

                if (mlocX != tlocX) {
                    // Z is equal here, so only X is walked. A distance of 32 or more skips merging
                    // and returns true at the end.
                    int dist = mlocX - tlocX;
                    // Absolute distance less than 32.
                    if (dist > -32 && dist < 32) {
                        // Check each block between them.
                        if (dist < 0) {
                            // Walks from next to toMergeInto up to lastSpawned inclusive. Example:
                            // mlocX = 3 and tlocX = 5 checks columns 4 and 5.
                            for (int i = mlocX + 1; i <= tlocX; i++) {
                                // If nothing was dispensed in this column this tick, don't merge.
                                long key = LongHash.toLong(i, mlocZ);
                                // Every column crossed must have received TNT this tick.
                                if (!worldserver.columnQueue.dispensedThisTick(key)) {
                                    return true;
                                }

                                // Check that the block in between is air or liquid.
                                ImmutableBlockPosition blockposition = new ImmutableBlockPosition(i, toMergeInto.locY, toMergeInto.locZ);
                                // Block lookups are memoized until softClear at the end of
                                // disperse.
                                IBlockData type = blockCache.get(blockposition);
                                if (type == null) {
                                    type = worldserver.getType(blockposition);

                                    blockCache.put(blockposition, type);
                                }

                                // Only air or liquid at toMergeInto's height lets the walk
                                // continue.
                                if (type.getBlock().getMaterial().isLiquid() || type.getBlock() == Blocks.AIR) {
                                    continue;
                                }

                                return true;
                            }
                        } else {
                            for (int i = mlocX - 1; i >= tlocX; i--) {
                                // If nothing was dispensed in this column this tick, don't merge.
                                long key = LongHash.toLong(i, mlocZ);
                                if (!worldserver.columnQueue.dispensedThisTick(key)) {
                                    return true;
                                }

                                // Check that the block in between is air or liquid.
                                ImmutableBlockPosition blockposition = new ImmutableBlockPosition(i, toMergeInto.locY, toMergeInto.locZ);
                                IBlockData type = blockCache.get(blockposition);
                                if (type == null) {
                                    type = worldserver.getType(blockposition);

                                    blockCache.put(blockposition, type);
                                }

                                if (type.getBlock().getMaterial().isLiquid() || type.getBlock() == Blocks.AIR) {
                                    continue;
                                }

                                return true;
                            }
                        }

                        // The lower id survives and absorbs the other's amount and offsets. The
                        // return value says whether toMergeInto survived.
                        if (lastSpawned.getId() < toMergeInto.getId()) {
                            lastSpawned.amount += toMergeInto.amount;
                            lastSpawned.otherOffsets.addAll(toMergeInto.otherOffsets);
                            toMergeInto.die();

                            return false;
                        } else {
                            toMergeInto.amount += lastSpawned.amount;
                            toMergeInto.otherOffsets.addAll(lastSpawned.otherOffsets);
                            lastSpawned.die();

                            return true;
                        }
                    }
                } else if (mlocZ != tlocZ) {
                    // X is equal here, so only Z is walked, with the same rules as the X case.
                    int dist = mlocZ - tlocZ;
                    // Absolute distance less than 32.
                    if (dist > -32 && dist < 32) {
                        // Check each block between them.
                        if (dist < 0) {
                            for (int i = mlocZ + 1; i <= tlocZ; i++) {
                                // If nothing was dispensed in this column this tick, don't merge.
                                long key = LongHash.toLong(mlocX, i);
                                if (!worldserver.columnQueue.dispensedThisTick(key)) {
                                    return true;
                                }

                                // Check that the block in between is air or liquid.
                                ImmutableBlockPosition blockposition = new ImmutableBlockPosition(toMergeInto.locX, toMergeInto.locY, i);
                                IBlockData type = blockCache.get(blockposition);
                                if (type == null) {
                                    type = worldserver.getType(blockposition);

                                    blockCache.put(blockposition, type);
                                }

                                if (type.getBlock().getMaterial().isLiquid() || type.getBlock() == Blocks.AIR) {
                                    continue;
                                }

                                return true;
                            }
                        } else {
                            for (int i = mlocZ - 1; i >= tlocZ; i--) {
                                // If nothing was dispensed in this column this tick, don't merge.
                                long key = LongHash.toLong(mlocX, i);
                                if (!worldserver.columnQueue.dispensedThisTick(key)) {
                                    return true;
                                }

                                // Check that the block in between is air or liquid.
                                ImmutableBlockPosition blockposition = new ImmutableBlockPosition(toMergeInto.locX, toMergeInto.locY, i);
                                IBlockData type = blockCache.get(blockposition);
                                if (type == null) {
                                    type = worldserver.getType(blockposition);

                                    blockCache.put(blockposition, type);
                                }

                                if (type.getBlock().getMaterial().isLiquid() || type.getBlock() == Blocks.AIR) {
                                    continue;
                                }

                                return true;
                            }
                        }

                        if (lastSpawned.getId() < toMergeInto.getId()) {
                            lastSpawned.amount += toMergeInto.amount;
                            lastSpawned.otherOffsets.addAll(toMergeInto.otherOffsets);
                            toMergeInto.die();

                            return false;
                        } else {
                            toMergeInto.amount += lastSpawned.amount;
                            toMergeInto.otherOffsets.addAll(lastSpawned.otherOffsets);
                            lastSpawned.die();

                            return true;
                        }
                    }
                }
            }

            // No merge happened, and toMergeInto is alive.
            return true;
        }

        // Disperses the TNT into the entity list, inserting each living TNT at the next index after the offset.
        // If that index is past the end of the entity list, the TNT is appended instead.
        private static void disperseArray(WorldServer world, int offset) {
            // Counts only live entries, so they are packed at consecutive indices after offset.
            int actuallyInserted = 0;

            // Prepare all of the entities in this batch.
            // This is done so that all TNTs within this batch can recognize each other.
            Set<EntityTNTPrimed> allTNTThisCycle = new HashSet<>();

            // Walks the whole array, not just this batch's count, and nulls every slot so no entry
            // carries into the next call.
            for (int index = 0; index < dispersalArray.length; index++) {
                EntityTNTPrimed entityTNTPrimed = dispersalArray[index];
                dispersalArray[index] = null;

                if (entityTNTPrimed != null && !entityTNTPrimed.dead) {
                    // Set up the entity's list of all the TNTs within the batch.
                    entityTNTPrimed.tntsInThisCycle = allTNTThisCycle;
                    // Tag the TNT with the current batch number.
                    entityTNTPrimed.batch = EntityTNTPrimed.batchNumber;

                    // Every TNT in the batch holds the same set, which is filled while this loop
                    // runs.
                    allTNTThisCycle.add(entityTNTPrimed);

                    // This preserves the order of the TNT by inserting it at consecutive indices after the offset.
                    int newIndex = (actuallyInserted++) + offset;
                    // If the index is within the list
                    if (newIndex <= world.entityList.size()) {
                        // newIndex equal to the list size appends at the end. A larger index falls
                        // back to addEntity.
                        world.addEntityWithIndex(entityTNTPrimed, CreatureSpawnEvent.SpawnReason.DEFAULT, newIndex);
                    } else {
                        // Fallback
                        world.addEntity(entityTNTPrimed);
                    }
                }
            }
        }
    }
}
