/*
 * A TreeSet in which the comparator decides identity. addOrUpdate finds a stored item that
 * compares equal, lets onReplace see the old and the new item, and then swaps them. Subclasses
 * override onReplace to carry state across the swap.
 */
package com.melsaro.mobilepoker.model;

import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * Sorted set whose comparator also decides identity: an item that compares equal to a stored one
 * replaces it rather than being added beside it.
 */
public class PokerDataSet<T> extends TreeSet<T> {

    public PokerDataSet(Comparator<? super T> comparator) {
        super(comparator);
    }

    public void addOrUpdate(T item) {
        // Replacement is tried first because TreeSet.add ignores an item whose equal is already
        // stored.
        if (!update(item)) {
            add(item);
        }
    }

    public void addOrUpdateAll(Collection<? extends T> items) {
        for (T item : items) {
            addOrUpdate(item);
        }
    }

    /**
     * Replaces the stored item that compares equal to the given one. Returns false, and adds
     * nothing, when no such item is stored.
     */
    public boolean update(T item) {
        // ceiling returns the smallest stored item not below the given one, so it is the match
        // only when the comparator gives 0; with ids 3 and 8 stored, item 5 finds 8 and returns
        // false.
        T stored = ceiling(item);
        if (stored == null || comparator().compare(stored, item) != 0) {
            return false;
        }

        onReplace(stored, item);
        // Removing first is required, because add would otherwise keep the stored item and drop
        // the new one.
        remove(stored);
        add(item);
        return true;
    }

    /**
     * Called just before the stored item is replaced by the new one; does nothing here.
     */
    protected void onReplace(T stored, T item) {
    }
}
