/*
 * Shows a log file in a message dialog. The path stored by makeBundle is read back from the
 * arguments in setUpViews, the whole file is read, and its text is both shown and handed to the
 * share button. When reading fails, the dialog shows a no-log message and keeps sharing disabled.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.Intent;
import android.os.Bundle;

import com.melsaro.mobilepoker.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Shows the app's log file and shares its text through the system's share sheet.
 */
public class DebugDialog extends MessageDialogFragment {

    private static final String LOG_PATH = "log_path";

    public static Bundle makeBundle(String logPath) {
        // The path goes in as a Serializable; getString in setUpViews reads the same entry back
        // because the stored value is a String.
        return bundleOf(LOG_PATH, logPath);
    }

    @Override
    protected void setUpViews() {
        String logPath = requireArguments().getString(LOG_PATH);
        String log = readLog(logPath);
        title.setText(logPath);
        message.setText(log == null ? getString(R.string.debug_dialog_no_log) : log);
        positiveButton.setText(R.string.debug_dialog_share);
        // Disabling the button when log is null means shareLog is never reached with null text.
        positiveButton.setEnabled(log != null);
        positiveButton.setOnClickListener(v -> shareLog(log));
        showNegativeButton(R.string.base_cancel);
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
        // A missing or unreadable file raises an IOException (FileNotFoundException included),
        // which turns into null; an empty file gives an empty string instead.
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so each line gets a newline back; a two-line file
                // yields "a\nb\n".
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            return null;
        }
        return builder.toString();
    }
}
