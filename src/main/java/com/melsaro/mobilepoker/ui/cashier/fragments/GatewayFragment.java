/*
 * Runs the gateway form shared by the deposit and withdraw tabs, while each subclass supplies its
 * own gateway list, limits, button text and request. The service connection stores the PokerData
 * and loads the subclass's gateways into the picker. Later gateway updates reload that list from
 * the stored data. Picking a gateway shows its limits. The submit button reads the amount, checks
 * it against the picked gateway's limits, converts it with the gateway's CurrencyData and passes
 * it on through sendRequest. The views are found in onCreateView, so the service callbacks that
 * fill them rely on that method having run first.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.StringRes;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.ui.cashier.GatewayErrorController;
import com.melsaro.mobilepoker.ui.service.controlers.GatewayCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the deposit and withdraw tabs: the gateway form (layout gateway_form_layout, included by
 * both tab layouts) with a gateway picker, the gateway's limits, the amount and an account field.
 * Submitting checks the amount against the gateway's limits and hands it, in the gateway currency's
 * server units, to sendRequest.
 */
public abstract class GatewayFragment extends StockFragment implements GatewayCallback {
    /**
     * Key of the account field in the gateway values; the same name the withdrawal request gives it.
     */
    private static final String FIELD_VALUE = "FieldValue";

    /**
     * Owned here and handed to subclasses through getErrorController.
     */
    private final GatewayErrorController errorController = new GatewayErrorController();
    /**
     * The gateways in picker order: index i in this list is item i of gatewayNamesAdapter, which
     * is how getSelectedGateway maps a picker position back to its data.
     */
    private final List<PaymentGatewayData> gateways = new ArrayList<>();
    /**
     * Null until the game service connects; onGatewaysUpdated ignores updates until then.
     */
    private PokerData pokerData;

    private ArrayAdapter<String> gatewayNamesAdapter;
    private Spinner gatewayPicker;
    private View gatewayForm;
    private PokerTextView noGatewaysMessage;
    private PokerTextView limitsTextView;
    private PokerEditText amountEditText;
    private PokerEditText fieldValueEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        gatewayForm = view.findViewById(R.id.gateway_form);
        noGatewaysMessage = view.findViewById(R.id.no_gateways_message);
        limitsTextView = view.findViewById(R.id.gateway_limits);
        amountEditText = view.findViewById(R.id.gateway_amount);
        fieldValueEditText = view.findViewById(R.id.gateway_field_value);

