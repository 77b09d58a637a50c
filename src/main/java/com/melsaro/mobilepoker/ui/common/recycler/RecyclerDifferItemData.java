/*
 * Base for rows compared by RecyclerAdapterWithDiffer, which matches rows by class together with
 * an id fixed at construction.
 */
package com.melsaro.mobilepoker.ui.common.recycler;

/**
 * A row of a RecyclerAdapterWithDiffer. Two rows are the same item when they are of the same class
 * and have the same id; their contents are the same when they are equal.
 */
public abstract class RecyclerDifferItemData {

    /**
     * Without an equals override in the subclass, every new instance counts as changed content and
     * is rebound.
     */
    private final int id;

    protected RecyclerDifferItemData(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
