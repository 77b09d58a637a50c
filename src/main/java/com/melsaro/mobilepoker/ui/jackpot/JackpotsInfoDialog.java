/*
 * Dialog showing the first jackpot tied to one ring table: its name, its description with web
 * addresses made tappable, and its prize pool formatted in the table's currency. The table id
 * travels in the arguments that makeBundle builds. onDialogViewCreated reads that id and finds the
 * text views. When the game service connects, the table summary supplies the currency and the
 * jackpot ids, and the dialog dismisses itself if there is no summary.
 */
package com.melsaro.mobilepoker.ui.jackpot;

import android.app.Dialog;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotInfo;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;

public class JackpotsInfoDialog extends StockAlertDialogFragment {

    private static final String TABLE_ID = "table_id";

    private PokerTextView titleTextView;
    private PokerTextView descriptionTextView;
    private PokerTextView jackpotPrizePoolTextView;

    private int tableId;

    /**
     * Arguments for a new instance; the id is read back in onDialogViewCreated.
     */
    public static Bundle makeBundle(int tableId) {
        Bundle args = new Bundle(1);
        args.putInt(TABLE_ID, tableId);
        return args;
    }

    @Override
    protected Dialog onDialogViewCreated(View dialogView,
                                         AlertDialog.Builder builder,
                                         Bundle savedInstanceState) {

        // Falls back to -1 when the arguments lack the key.
        tableId =  getArguments().getInt(TABLE_ID, -1);

        titleTextView = dialogView.findViewById(R.id.jackpotTitleTextView);
        descriptionTextView = dialogView.findViewById(R.id.jackpotDescriptionTextView);
        jackpotPrizePoolTextView = dialogView.findViewById(R.id.jackpotPrizePoolTextView);

        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        final RingSummariesData ringSummariesData = pokerData.getRingSummaries(tableId);
        if (ringSummariesData == null) {
            dismiss();
            return;
        }
        
        final CurrencyData currencyData =
                pokerData.getCurrencyForId(ringSummariesData.getCurrency());

        final List<JackpotInfo> jackpotsInfo =
                pokerData.getJackpotsInfoForTable(ringSummariesData.getJackpotIds());


        // The currency is passed on as returned; updateUI uses it only when at least one jackpot
        // exists.
        updateUI(jackpotsInfo, currencyData);
    }

    private void updateUI(List<JackpotInfo> jackpotsInfo, CurrencyData currencyData) {
        // Only the first jackpot is shown; an empty list leaves the views as the layout defines
        // them.
        if (jackpotsInfo.size() >= 1) {
            JackpotInfo jackpotInfo = jackpotsInfo.get(0);

            titleTextView.setText(jackpotInfo.getName());

            descriptionTextView.setText(jackpotInfo.getDescription());
            // Runs after setText because addLinks works on the text already in the view.
            Linkify.addLinks(descriptionTextView, Linkify.WEB_URLS);

            jackpotPrizePoolTextView.setText(currencyData.getUserFriendlyValue(jackpotInfo.getPrizePool()));
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // With a non-null container, inflate attaches the layout to it and returns the container
        // rather than the layout root.
        return inflater.inflate(getLayout(), container);
    }

    @Override
    protected int getLayout() {
        return R.layout.jackpots_info_dialog_layout;
    }

}
