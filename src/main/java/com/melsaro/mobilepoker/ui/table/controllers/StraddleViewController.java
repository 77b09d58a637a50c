/*
 * Drives one ImageView as the straddle toggle. init finds and hides it, updateIconVisibility shows
 * or hides it, and updateIconState paints the current state and rebinds the tap; init must run
 * before the other two. A tap sends a SetStraddleRequest with the opposite of the last state
 * painted. The view changes only when updateIconState is called again with new table data. The
 * Null subclass ignores every call.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.widget.ImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetStraddleRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * The straddle toggle of the table: shown while the table offers straddles, lit while the user's
 * straddle is on; a tap asks the server to switch it.
 */
public class StraddleViewController {
    private static final float ALPHA_ON = 1f;
    /**
     * The off state is dimmed, not hidden, so the toggle can still be tapped.
     */
    private static final float ALPHA_OFF = 0.4f;

    private ImageView straddleButton;

    public void init(StockActivity stockActivity) {
        straddleButton = stockActivity.findViewById(R.id.straddle_toggle);
        AndroidUtil.hideView(straddleButton);
    }

    public void updateIconVisibility(boolean visible) {
        if (visible) {
            AndroidUtil.showView(straddleButton);
        } else {
            AndroidUtil.hideView(straddleButton);
        }
    }

    /**
     * The listener is set again on each update, so a tap always asks for the opposite of the
     * latest state of this table.
     */
    public void updateIconState(StockActivity stockActivity, TableData tableData) {
        boolean straddleOn = tableData.isStraddleOnForTable();
        // Selected state and alpha are both set, so the layout can style either one.
        straddleButton.setSelected(straddleOn);
        straddleButton.setAlpha(straddleOn ? ALPHA_ON : ALPHA_OFF);
        // The table id and the state are captured as values, so the listener never reads tableData
        // after this call.
        int tableId = tableData.getTableInformation().getId();
        straddleButton.setOnClickListener(v -> stockActivity.sendMessage(SetStraddleRequest.create(tableId, !straddleOn)));
    }

    public static class Null extends StraddleViewController {
        @Override
        public void init(StockActivity stockActivity) {
        }

        @Override
        public void updateIconVisibility(boolean visible) {
        }

        @Override
        public void updateIconState(StockActivity stockActivity, TableData tableData) {
        }
    }
}
