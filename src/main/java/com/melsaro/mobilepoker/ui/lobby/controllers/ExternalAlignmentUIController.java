/*
 * Looks up the lobby's external alignment button and makes a tap send
 * InitiateExternalAlignmentRequest through the activity. updateVisibility shows or hides the
 * button, so init must run first to set the view it uses. The Null subclass does nothing in either
 * method, for a lobby layout without the button.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.InitiateExternalAlignmentRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * The lobby button of the external alignment, shown while the server reports it active; a tap
 * asks the server for the alignment page, which the lobby then opens.
 */
public class ExternalAlignmentUIController {

    private View alignmentButton;

    public void init(StockActivity stockActivity) {
        alignmentButton = stockActivity.findViewById(R.id.external_alignment_button);
        // The listener holds the activity passed to init and sends through that activity on every
        // tap.
        alignmentButton.setOnClickListener(v -> stockActivity.sendMessage(InitiateExternalAlignmentRequest.create()));
    }

    /**
     * true shows the button and false hides it; calling it before init dereferences a null view.
     */
    public void updateVisibility(boolean visible) {
        if (visible) {
            AndroidUtil.showView(alignmentButton);
        } else {
            AndroidUtil.hideView(alignmentButton);
        }
    }

    public static class Null extends ExternalAlignmentUIController {
        @Override
        public void init(StockActivity stockActivity) {
        }

        @Override
        public void updateVisibility(boolean visible) {
        }
    }
}
