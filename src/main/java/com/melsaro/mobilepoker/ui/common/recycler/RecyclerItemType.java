/*
 * Integer view-type codes for recycler rows; ExpandableRecyclerAdapter marks group rows with
 * EXPANDABLE_ITEM and reports invisible rows as HIDDEN_ITEM.
 */
package com.melsaro.mobilepoker.ui.common.recycler;

public class RecyclerItemType {

  public static final int ITEM = 1;
  public static final int HEADER = 2;
  public static final int EMPTY_LIST = 3;
  public static final int BANNER_ITEM = 4;
  public static final int EXPANDABLE_ITEM = 5;
  public static final int NON_EXPANDABLE_ITEM = 6;
  public static final int HIDDEN_ITEM = 7;
}
