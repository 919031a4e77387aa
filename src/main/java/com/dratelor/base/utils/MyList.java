package com.dratelor.base.utils;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * A list of items keyed by an int (a device keys its channels by channel number), kept in key
 * order.
 */
public class MyList<T> {

    private final SparseArray<T> mItems = new SparseArray<>();

    /**
     * Puts the item under the given key, replacing any item with that key.
     */
    public void add(int key, T item) {
        mItems.put(key, item);
    }

    /**
     * Appends the item under the key after the largest one; the first item gets key 1, as
     * channel numbers start at 1.
     */
    public void add(T item) {
        int size = mItems.size();
        int key = size == 0 ? 1 : mItems.keyAt(size - 1) + 1;
        mItems.put(key, item);
    }

    /**
     * The item with this key, or null.
     */
    public T get(int key) {
        return mItems.get(key);
    }

    /**
     * The item at this position in key order.
     */
    public T getWithIndex(int index) {
        return mItems.valueAt(index);
    }

    /**
     * The key at this position in key order.
     */
    public int keyAt(int index) {
        return mItems.keyAt(index);
    }

    public int size() {
        return mItems.size();
    }

    /**
     * A new list of the items in key order.
     */
    public ArrayList<T> toList() {
        int size = mItems.size();
        ArrayList<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(mItems.valueAt(i));
        }
        return list;
    }
}
