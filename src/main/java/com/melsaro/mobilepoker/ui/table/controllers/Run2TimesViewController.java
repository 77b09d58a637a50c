/*
 * Shows the table's run-it-twice state in a single text view. init must run first, because it
 * binds the view and opens the lobby preference storage that initState reads. initState resolves
 * the state, then sets the label and colour. The Null subclass overrides both methods with no-ops,
 * so it binds nothing.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.graphics.Color;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class Run2TimesViewController {

    private LobbySettingsPreferenceStorage storage;
    private StockActivity stockActivity;
    private PokerTextView run2Times;

    public void init(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
        run2Times = stockActivity.findViewById(R.id.run2timeState);
        storage = new LobbySettingsPreferenceStorage(stockActivity);
    }

    public void initState(Run2TimesState state) {
        Run2TimesState r2tGlobalState = storage.getR2tGlobalState();
        // NOT_SET means the table carries no state of its own, so the stored global preference is
        // used instead.
        if (state == Run2TimesState.NOT_SET) {
            state = r2tGlobalState;
        }

        // Only OFF is grey and every other state is green, while only ASK gets the ask label.
        int textColor = state == Run2TimesState.OFF ? Color.GRAY : Color.GREEN;
        String textToShow = state == Run2TimesState.ASK ?
                stockActivity.getString(R.string.run2time_label_ask) :
                stockActivity.getString(R.string.run2time_label);

        run2Times.setText(textToShow);
        run2Times.setTextColor(textColor);
    }

    public static class Null extends Run2TimesViewController {
        @Override
        public void init(StockActivity stockActivity) {
        }

        @Override
        public void initState(Run2TimesState state) {
        }
    }
}
