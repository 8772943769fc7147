package com.fenvalin.winespigot.coll.maps;

import java.util.Map;
import java.util.Set;

import net.minecraft.server.v1_8_R3.BlockPosition;

public interface ChunkColumn<V> extends Iterable<V> {

    V add(BlockPosition p, V v);
    V remove(BlockPosition p);
    V get(BlockPosition p);
    int size();
    Set<Map.Entry<BlockPosition, V>> entries();
    void clear();

    default boolean checkValidLocation(BlockPosition p) {
        // Accepts only y from 0 to 255 inclusive, so y = -1 and y = 256 are both rejected.
        return !(p.getY() < 0) && !(p.getY() > 255);
    }
}
