/*
 * Dialog with three switches for tournament auto re-buy, auto double re-buy and auto add-on. Each
 * switch starts from the stored value and writes back on every change, so there is no save step.
 */
package com.melsaro.mobilepoker.ui.autoReBuy;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

/**
 * The tournament auto re-buy, auto double re-buy and auto add-on switches, kept in the lobby
 * settings storage as soon as they change.
 */
public class AutoReBuySettingsDialog extends StockAlertDialogFragment {

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        LobbySettingsPreferenceStorage storage = getStockActivity().getLobbySettingsPreferenceStorage();
        SwitchCompat reBuy = rootView.findViewById(R.id.auto_rebuy_switch);
        SwitchCompat doubleReBuy = rootView.findViewById(R.id.auto_double_rebuy_switch);
        SwitchCompat addOn = rootView.findViewById(R.id.auto_add_on_switch);
        // Checked states are set before the listeners are attached, so loading the stored values
        // does not write them back.
        reBuy.setChecked(storage.getAutoReBuyTournament());
        doubleReBuy.setChecked(storage.getAutoDoubleReBuyTournament());
        addOn.setChecked(storage.getAutoAddOnTournament());
        reBuy.setOnCheckedChangeListener((button, checked) -> storage.setAutoReBuyTournament(checked));
        doubleReBuy.setOnCheckedChangeListener((button, checked) -> storage.setAutoDoubleReBuyTournament(checked));
        addOn.setOnCheckedChangeListener((button, checked) -> storage.setAutoAddOnTournament(checked));
        // Close only dismisses, because every change is already stored.
        rootView.findViewById(R.id.auto_rebuy_close).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.auto_rebuy_settings_dialog_layout;
    }
}
