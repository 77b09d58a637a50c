/*
 * Reads the table id and type from its arguments and sends the typed password in a
 * PrivateTablePasswordRequest. It then waits for onTablePasswordChecked, which can be reached by
 * answers for other tables too. The dialog stays open after a wrong password, so several checks
 * can happen in a row. The password field keeps the value of the last check, so the accepted
 * answer stores exactly what the server checked.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSetPasswordRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.PrivateTablePasswordRequest;
import com.melsaro.mobilepoker.ui.service.controlers.CheckPasswordCallback;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * Asks the password of a protected table or tournament and has the server check it. Once it is
 * accepted, the password is kept with the table's summary and the table is opened again: a ring
 * or play-now table is joined, a tournament's details are opened.
 */
public class JoinTablePasswordDialog extends StockAlertDialogFragment implements CheckPasswordCallback {

    /**
     * These argument keys are shared by makeBundle and onDialogViewCreated.
     */
    private static final String TABLE_ID = "table_id";
    private static final String TABLE_TYPE = "table_type";

    private int tableId;
    private TableType tableType;
    private PokerEditText passwordEditText;
    private PokerTextView errorTextView;
    private String password;

    /**
     * tableId: the table id of a ring or play-now table, the tournament id of the others;
     * tableType: a TableType value.
     */
    public static Bundle makeBundle(int tableId, int tableType) {
        Bundle bundle = new Bundle(2);
        bundle.putInt(TABLE_ID, tableId);
        bundle.putInt(TABLE_TYPE, tableType);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // The dialog must be created with arguments from makeBundle; without them getArguments()
        // is null and this line throws.
        tableId = getArguments().getInt(TABLE_ID);
        tableType = TableType.getByValue(getArguments().getInt(TABLE_TYPE));
        passwordEditText = rootView.findViewById(R.id.join_table_password);
        errorTextView = rootView.findViewById(R.id.join_table_password_error);
        rootView.findViewById(R.id.join_table_password_ok).setOnClickListener(v -> checkPassword());
        rootView.findViewById(R.id.join_table_password_cancel).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    private void checkPassword() {
        // A null text is treated as empty, so the single check below covers both cases.
        password = passwordEditText.getText() == null ? "" : passwordEditText.getText().toString();
        if (TextUtils.isEmpty(password)) {
            // An empty password sends nothing; the field shows an inline error instead.
            passwordEditText.setError(getString(R.string.field_cannot_be_empty));
            return;
        }
        // Any earlier wrong-password message is hidden while the new check is pending.
        AndroidUtil.hideView(errorTextView);
        boolean byTableId = tableType == TableType.RING || tableType == TableType.PLAY_NOW;
        // Ring and play-now tables are sent by table id with 0 as tournament id, and the other
        // kinds the other way round. For example, id 42 of a RING table sends (42, 0), while
        // tournament 42 sends (0, 42).
        sendMessage(PrivateTablePasswordRequest.create(byTableId ? tableId : 0, byTableId ? 0 : tableId, tableType, password));
    }

    @Override
    public void onTablePasswordChecked(TableSummariesData<?> tableSummariesData) {
        // An answer is handled only if it matches both the id and the type. For a tournament,
        // tableId holds the tournament id, so that is what the answer's id is compared with.
        if (tableSummariesData.getId() != tableId || tableSummariesData.getType() != tableType.getValue()) {
            return;
        }
        // A summary that is still locked means the password was refused; the dialog stays open for
        // another try.
        if (tableSummariesData.isLocked()) {
            errorTextView.setText(R.string.wrong_password);
            AndroidUtil.showView(errorTextView);
            return;
        }
        // The stored password is the one captured by the last checkPassword, not the field's
        // current text, so edits made while waiting are not saved.
        sendLocalMessage(LocalSetPasswordRequest.create(tableType, tableId, password));
        if (tableType == TableType.RING || tableType == TableType.PLAY_NOW) {
            sendLocalMessage(LocalJoinTableRequest.create(tableId, tableType));
        } else {
            sendLocalMessage(LocalOpenTableDetailsRequest.create(tableId, tableType));
        }
        dismiss();
    }

    @Override
    protected int getLayout() {
        return R.layout.join_table_password_dialog_layout;
    }
}
