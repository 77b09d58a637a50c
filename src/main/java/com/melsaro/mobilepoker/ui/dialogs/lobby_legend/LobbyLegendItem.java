/*
 * One legend row, holding its feature id, icon, label and enabled flag, and deriving its view type
 * and expandable parent from them.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_legend;

import com.melsaro.mobilepoker.ui.common.recycler.adapter.ExpandableRecyclerAdapter;

public class LobbyLegendItem extends ExpandableRecyclerAdapter.ListItem {

    final int drawableId;
    final int stringId;
    final boolean enabled;
    final int id;

    // view type: 6 for enabled items, 5 for the expandable header, 1 for collapsible items
    public LobbyLegendItem(final int id, final int drawableId, final int stringId, final boolean enabled, final int expandableId) {
        // Enabled items get -1 as their expandable id, so they stand on their own. For example, a
        // disabled item built with Integer.MAX_VALUE gets type 1 and parent MAX_VALUE, which is
        // the id of the "more" header.
        super((enabled) ? 6 : (expandableId == -1) ? 5 : 1, id, (enabled) ? -1 : expandableId);

        this.id = id;
        this.drawableId = drawableId;
        this.stringId = stringId;
        this.enabled = enabled;
    }

}
