/*
 * Adapter for RecyclerDifferItemData rows that can update by diffing: DiffUtil compares the shown
 * list with a copy of the new one, and the moves, inserts, removals and changes it finds are sent
 * to this adapter as separate notices. When diffing is off, or the empty-list row would appear or
 * vanish, every row is rebound instead.
 */
package com.melsaro.mobilepoker.ui.common.recycler.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerDifferItemData;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that can move, insert and change only the rows that differ between two lists,
 * instead of rebinding them all.
 */
public class RecyclerAdapterWithDiffer extends ListRecyclerAdapter<RecyclerDifferItemData> {

    public RecyclerAdapterWithDiffer(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<RecyclerDifferItemData> recyclerViewBinder) {
        super(itemHolderFactory, recyclerViewBinder);
    }

    /**
     * With useDiffer the rows are compared to the shown ones; otherwise, or when either list is
     * empty (the empty-list row comes or goes), every row is rebound.
     */
    public void updateList(List<RecyclerDifferItemData> newList, boolean useDiffer) {
        // The diff knows nothing of the empty-list row, so it runs only when both lists hold
        // items; going from 0 to 3 items rebinds everything.
        setList(newList, useDiffer && !list.isEmpty() && !newList.isEmpty());
    }

    /**
     * Protected so subclasses can decide themselves when diffing is allowed; with useDiffer true,
     * neither list should be empty.
     */
    protected void setList(List<RecyclerDifferItemData> newList, boolean useDiffer) {
        if (!useDiffer) {
            notify(newList);
            return;
        }
        List<RecyclerDifferItemData> oldList = list;
        // Copied so later changes to the caller's list do not alter the rows the diff and the
        // adapter use.
        List<RecyclerDifferItemData> copy = new ArrayList<>(newList);
        // Computed synchronously on the calling thread, against the list still shown.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(oldList, copy));
        // Swapped before dispatching so the notices are applied against the new list's size and
        // items.
        list = copy;
        // Diff positions are list indexes; this adapter is built without a header, so they equal
        // adapter positions.
        result.dispatchUpdatesTo(this);
    }

    private static class DiffCallback extends DiffUtil.Callback {
        private final List<RecyclerDifferItemData> oldList;
        private final List<RecyclerDifferItemData> newList;

        DiffCallback(List<RecyclerDifferItemData> oldList, List<RecyclerDifferItemData> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            RecyclerDifferItemData oldItem = oldList.get(oldItemPosition);
            RecyclerDifferItemData newItem = newList.get(newItemPosition);
            // Class and id together, so rows of two different classes may share an id without
            // being matched.
            return oldItem.getClass() == newItem.getClass() && oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Equal items keep their row; unequal contents of the same item produce a change
            // notice and a rebind of that row.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }
}
