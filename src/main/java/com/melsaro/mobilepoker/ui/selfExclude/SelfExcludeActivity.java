/*
 * Self-exclusion screen built on StockActivity: it gives the title, the action-bar theme and one
 * layout for every orientation, and links a SelfExcludeViewController to itself. Once
 * self-exclusion succeeds, it shows a short confirmation toast and then sends a local logout
 * request.
 */
package com.melsaro.mobilepoker.ui.selfExclude;

import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.SelfExclusionCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

public class SelfExcludeActivity extends StockActivity implements SelfExclusionCallback {

    /**
     * Starts as the Null variant so the field is never null before createControllers swaps in the
     * real controller.
     */
    SelfExcludeViewController selfExcludeViewController = new SelfExcludeViewController.Null();

    @Override
    public void createControllers(final ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        selfExcludeViewController = new SelfExcludeViewController();
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        // Inits whichever controller the field holds, so if createControllers has not run first,
        // the Null placeholder is the one initialised.
        selfExcludeViewController.init(this);
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.self_exclude);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_self_exclude;
    }

    @Override
    public void onSelfExclude() {
        PokerToast.showToast(this, "You have been successfully self excluded.", Toast.LENGTH_SHORT);
        // The toast is shown before the logout request goes out.
        sendLocalMessage(LocalLogoutRequest.create());
    }
}
