/*
 * Generic RecyclerView adapter that keeps the shown items in a list it replaces on each update,
 * leaves holder creation to an ItemHolderFactory, and leaves row filling and non-special view
 * types to a RecyclerViewBinder. Row counts and types come from that list plus an optional header
 * row, so each update method swaps the list before sending the matching notice.
 */
package com.melsaro.mobilepoker.ui.common.recycler.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items. With a header, position 0 is a RecyclerItemType.HEADER row and the
 * items start at position 1. An empty list shows one RecyclerItemType.EMPTY_LIST row, so the
 * holder factory must build a holder (EmptyItemViewHolder) for that type. Other rows take the
 * binder's view type. Positions given to the binder and to getItem are adapter positions.
 */
public class ListRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced, not edited in place, by the update methods, each of which stores its own copy, so
     * later changes to a caller's list are not seen until the next update.
     */
    protected List<T> list = new ArrayList<>();
    protected final RecyclerViewBinder<T> recyclerViewBinder;
    private final ItemHolderFactory itemHolderFactory;
    /**
     * Fixed at construction; shifts every item one position down.
     */
    private final boolean hasHeader;

    public ListRecyclerAdapter(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<T> recyclerViewBinder) {
        this(itemHolderFactory, recyclerViewBinder, false);
    }

    public ListRecyclerAdapter(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<T> recyclerViewBinder, boolean hasHeader) {
        this.itemHolderFactory = itemHolderFactory;
        this.recyclerViewBinder = recyclerViewBinder;
        this.hasHeader = hasHeader;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return itemHolderFactory.createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItem gives null for the header and empty-list rows, so the binder must accept a null
        // item.
        recyclerViewBinder.onBindViewHolder(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        // An empty list still counts one row for the placeholder: a header with no items gives 2
        // rows, a header with 3 items gives 4.
        return getHeaderCount() + (list.isEmpty() ? 1 : list.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The header test comes first, so an empty list with a header shows the header at 0 and
        // the empty-list row at 1.
        if (hasHeader && position == 0) {
            return RecyclerItemType.HEADER;
        }
        if (list.isEmpty()) {
            return RecyclerItemType.EMPTY_LIST;
        }
        // The binder receives the adapter position, which with a header is one more than the list
        // index.
        return recyclerViewBinder.getItemType(position);
    }

    /**
     * The item shown at the adapter position, or null for the header and the empty-list rows.
     */
    public T getItem(int position) {
        // Example: with a header, position 3 maps to index 2, while position 0 gives -1 and so
        // null.
        int index = position - getHeaderCount();
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public int size() {
        return list.size();
    }

    /**
     * Returns the live list, not a copy; editing it changes what the adapter reports without any
     * notice being sent.
     */
    public List<T> getList() {
        return list;
    }

    /**
     * Shows a copy of the given items and rebinds every row.
     */
    public void notify(List<T> items) {
        // Every row is redrawn, which also covers switching to or from the empty-list row.
        list = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /**
     * Shows newList, which holds the old items with itemCount new ones from positionStart.
     */
    public void notifyItemRangeInserted(List<T> newList, int positionStart, int itemCount) {
        // The list is set first so the counts RecyclerView reads after this notice already include
        // the inserted rows; positions are adapter positions.
        list = new ArrayList<>(newList);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * Shows newList, which holds the old items less the itemCount ones from positionStart.
     */
    public void notifyItemRangeRemoved(List<T> newList, int positionStart, int itemCount) {
        // Same order as for inserts: new list first, then the removal notice.
        list = new ArrayList<>(newList);
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * Rebinds itemCount rows from positionStart.
     */
    protected void notifyItemChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    private int getHeaderCount() {
        return hasHeader ? 1 : 0;
    }
}
