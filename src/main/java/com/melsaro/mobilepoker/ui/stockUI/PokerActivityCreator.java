/*
 * Static helpers that pair an explicit intent for an activity class with an optional argument
 * bundle in a PokerActivityCreationData; getIntent gives the bare intent alone.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the intents of the app's screens, for StockActivity.startPokerActivity and for
 * notifications.
 */
public final class PokerActivityCreator {

    /**
     * Holds only static methods, so no instances are made.
     */
    private PokerActivityCreator() {
    }

    public static StockActivity.PokerActivityCreationData create(Context context, Class<? extends Activity> activityClass) {
        // Screens opened without arguments carry a null bundle.
        return create(context, activityClass, null);
    }

    /**
     * The bundle, when not null, reaches the new screen through StockActivity.getIntentBundle.
     */
    public static StockActivity.PokerActivityCreationData create(Context context, Class<? extends Activity> activityClass, Bundle bundle) {
        return new StockActivity.PokerActivityCreationData(getIntent(context, activityClass), bundle);
    }

    public static Intent getIntent(Context context, Class<? extends Activity> activityClass) {
        // The intent names its target class directly, so no intent filter is involved.
        return new Intent(context, activityClass);
    }
}
