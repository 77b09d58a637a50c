/*
 * Shows the changelog for the current app version in a dialog whose only action is closing it. The
 * list of changes comes from the layout; the code sets only the title.
 */
package com.melsaro.mobilepoker.ui.dialogs.version_changelog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * What changed in this version of the app.
 */
public class VersionChangelogDialog extends StockAlertDialogFragment {

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        PokerTextView title = rootView.findViewById(R.id.version_changelog_title);
        // The version in the title is a literal in this code rather than read from the installed
        // package, so it has to be changed here to match the build.
        title.setText(getString(R.string.version_changelog_title, "2.4.0.61"));
        rootView.findViewById(R.id.version_changelog_close).setOnClickListener(view -> dismiss());
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.version_changelog_dialog;
    }
}
