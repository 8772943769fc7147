/*
 * Keeps a fixed-size array whose slots are filled by calling the supplier with the slot index on
 * first get, then returns the stored object on later gets. The size is fixed at construction and
 * never changes.
 */
package com.fenvalin.winespigot.coll.arrays;

import java.util.function.Function;

/**
 * A simple implementation of an array that generates items on use.
 */
public class LazyArray<E> {
    private final Function<Integer, E> supplier;
    private final Object[] backingArray;

    public LazyArray(Function<Integer, E> supplier, int size) {
        this.supplier = supplier;
        this.backingArray = new Object[size];
    }

    public E get(int index) {
        boundsCheck(index);

        Object obj = backingArray[index];
        // Null marks an empty slot, so a supplier that returns null is called again on every get
        // for that index.
        if(obj == null){
            obj = supplier.apply(index);
            backingArray[index] = obj;
            return (E) obj;
        }

        return (E) obj;
    }

    public int size() {
        return backingArray.length;
    }

    private void boundsCheck(int index) {
        // Valid indices run from 0 to size - 1; with size 4, index 4 or -1 throws.
        if(index < 0 || index >= backingArray.length) throw new ArrayIndexOutOfBoundsException(String.format("Index %s is out of bounds!", index));
    }
}
