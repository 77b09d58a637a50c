package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.requests.TipReplaceRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TipUpgradeRequest;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

/**
 * Dialog for allowing user to tip dealer. Based on the dealer state,
 * the player can either strip the current dealer or replace the dealer.
 *
 * Changes view based on availability of strip and replace and on the amount to be paid for either
 * strip / replace.
 */
public class DealerTipDialog extends StockAlertDialogFragment implements Callback {

    private Button stripTipBtn;
    private Button replaceTipBtn;
    private View dealerOrTextView;
    private View dealerStripContainer;
    private View dealerReplaceContainer;

    /**
     * Called when the game service is connected.
     * Acquires information about player and table.
     *
     * @param pokerData game service data.
     */
    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        // Everything is wired here rather than at view creation because table and currency data
        // come from the connected game service; the widgets must already be found by then.
        super.onGameServiceConnected(pokerData);

        final TableData tableData = pokerData.getActiveTable();
        final int tableId = tableData.getTableInformation().getId();
        final long balance = tableData.getPlayer(tableData.getPlayerTurnChangeData().getMyId()).getMoney();
        final CurrencyData currencyData = pokerData.getDefaultCurrency();
        long strip = tableData.getDealerTipStatusData().getUpgradeDealerTipAmount();
        long replace = tableData.getDealerTipStatusData().getChangeDealerTipAmount();

        // An option the balance cannot cover is set to zero, which later hides its container.
        strip = (balance >= strip) ? strip : 0L;
        replace = (balance >= replace) ? replace : 0L;

        // With both options unaffordable a toast is shown but the dialog stays open, leaving only
        // cancel visible.
        if (strip + replace == 0L) {
            PokerToast.showToast(requireContext(), "Can't tip, insufficient funds", Toast.LENGTH_SHORT);

        }

        stripTipBtn.setText(String.format("TIP %s TO STRIP", currencyData.getUserFriendlyValue(strip)));
        // Effectively final copies are needed because the reassigned locals cannot be captured by
        // the lambdas.
        long finalStrip = strip;
        stripTipBtn.setOnClickListener(v -> {
            sendMessage(TipUpgradeRequest.create(tableId, finalStrip));
            dismiss();
        });

        replaceTipBtn.setText(String.format("TIP %s TO REPLACE", currencyData.getUserFriendlyValue(replace)));
        long finalReplace = replace;
        replaceTipBtn.setOnClickListener(v -> {
            sendMessage(TipReplaceRequest.create(tableId, finalReplace));
            dismiss();
        });

        // The "or" separator appears only when both tip options are available.
        if (strip > 0L && replace > 0L) {
            dealerOrTextView.setVisibility(View.VISIBLE);
        } else {
            dealerOrTextView.setVisibility(View.GONE);
        }

        if (strip > 0L) {
            dealerStripContainer.setVisibility(View.VISIBLE);
        } else {
            dealerStripContainer.setVisibility(View.GONE);
        }

        if (replace > 0L) {
            dealerReplaceContainer.setVisibility(View.VISIBLE);
        } else {
            dealerReplaceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Creates custom dialog view. Saves references to widgets and sets up the cancel button.
     *
     * @param dialogView    inflated dialog view.
     * @param builder       base builder.
     * @return created dialog.
     */
    @Override
    protected Dialog onDialogViewCreated(View dialogView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        stripTipBtn = (Button) dialogView.findViewById(R.id.dealer_strip_tip);
        replaceTipBtn = (Button) dialogView.findViewById(R.id.dealer_replace_tip);
        dealerOrTextView = dialogView.findViewById(R.id.dealerOrTextView);
        dealerStripContainer = dialogView.findViewById(R.id.dealerStripContainer);
        dealerReplaceContainer = dialogView.findViewById(R.id.dealerReplaceContainer);

        View cancelButton = dialogView.findViewById(R.id.dealerDialogCancel);
        cancelButton.setOnClickListener(v -> dismiss());

        builder.setView(dialogView);

        return builder.create();
    }

    /**
     * Returns dealer tip dialog layout.
     *
     * @return layout for the dialog.
     */
    @Override
    protected int getLayout() {
        return R.layout.dealer_tip_layout;
    }
}
