package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Shows the app's log file and shares its text through the system's share sheet.
 */
public class DebugDialog extends StockAlertDialogFragment {

    private static final String LOG_PATH = "log_path";

    public static Bundle makeBundle(String logPath) {
        Bundle bundle = new Bundle(1);
        bundle.putString(LOG_PATH, logPath);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        String logPath = requireArguments().getString(LOG_PATH);
        String log = readLog(logPath);
        PokerTextView title = rootView.findViewById(R.id.base_dialog_title);
        PokerTextView message = rootView.findViewById(R.id.base_dialog_message);
        PokerButton shareButton = rootView.findViewById(R.id.base_dialog_positive);
        PokerButton closeButton = rootView.findViewById(R.id.base_dialog_negative);
        title.setText(logPath);
        message.setText(log == null ? getString(R.string.debug_dialog_no_log) : log);
        shareButton.setText(R.string.debug_dialog_share);
        shareButton.setEnabled(log != null);
        shareButton.setOnClickListener(v -> shareLog(log));
        closeButton.setText(R.string.base_cancel);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(v -> dismiss());
        return builder.create();
    }

    private void shareLog(String log) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, log);
        startActivity(Intent.createChooser(intent, getString(R.string.debug_dialog_share)));
    }

    /**
     * Null when there is no log file.
     */
    private String readLog(String path) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            return null;
        }
        return builder.toString();
    }

    @Override
    protected int getLayout() {
        return R.layout.base_dialog_layout;
    }
}
