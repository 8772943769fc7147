/*
 * Maps block positions to values in two steps: the position's chunk column is packed into one long
 * key, and a linked list within that column is then searched. put creates a column on first use,
 * while get and remove return null for non-position keys and for columns never created. clear
 * drops the columns; softClear only empties them, so they stay in the map for reuse. size walks
 * all columns on every call, and entrySet builds a new copied set on each call.
 */
package com.fenvalin.winespigot.coll.maps;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import net.minecraft.server.v1_8_R3.BlockPosition;

/**
 * A point map with no bound on its area: entries are grouped by the chunk column (x >> 4, z >> 4)
 * they lie in, one {@link ChunkColumn} per column. Positions outside the heights a column accepts
 * are not stored.
 */
public class UnboundedCSPointMap<V> extends AbstractMap<BlockPosition, V> implements ChunkStylePointMap<V> {
    /**
     * One column per chunk column ever written to. remove and softClear leave the emptied columns
     * in place.
     */
    private final Long2ObjectMap<ChunkColumn<V>> columns = new Long2ObjectOpenHashMap<>();

    /**
     * Packs the chunk x into the high 32 bits and the chunk z into the low 32 bits. Masking z
     * stops a negative z from sign-extending over the x half. For example, (-20, 10, 40) gives
     * chunk (-2, 2), because the arithmetic shift rounds down, and so the key 0xFFFFFFFE00000002.
     */
    private static long columnKey(BlockPosition p) {
        return ((long) (p.getX() >> 4) << 32) | ((p.getZ() >> 4) & 0xFFFFFFFFL);
    }

    @Override
    public V get(Object key) {
        // The instanceof test also turns a null key into a null result, without an exception.
        if (!(key instanceof BlockPosition)) return null;
        ChunkColumn<V> column = columns.get(columnKey((BlockPosition) key));
        return column == null ? null : column.get((BlockPosition) key);
    }

    @Override
    public V put(BlockPosition key, V value) {
        // Returns the value replaced, or null both for a new position and for one the column
        // refuses. A column is created before the check, even when the column then refuses the
        // position.
        return columns.computeIfAbsent(columnKey(key), k -> new LinkedChunkColumn<>()).add(key, value);
    }

    @Override
    public V remove(Object key) {
        if (!(key instanceof BlockPosition)) return null;
        ChunkColumn<V> column = columns.get(columnKey((BlockPosition) key));
        // An emptied column is kept; it counts 0 toward size.
        return column == null ? null : column.remove((BlockPosition) key);
    }

    @Override
    public int size() {
        // O(number of columns). The count is not cached, so a map holding many empty columns still
        // pays for each of them.
        int size = 0;
        for (ChunkColumn<V> column : columns.values()) {
            size += column.size();
        }
        return size;
    }

    @Override
    public void clear() {
        columns.clear();
    }

    /**
     * Empties every column but keeps the column objects, so refilling the same area allocates no
     * new columns.
     */
    public void softClear() {
        // Columns stay in the map, so a later put at the same positions finds its column ready,
        // and size adds up to zero.
        for (ChunkColumn<V> column : columns.values()) {
            column.clear();
        }
    }

    /**
     * A snapshot of the entries; it cannot be changed.
     */
    @Override
    public Set<Map.Entry<BlockPosition, V>> entrySet() {
        // A HashSet, so the newest-first order within each column is not kept across the whole
        // set.
        Set<Map.Entry<BlockPosition, V>> entries = new HashSet<>();
        for (ChunkColumn<V> column : columns.values()) {
            entries.addAll(column.entries());
        }
        return Collections.unmodifiableSet(entries);
    }

    /**
     * One chunk column's entries as a doubly linked list of {@link Node}s, newest first.
     */
    @SuppressWarnings("unchecked")
    private static class LinkedChunkColumn<V> implements ChunkColumn<V> {
        /**
         * Newest entry first. size is kept in step by add, remove and clear, so it never needs a
         * walk.
         */
        private Node head;
        private int size;

        /**
         * Linear scan by equals(), so an equal but distinct BlockPosition finds the entry. The
         * cost grows with the number of entries in this column.
         */
        private Node find(BlockPosition p) {
            for (Node node = head; node != null; node = node.next) {
                if (node.key.equals(p)) return node;
            }
            return null;
        }

        @Override
        public V add(BlockPosition p, V v) {
            // A refused position is neither stored nor replaced, and the caller gets null, the
            // same as for a new entry.
            if (!checkValidLocation(p)) return null;
            Node node = find(p);
            // Existing key: the value is swapped in place, so the list order and size do not
            // change.
            if (node != null) {
                V old = (V) node.value;
                node.value = v;
                return old;
            }
            // Pushed at the head, so the newest entry comes first in entries() and in iteration.
            node = new Node(p, v);
            node.next = head;
            if (head != null) head.previous = node;
            head = node;
            size++;
            return null;
        }

        @Override
        public V remove(BlockPosition p) {
            Node node = find(p);
            if (node == null) return null;
            // A node with no previous node is the head, so the head moves to its successor.
            if (node.previous != null) node.previous.next = node.next;
            else head = node.next;
            // The node's own links are left as they are; only its neighbours are relinked.
            if (node.next != null) node.next.previous = node.previous;
            size--;
            return (V) node.value;
        }

        @Override
        public V get(BlockPosition p) {
            Node node = find(p);
            return node == null ? null : (V) node.value;
        }

        @Override
        public int size() {
            return size;
        }

        @Override
        public Set<Map.Entry<BlockPosition, V>> entries() {
            // A LinkedHashSet keeps the newest-first order of the list.
            Set<Map.Entry<BlockPosition, V>> entries = new LinkedHashSet<>();
            for (Node node = head; node != null; node = node.next) {
                entries.add(new AbstractMap.SimpleImmutableEntry<>(node.key, (V) node.value));
            }
            return entries;
        }

        @Override
        public void clear() {
            // Dropping the head makes the whole chain unreachable, with no walk over its nodes.
            head = null;
            size = 0;
        }

        @Override
        public Iterator<V> iterator() {
            return new Iterator<V>() {
                // Starts from the head as it is when iterator() is called. remove() is not
                // overridden, so the interface default throws UnsupportedOperationException.
                private Node next = head;

                @Override
                public boolean hasNext() {
                    return next != null;
                }

                @Override
                public V next() {
                    // Follows the Iterator contract: calling past the end throws instead of
                    // returning null.
                    if (next == null) throw new NoSuchElementException();
                    V value = (V) next.value;
                    next = next.next;
                    return value;
                }
            };
        }
    }
}
