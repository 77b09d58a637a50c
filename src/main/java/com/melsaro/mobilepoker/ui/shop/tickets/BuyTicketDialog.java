/*
 * Confirmation dialog for buying one ticket. The ticket id comes from the arguments written by
 * makeBundle. View creation wires the buy and cancel buttons and collects the text views. Once the
 * game service connects, the ticket is looked up and its name, cost, the player's balance and the
 * expiry are shown. If the ticket is missing, the error is recorded to Crashlytics and the dialog
 * closes. Buying sends a local request and dismisses at once.
 */
package com.melsaro.mobilepoker.ui.shop.tickets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalBuyTicketRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class BuyTicketDialog extends StockAlertDialogFragment {

    /**
     * Argument key shared by makeBundle and onDialogViewCreated.
     */
    private static final String TICKET_ID = "TICKET_ID";
    private PokerTextView titleTextView;
    private PokerTextView costTextView;
    private PokerTextView balanceTextView;
    private PokerTextView expirationDateTextView;
    private int ticketId;

    public static Bundle makeBundle(int ticketId) {
        // Sized for the single ticket id entry.
        Bundle bundle = new Bundle(1);
        bundle.putInt(TICKET_ID, ticketId);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(final View view, AlertDialog.Builder builder, Bundle savedInstanceState) {

        // Falls back to -1 when the argument is absent, and that value is then used for the ticket
        // lookup.
        ticketId = getArguments().getInt(TICKET_ID, -1);

        view.findViewById(R.id.cancelButton).setOnClickListener(view1 -> dismiss());
        view.findViewById(R.id.buyButton).setOnClickListener(view1 -> {
            // The buy request is sent before dismissing, and the dialog does not wait for the
            // outcome.
            buyTicket(ticketId);
            dismiss();
        });

        ImageView imageView = view.findViewById(R.id.image);

        titleTextView = view.findViewById(R.id.titleTextView);
        costTextView = view.findViewById(R.id.costTextView);
        balanceTextView = view.findViewById(R.id.balanceTextView);
        expirationDateTextView = view.findViewById(R.id.expirationDateTextView);

        return builder.create();
    }

    private void buyTicket(int ticketId) {
        sendLocalMessage(LocalBuyTicketRequest.create(ticketId));
    }

    @Override
    protected void onGameServiceConnected(PokerData gameServiceData) {
        super.onGameServiceConnected(gameServiceData);

        // Uses the ticketId read in onDialogViewCreated.
        final Ticket ticket = gameServiceData.getTicketForId(ticketId);

        if (ticket == null) {
            // An unknown id is recorded as a non-fatal exception that includes the id. The dialog
            // then closes without filling any text.
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Ticket doesn't exist, ID: " + ticketId));
            dismiss();
            return;
        }

        updateUI(ticket, gameServiceData.getEmotikenBalance(), gameServiceData.getVirtualCurrency());
    }

    private void updateUI(Ticket ticket, PlayerBalanceData emotikenBalance, CurrencyData virtualCurrency) {

        titleTextView.setText(ticket.getName());
        // Both cost and balance are formatted with the virtual currency. The cost comes from the
        // ticket's emotiken value and the balance from the emotiken balance.
        costTextView.setText(getString(R.string.cost_with_amount, virtualCurrency.getUserFriendlyValue(ticket.getEmotikenValue())));
        balanceTextView.setText(getString(R.string.your_balance_with_amount, virtualCurrency.getUserFriendlyValue(emotikenBalance.getValue())));
        // The expiration date is shown exactly as the ticket provides it.
        expirationDateTextView.setText(ticket.getExpirationDate());
    }

    @Override
    protected int getLayout() {
        return R.layout.buy_ticket_layout;
    }
}
