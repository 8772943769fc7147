package com.fenvalin.winespigot.coll.maps;

import net.minecraft.server.v1_8_R3.BlockPosition;

/*
    An entry in the map.
 */
class Node {
    /*
        The next node in the map.
     */
    Node next;
    /*
        The previous node in the map.
     */
    Node previous;
    /*
        The value of the node.
     */
    Object value;
    /*
        The key of the node.
     */
    BlockPosition key;

    /**
     * Links start as null and are set by the owning map when the node is linked in.
     */
    Node(BlockPosition key, Object value) {
        this.key = key;
        this.value = value;
    }
}
