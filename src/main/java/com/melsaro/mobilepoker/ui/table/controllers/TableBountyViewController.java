/*
 * Shows the ring bounty badge on the table and its info popup, and serves as the anchor for bounty
 * chip animations. init binds the views and builds the popup. parseBounty shows the badge only
 * when the table carries a positive bounty, and makes a tap on it open the popup. resetState hides
 * the badge.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.customViews.ChipsView;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class TableBountyViewController {

    private RelativeLayout tableBountyLayout;
    private PokerTextView tableBountyTextView;
    protected PopupWindow popupWindow;

    public void init(StockActivity stockActivity) {
        tableBountyLayout = stockActivity.findViewById(R.id.tableBountyLayout);
        tableBountyTextView = stockActivity.findViewById(R.id.tableBountyTextView);

        // Touches outside the popup dismiss it, and as a non-focusable window it leaves input with
        // the table.
        popupWindow = new PopupWindow(
                LayoutInflater.from(stockActivity).
                        inflate(R.layout.bounty_info_pop_up_layout, null),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
    }

    public void resetState() {
        AndroidUtil.hideView(tableBountyLayout);
    }

    /**
     * A bounty of zero or less hides the badge, while a positive one is formatted with the table's
     * currency and shown.
     */
    public void parseBounty(TableData tableData) {
        if (tableData.getTableInformation().getRingBounty() > 0) {
            String bountyPrize = tableData.getCurrencyData().getUserFriendlyValue(tableData.getTableInformation().getRingBounty());
            tableBountyTextView.setText(bountyPrize);
            tableBountyLayout.setOnClickListener(v -> openPopupWindow());
            AndroidUtil.showView(tableBountyLayout);
        } else {
            AndroidUtil.hideView(tableBountyLayout);
        }

    }

    private void openPopupWindow() {
        // The negative vertical offset of one badge height lifts the popup so it opens over the
        // badge rather than below it, aligned to its right edge.
        popupWindow.showAsDropDown(tableBountyLayout, 0, -tableBountyLayout.getHeight(), Gravity.RIGHT);
    }

    /**
     * For a won bounty, chips fly out of the badge here; animateBountyCollected moves a player's
     * chips into it.
     */
    public void animateBountyWon(ChipsView gatheringChipView, BountyRingData bountyRingData) {
        gatheringChipView.moveFromViewAnimation(tableBountyLayout);
    }

    public void animateBountyCollected(ChipsView playerChipsView, BountyRingData bountyRingData) {
        playerChipsView.moveToViewAnimation(tableBountyLayout);
    }
}
