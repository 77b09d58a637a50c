/*
 * Owns the list that backs the spinner's adapter and remembers the selected currency. initView
 * must run first, because initCurrencies notifies the adapter built there and
 * setCurrencyPickerLabel writes to the label it finds. A pick reaches the callback only when it is
 * a different object from selectedCurrency, so setting the first currency in initCurrencies keeps
 * the spinner's initial selection from firing.
 */
package com.melsaro.mobilepoker.ui.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The currency picker of a shop screen (views @id/currency_picker_label and @id/currency_picker):
 * lists the given currencies by name and tells the callback which one is picked.
 */
public class CurrencyChangeSubController {

    private final CurrencyChangeCallback callback;
    /**
     * The adapter wraps this very list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<CurrencyData> currencies = new ArrayList<>();
    private ArrayAdapter<CurrencyData> adapter;
    private Spinner currencyPicker;
    private PokerTextView currencyPickerLabel;
    /**
     * Compared by reference with the spinner's pick; equal but distinct objects count as a change.
     */
    private CurrencyData selectedCurrency;

    public CurrencyChangeSubController(CurrencyChangeCallback callback) {
        this.callback = callback;
    }

    /**
     * Both views must be in parentView's layout under these fixed ids.
     */
    public void initView(View parentView) {
        currencyPickerLabel = parentView.findViewById(R.id.currency_picker_label);
        currencyPicker = parentView.findViewById(R.id.currency_picker);
        // CurrencyData.toString() is its name, so the adapter shows the names.
        adapter = new ArrayAdapter<>(parentView.getContext(), android.R.layout.simple_spinner_item, currencies);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencyPicker.setAdapter(adapter);
        currencyPicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first layout selects the currency initCurrencies already chose: no change.
                if (currencies.get(position) != selectedCurrency) {
                    selectedCurrency = currencies.get(position);
                    callback.onCurrencyChanged(selectedCurrency);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void initCurrencies(List<CurrencyData> currencyList) {
        currencies.clear();
        currencies.addAll(currencyList);
        // Notified after the refill so the spinner redraws from the new contents.
        adapter.notifyDataSetChanged();
        // The picker shows the first currency until the user picks another.
        selectedCurrency = currencies.isEmpty() ? null : currencies.get(0);
    }

    public void setCurrencyPickerLabel(String label) {
        currencyPickerLabel.setText(label);
    }

    /**
     * Null while no currency is listed.
     */
    public CurrencyData getSelectedCurrency() {
        return selectedCurrency;
    }
}