        gatewayPicker = view.findViewById(R.id.gateway_picker);
        // Starts with an empty list; updateGateways fills it whenever the gateway data arrives.
        gatewayNamesAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_item, new ArrayList<>());
        gatewayNamesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gatewayPicker.setAdapter(gatewayNamesAdapter);
        gatewayPicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Each new pick refreshes the limits line for that gateway.
                showLimits();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        PokerButton submitButton = view.findViewById(R.id.gateway_submit);
        // The subclass chooses the label, so the one form reads as deposit or withdraw.
        submitButton.setText(getSubmitText());
        submitButton.setOnClickListener(v -> submit());
        return view;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        this.pokerData = pokerData;
        // Fills the picker right away from data the service already holds, so the form is usable
        // without waiting for an update callback.
        updateGateways(getGateways(pokerData));
    }

    @Override
    public void onGatewaysUpdated(List<PaymentGatewayData> depositGateways, List<PaymentGatewayData> withdrawGateways) {
        // The subclass picks its own list from the stored data, which the arguments mirror.
        if (pokerData != null) {
            // Reloads through getGateways, so each tab takes only its own list and ignores the
            // other argument.
            updateGateways(getGateways(pokerData));
        }
    }

    protected abstract @StringRes int getSubmitText();

    /**
     * fieldValue is the typed account, gateway the picked gateway's name, amount in server units
     * of the gateway's currency, whose id is currencyId.
     */
    protected abstract void sendRequest(String fieldValue, String gateway, long amount, int currencyId);

    /**
     * Both onGameServiceConnected and onGatewaysUpdated call this on every refresh, so it should
     * read the current list from pokerData.
     */
    protected abstract List<PaymentGatewayData> getGateways(PokerData pokerData);

    /**
     * The gateway's limits, in the currency's units as shown to the user; 0 means no limit.
     */
    protected abstract double getMinAmountValue(PaymentGatewayData gatewayData);

    protected abstract double getMaxAmountValue(PaymentGatewayData gatewayData);

    /**
     * Shared with subclasses so they can route the server's gateway errors through one controller.
     */
    protected GatewayErrorController getErrorController() {
        return errorController;
    }

    /**
     * Clears only the amount; the account field and the picked gateway stay as they are.
     */
    protected void resetAmount() {
        amountEditText.setText("");
    }

    /**
     * The gateway's input fields by name: the typed account, when there is one.
     */
    protected Map<String, String> getGatewayValues() {
        // A blank or whitespace-only account leaves the map empty rather than holding an empty
        // FieldValue.
        Map<String, String> values = new HashMap<>();
        String fieldValue = fieldValueEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(fieldValue)) {
            values.put(FIELD_VALUE, fieldValue);
        }
        return values;
    }

    private void updateGateways(List<PaymentGatewayData> gatewayList) {
        // Replaces the list in place, so the adapter names and the list keep the same order and
        // length.
        gateways.clear();
        gateways.addAll(gatewayList);

        List<String> names = new ArrayList<>();
        for (PaymentGatewayData gateway : gateways) {
            names.add(gateway.getName());
        }
        gatewayNamesAdapter.clear();
        gatewayNamesAdapter.addAll(names);

        // With no gateways the whole form is hidden and only the message shows, so submit can't be
        // pressed with nothing picked.
        if (gateways.isEmpty()) {
            gatewayForm.setVisibility(View.GONE);
            noGatewaysMessage.setVisibility(View.VISIBLE);
            return;
        }
        gatewayForm.setVisibility(View.VISIBLE);
        noGatewaysMessage.setVisibility(View.GONE);
        // Keeps the picked gateway when it is still listed.
        int position = gatewayPicker.getSelectedItemPosition();
        // Selection is kept by index. If the old position was 2 and the new list has 3 items, item
        // 2 stays picked. If the new list has only 2, the picker falls back to item 0.
        gatewayPicker.setSelection(position >= 0 && position < gateways.size() ? position : 0);
        // Called directly because setting the same position again doesn't call onItemSelected, yet
        // the gateway at that position may now have new limits.
        showLimits();
    }

    /**
     * Returns null for an invalid position such as AdapterView.INVALID_POSITION (-1) or an index
     * past the list, so callers never index out of range.
     */
    private PaymentGatewayData getSelectedGateway() {
        int position = gatewayPicker.getSelectedItemPosition();
        return position >= 0 && position < gateways.size() ? gateways.get(position) : null;
    }

    private void showLimits() {
        PaymentGatewayData gateway = getSelectedGateway();
        // A gateway without currency data can't format its limits, so the line is blanked rather
        // than showing stale values.
        if (gateway == null || gateway.getCurrencyData() == null) {
            limitsTextView.setText("");
            return;
        }
        CurrencyData currency = gateway.getCurrencyData();
        // Both limits go through the currency's getRealValue for display, including a limit of 0.
        limitsTextView.setText(getString(R.string.gateway_limits,
                currency.getRealValue(getMinAmountValue(gateway)), currency.getRealValue(getMaxAmountValue(gateway))));
    }

    private void submit() {
        PaymentGatewayData gateway = getSelectedGateway();
        // With no usable gateway the tap does nothing and shows no error.
        if (gateway == null || gateway.getCurrencyData() == null) {
            return;
        }
        CurrencyData currency = gateway.getCurrencyData();
        // Clears the previous error first, so a valid retry doesn't keep the old message.
        amountEditText.setError(null);

        double amount;
        try {
            // An empty or non-numeric field throws here and asks the user for an amount.
            amount = Double.parseDouble(amountEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            amountEditText.setError(getString(R.string.gateway_enter_amount));
            return;
        }
        double min = getMinAmountValue(gateway);
        double max = getMaxAmountValue(gateway);
        // Zero or a negative amount is always rejected, even when min is 0. Example: with min 10,
        // typing 5 shows the too-small error with 10 formatted by getRealValue.
        if (amount <= 0 || amount < min) {
            amountEditText.setError(getString(R.string.gateway_amount_too_small, currency.getRealValue(min)));
            return;
        }
        // A max of 0 skips this check, so there is no upper bound. Example: with max 500, typing
        // 600 shows the too-big error.
        if (max > 0 && amount > max) {
            amountEditText.setError(getString(R.string.gateway_amount_too_big, currency.getRealValue(max)));
            return;
        }

        // The typed value passes the checks in display units and only then is converted to server
        // units by getValueFromUserFriendly. The account text is sent trimmed and may be empty.
        sendRequest(fieldValueEditText.getText().toString().trim(), gateway.getName(),
                currency.getValueFromUserFriendly(amount), currency.getId());
    }
}
