/*
 * Asks the player to confirm leaving the table or the seat, where the choice arrives as an Action
 * in the fragment arguments. Views are bound when the dialog view is created. Click handlers are
 * attached only after the game service connects and reports an active table; if there is none, the
 * dialog closes instead. Confirming saves whether to keep asking, sends the leave request through
 * the base class, and closes.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.widget.PokerCheckBox;

public class LeaveTableConfirmationDialog extends BaseLeaveTableDialog {
    private PokerCheckBox dontAskAgain;
    private PokerButton yes;
    private PokerButton no;

    /**
     * Builds the arguments that onDialogViewCreated reads back under the same key. The capacity of
     * 1 is because the action is the only entry.
     */
    public static Bundle makeBundle(Action action) {
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("Action_key", action);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(final View view, final AlertDialog.Builder builder, Bundle savedInstanceState) {
        // The action is restored from the arguments, not from savedInstanceState.
        action = (Action) getArguments().getSerializable("Action_key");
        dontAskAgain = view.findViewById(R.id.dont_ask_again);
        yes = view.findViewById(R.id.button_yes);
        no = view.findViewById(R.id.button_no);

        return builder.create();
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        TableData tableData = pokerData.getActiveTable();

        // Without an active table there is no table id to leave, so no listeners are attached.
        if (tableData == null) {
            dismiss();
            return;
        }

        int tableId = tableData.getTableSummariesData().getId();

        yes.setOnClickListener(v -> {
            TableSettingsPreferenceStorage tableSettingsPreferenceStorage = new TableSettingsPreferenceStorage(requireContext());
            // A checked box stores false, and LeaveTableDialog then sends the leave request
            // directly instead of showing this dialog.
            tableSettingsPreferenceStorage.putLeaveTableConfirmation(!dontAskAgain.isChecked());

            requestLeave(tableId, action);
            dismiss();
        });
        no.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("Action_key", action);
    }

    @Override
    protected int getLayout() {
        return R.layout.leave_table_confirmation_dialog;
    }
}
