package com.melsaro.mobilepoker.ui.table.controllers;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionPerformActionData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.customViews.ImBackFlashingAnimationDrawable;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class SitOutViewController {

    private AppCompatTextView tableSeatOutIAmBack;

    public void init(StockActivity activity, ScreenOrientation orientation) {
        tableSeatOutIAmBack = activity.findViewById(R.id.table_seat_out_i_am_back);
        tableSeatOutIAmBack.setBackgroundDrawable(ResourcesCompat.getDrawable(
                activity.getResources(),
                R.drawable.leave_table_sitout_iam_back,
                activity.getTheme()));
        // The animated drawable becomes the final background and is started once, here.
        AnimationDrawable animationDrawable = new ImBackFlashingAnimationDrawable(activity.getResources());
        tableSeatOutIAmBack.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();

        // A tap only sends the local request. The button's visibility changes only when
        // setVisibility is next called with updated player data.
        tableSeatOutIAmBack.setOnClickListener(v -> activity.sendLocalMessage(
                LocalUserInteractionRequest.perform(LocalUserInteractionPerformActionData.PerformActionType.SIT_OUT_I_AM_BACK)
        ));
    }

    public void setVisibility(TableData tableData, PlayerData myplayer) {
        // The button is shown only when no hand replay is displayed, the local player is known and
        // their status is anything other than READY. Replays and a null player always hide it.
        if (!tableData.isHandReplay() && myplayer != null) {

            if (myplayer.getStatus() == PlayerStatus.READY.getValue()) {
                tableSeatOutIAmBack.setVisibility(View.GONE);
            } else {
                tableSeatOutIAmBack.setVisibility(View.VISIBLE);
            }
        } else {
            tableSeatOutIAmBack.setVisibility(View.GONE);
        }
    }

    public static class Null extends SitOutViewController {
        @Override
        public void init(StockActivity activity, ScreenOrientation orientation) {
        }

        @Override
        public void setVisibility(TableData tableData, PlayerData myPlayer) {
        }
    }
}
