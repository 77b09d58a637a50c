/*
 * Turns a flat list into collapsible groups: each EXPANDABLE_ITEM row heads the rows after it, up
 * to the next EXPANDABLE_ITEM row or the list's end. Expanding or collapsing only flips those
 * rows' visible flag and notifies the changed range. getItemViewType then reports hidden rows as
 * HIDDEN_ITEM, so they can get their own holder. toggleItems is the usual entry point, and in
 * accordion mode it also closes every other open group. The backing list and size() are inherited
 * from ListRecyclerAdapter.
 */
package com.melsaro.mobilepoker.ui.common.recycler.adapter;

import android.view.View;

import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;

public class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ListItem> extends ListRecyclerAdapter<T> {

  public static final int MODE_NORMAL = 0;
  public static final int MODE_ACCORDION = 1;

  private static final int ARROW_ROTATION_DURATION = 150;

  /**
   * MODE_NORMAL lets several groups stay open at once; toggleItems reads MODE_ACCORDION only after
   * an expand.
   */
  private int mode = MODE_NORMAL;

  public static final int NO_PARENT = -1;

  public ExpandableRecyclerAdapter(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<T> recyclerViewBinder) {
    super(itemHolderFactory, recyclerViewBinder, false);
  }

  @Override
  public int getItemCount() {
    return size();
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, so a row's id changes whenever rows before it are inserted or removed.
    return position;
  }

  /**
   * Reads the group's state from the row after it, so position must not be the last index. Returns
   * the new state, true after expanding. notify refreshes only the group row itself, because the
   * child range is already notified by collapseItems or expandItems.
   */
  public boolean toggleItems(final int position, boolean notify) {

    boolean expanded = isExpanded(position);
    if (expanded) {
      collapseItems(position);
    } else {
      expandItems(position);
      if (mode == MODE_ACCORDION) {
        // collapseAllExcept skips this position, so the group that was just opened stays open.
        collapseAllExcept(position);
      }
    }
    if (notify) {
      notifyItemChanged(position);
    }

    return !expanded;
  }

  /**
   * Any row type other than EXPANDABLE_ITEM counts as a child, NON_EXPANDABLE_ITEM included.
   * Throws if position is the last index, because position + 1 is read before any bounds check.
   */
  public void collapseItems(int position) {
    int itemIndex;
    ListItem listItem = list.get(itemIndex = position + 1);
    while (listItem.ItemType != RecyclerItemType.EXPANDABLE_ITEM) {
      listItem.visible = false;
      itemIndex++;
      if(list.size() > itemIndex) listItem = list.get(itemIndex);
      else break;
    }
    // itemIndex stops at the next header or the list's end; for a group at 2 with children 3
    // and 4 and a header at 5, the two rows from 3 change.
    notifyItemRangeChanged(position + 1, itemIndex - position - 1);
  }

  /**
   * Mirrors collapseItems with visible set to true. Reaching the end sets itemIndex to
   * list.size(), so a last group at 7 in a 10-row list notifies 2 rows from 8.
   */
  public void expandItems(int position) {
    int itemIndex;
    ListItem listItem = list.get(itemIndex = position + 1);
    while (listItem.ItemType != RecyclerItemType.EXPANDABLE_ITEM) {
      listItem.visible = true;
      itemIndex++;
      if (list.size() > itemIndex) listItem = list.get(itemIndex);
      else break;
    }
    notifyItemRangeChanged(position + 1, itemIndex - position - 1);
  }

  /**
   * A group followed directly by another group reads that group's own flag, which the ListItem
   * constructor sets to true.
   */
  protected boolean isExpanded(int position) {
    return list.get(position + 1).visible;
  }

  /**
   * Linear scan that returns the first group row with a matching ItemId. Child rows with the same
   * id are ignored. Returns null when there is no match.
   */
  public T getParentItem(int id) {
    for (ListItem item : list) {
      if (item.ItemType == RecyclerItemType.EXPANDABLE_ITEM && item.ItemId == id) return (T) item;
    }
    return null;
  }

  /**
   * Matches on the ItemId and ItemParentId pair rather than on object identity. Returns NO_PARENT
   * (-1) when the pair is absent.
   */
  public int getPositionForItem(T nodeData) {
    for(int i = 0; i < list.size(); i++){
      ListItem item = list.get(i);
      if(nodeData.ItemId == item.ItemId && nodeData.ItemParentId == item.ItemParentId){
        return i;
      }
    }
    return NO_PARENT;
  }

  @Override
  public int getItemViewType(int position) {
    ListItem listItem = list.get(position);

    return listItem.visible == true ? listItem.ItemType : RecyclerItemType.HIDDEN_ITEM;
  }

  public void updateItem(int position, T item) {
    list.set(position, item);
    notifyItemChanged(position);
  }

  /**
   * A row's type and ids are final, and only visible changes. Group and NON_EXPANDABLE_ITEM rows
   * start visible, and every other type starts hidden, so groups begin collapsed.
   */
  public static class ListItem {
    public final int ItemParentId;
    public final int ItemId;
    public final int ItemType;

    public boolean visible;

    public ListItem(int listItemType, int itemId, int parentId) {
      ItemType = listItemType;
      ItemId = itemId;
      ItemParentId = parentId;
      visible = listItemType == RecyclerItemType.EXPANDABLE_ITEM || listItemType == RecyclerItemType.NON_EXPANDABLE_ITEM;
    }
  }

  public void collapseAll() {
    collapseAllExcept(NO_PARENT);
  }

  /**
   * groupIndex is a list position; NO_PARENT matches no index, so every group collapses. Hidden
   * rows report HIDDEN_ITEM, so only visible groups are checked. Each collapse also notifies its
   * group row through toggleItems.
   */
  public void collapseAllExcept(int groupIndex) {
    for (int i = list.size() - 1; i >= 0; i--) {
      if(i == groupIndex) continue;
      if (getItemViewType(i) == RecyclerItemType.EXPANDABLE_ITEM && isExpanded(i)) {
        toggleItems(i, true);
      }
    }
  }

  /**
   * The group rows themselves are not notified; only each child range is.
   */
  public void expandAll() {
    for (int i = list.size() - 1; i >= 0; i--) {
      if (getItemViewType(i) == RecyclerItemType.EXPANDABLE_ITEM && !isExpanded(i)) expandItems(i);
    }
  }

  /**
   * Rotation is absolute, so repeated calls leave the arrow at 180 degrees. closeArrow returns it
   * to 0, both over 150 ms.
   */
  public static void openArrow(final View v) {
    v.animate().setDuration(ARROW_ROTATION_DURATION).rotation(180);
  }

  public static void closeArrow(final View v) {
    v.animate().setDuration(ARROW_ROTATION_DURATION).rotation(0);
  }



  public void setMode(int mode) {
    this.mode = mode;
  }
}
