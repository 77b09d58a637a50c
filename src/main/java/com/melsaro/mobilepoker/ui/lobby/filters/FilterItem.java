/*
 * Holds the data of one row of the expandable filter list. The first constructor makes a group
 * header of EXPANDABLE_ITEM type, and the other two make options of ITEM type, passing the item
 * and parent ids up to ListItem.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ExpandableRecyclerAdapter;

/**
 * One row of the filter drawer: a group header (its parent id is -1) showing the chosen value, or
 * an option of the group named by its parent id.
 */
public class FilterItem extends ExpandableRecyclerAdapter.ListItem {

    /**
     * Set only for headers; options always carry 0.
     */
    public final int filterNameId;
    /**
     * Headers are never sub-headers and always count as enabled, so only an option can be a
     * disabled sub-header.
     */
    public final boolean isSubHeader;
    public final boolean isSubHeaderEnabled;
    /**
     * The chosen value for a header, the option's own value for an option.
     */
    public int filterValue;

    /**
     * A group header: filterNameId is the string resource of the group's name.
     */
    public FilterItem(int filterNameId, int itemId, int filterValue, int parentId) {
        super(RecyclerItemType.EXPANDABLE_ITEM, itemId, parentId);
        this.filterNameId = filterNameId;
        this.filterValue = filterValue;
        this.isSubHeader = false;
        this.isSubHeaderEnabled = true;
    }

    /**
     * An ordinary, selectable option of the group parentId.
     */
    public FilterItem(int itemId, int filterValue, int parentId) {
        this(itemId, filterValue, parentId, false, true);
    }

    /**
     * An option that may be a sub-header: sub-headers sit flush left, and a disabled one cannot be
     * chosen.
     */
    public FilterItem(int itemId, int filterValue, int parentId, boolean isSubHeader, boolean isSubHeaderEnabled) {
        // ITEM type is what sets options apart from headers for the adapter; filterNameId stays 0
        // because an option has no group name of its own.
        super(RecyclerItemType.ITEM, itemId, parentId);
        this.filterNameId = 0;
        this.filterValue = filterValue;
        this.isSubHeader = isSubHeader;
        this.isSubHeaderEnabled = isSubHeaderEnabled;
    }
}
