/*
 * Moves the club fields of SettingsData through a Bundle and shows them in the lobby's club panel.
 * It also answers the server's join and leave results with toasts, plus a local message when
 * membership changes. init must run before updateDataFromSettings, because that method writes to
 * the views init looks up. The Null subclass gives every instance method an empty body, so a lobby
 * without the panel can hold one and call it like the real controller.
 */
package com.melsaro.mobilepoker.ui.joinclub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserIsInClubRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * The lobby's club panel: the club of the settings (name and description) while clubs are on,
 * and the server's answers to joining or leaving a club.
 */
public class ClubController {

    /**
     * These keys are shared by createClubBundleFromSettings and updateDataFromSettings; the two
     * stay in step only while both use these constants.
     */
    private static final String CLUB_ENABLED = "club_enabled";
    private static final String CLUB_NAME = "club_name";
    private static final String CLUB_DESCRIPTION = "club_description";

    private View clubContainer;
    private PokerTextView clubName;
    private PokerTextView clubDescription;

    public static Bundle createClubBundleFromSettings(SettingsData settingsData) {
        // Initial capacity 3 matches the three entries put below.
        Bundle bundle = new Bundle(3);
        bundle.putBoolean(CLUB_ENABLED, settingsData.isClubEnabled());
        bundle.putString(CLUB_NAME, settingsData.getClubName());
        bundle.putString(CLUB_DESCRIPTION, settingsData.getClubDescription());
        return bundle;
    }

    public void init(StockActivity stockActivity) {
        clubContainer = stockActivity.findViewById(R.id.club_container);
        clubName = stockActivity.findViewById(R.id.club_name);
        clubDescription = stockActivity.findViewById(R.id.club_description);
    }

    /**
     * The panel shows only while clubs are on and the settings name a club.
     */
    public void updateDataFromSettings(StockActivity stockActivity, String serverHttp, Bundle clubBundle) {
        String name = clubBundle.getString(CLUB_NAME);
        // Both conditions must hold: enabled with a null or empty name hides the panel, and a
        // bundle without CLUB_ENABLED reads false, which also hides it.
        if (clubBundle.getBoolean(CLUB_ENABLED) && !TextUtils.isEmpty(name)) {
            clubName.setText(name);
            // The description is set as is, with no emptiness check, so an empty description still
            // shows the panel with a blank second line.
            clubDescription.setText(clubBundle.getString(CLUB_DESCRIPTION));
            AndroidUtil.showView(clubContainer);
        } else {
            AndroidUtil.hideView(clubContainer);
        }
    }

    public void onJoinToClub(StockActivity stockActivity, String clubName, String referralType) {
        // Membership changes send LocalUserIsInClubRequest with true here and false on leave; the
        // no-change and not-found answers only show a toast.
        stockActivity.sendLocalMessage(LocalUserIsInClubRequest.create(true));
        // The club name fills the format argument of lobby_club_joined, and the join message stays
        // up longer than the other messages.
        PokerToast.showToast(stockActivity, stockActivity.getString(R.string.lobby_club_joined, clubName), Toast.LENGTH_LONG);
    }

    public void onNoChange(StockActivity stockActivity) {
        PokerToast.showToast(stockActivity, stockActivity.getString(R.string.lobby_club_no_change), Toast.LENGTH_SHORT);
    }

    public void onClubNotFound(StockActivity stockActivity, String referralType) {
        PokerToast.showToast(stockActivity, stockActivity.getString(R.string.lobby_club_not_found), Toast.LENGTH_SHORT);
    }

    public void onLeave(StockActivity stockActivity, String referralType) {
        stockActivity.sendLocalMessage(LocalUserIsInClubRequest.create(false));
        PokerToast.showToast(stockActivity, stockActivity.getString(R.string.lobby_club_left), Toast.LENGTH_SHORT);
    }

    /**
     * Controller of a lobby without the club panel (portrait).
     */
    public static class Null extends ClubController {
        @Override
        public void init(StockActivity stockActivity) {
        }

        @Override
        public void updateDataFromSettings(StockActivity stockActivity, String serverHttp, Bundle clubBundle) {
        }

        @Override
        public void onJoinToClub(StockActivity stockActivity, String clubName, String referralType) {
        }

        @Override
        public void onNoChange(StockActivity stockActivity) {
        }

        @Override
        public void onClubNotFound(StockActivity stockActivity, String referralType) {
        }

        @Override
        public void onLeave(StockActivity stockActivity, String referralType) {
        }
    }
}
