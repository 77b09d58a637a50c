/*
 * Builds the login screen's language picker. It keeps only the visible languages and shows the
 * name of the saved language, or of the default language when nothing is saved. When more than one
 * visible language exists, tapping the container opens a single-choice dialog. The dialog's list
 * view tag carries the picked index from the selection callback to the OK callback, which saves
 * the language id through LanguageController.Preferences and recreates the activity.
 */
package com.melsaro.mobilepoker.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.LanguageData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AlertDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LanguageViewController {
    private static final String LANGUAGE_DIALOG_TAG = "language_dialog_tag";

    public void init(View root,
                     FragmentActivity context,
                     String defaultLanguageCode,
                     List<LanguageData> languageData) {
        List<LanguageData> filteredLanguages = new ArrayList<>();
        for (LanguageData ld : languageData) {
            if (ld.isVisible()) {
                filteredLanguages.add(ld);
            }
        }

        View layoutLanguage = root.findViewById(R.id.language_container);

        PokerTextView selectedLanguage = layoutLanguage.findViewById(R.id.current_language);
        // The label is looked up in the full list rather than the filtered one, so a saved
        // language that is hidden still shows its own name.
        selectedLanguage.setText(getSelectedLanguage(context, defaultLanguageCode, languageData));

        // With zero or one visible language there is nothing to choose, so the label is disabled
        // and no click listener is attached.
        if (filteredLanguages.size() > 1) { //Can select language
            selectedLanguage.setEnabled(true);
            layoutLanguage.setOnClickListener(v -> {
                // The checked position is computed on every click, so it follows the preference as
                // saved at that moment; it is -1 when the saved code is not among the visible
                // languages.
                AlertDialogFragment alertDialogFragment = createLanguageDialog(context, getSelectedLanguagePosition(
                    context, defaultLanguageCode, filteredLanguages), filteredLanguages);
                alertDialogFragment.setCallback(new AlertDialogFragment.AlertDialogCallback() {
                    @Override
                    public void onPositiveButtonClick(String tag, Bundle data) {
                        // The tag stays null until the user picks an item, so pressing OK without
                        // touching the list saves nothing and does not recreate the activity.
                        Integer selectedPosition = (Integer) alertDialogFragment.getListView().getTag();
                        if (selectedPosition != null) {
                            LanguageData languageData = filteredLanguages.get(selectedPosition);
                            selectLanguage(languageData.getLanguageId(), context);
                        }
                    }

                    @Override
                    public void onSelectedItemChanged(DialogInterface dialog, int which) {
                        // The picked index is stored on the list view because the OK callback gets
                        // no position of its own.
                        alertDialogFragment.getListView().setTag(which);
                    }
                });
                alertDialogFragment.showDialog(context.getSupportFragmentManager(), LANGUAGE_DIALOG_TAG);
            });
        } else {
            selectedLanguage.setEnabled(false);
        }
    }

    private void selectLanguage(String id, Activity context) {
        LanguageController.Preferences.saveLanguageCode(context, id);
        // The code is saved before recreating, so the rebuilt activity reads the new preference.
        context.recreate();
    }

    private int getSelectedLanguagePosition(Context context, String defaultLanguageCode, List<LanguageData> languageData) {
        String currentLanguageCode = LanguageController.Preferences.getLanguageCode(context, defaultLanguageCode);
        for (LanguageData data : languageData) {
            if (data.getLanguageId().equals(currentLanguageCode)) {
                return languageData.indexOf(data);
            }
        }
        // -1 means the saved code matched no entry in the given list.
        return -1;
    }

    /**
     * Falls back to defaultLanguageCode when no preference is saved; for example, saved "de" with
     * ids [en, de] returns the name of the "de" entry.
     */
    private String getSelectedLanguage(Context context, String defaultLanguageCode, List<LanguageData> languageData) {
        String currentLanguageCode = LanguageController.Preferences.getLanguageCode(context, defaultLanguageCode);
        LanguageData fallbackLang = null;
        StringBuilder availableLanguages = new StringBuilder();
        for (LanguageData data : languageData) {
            // Ids are appended before the match check, so the report below, reached only when
            // nothing matched, lists every id, for example "en,de,".
            availableLanguages.append(data.getLanguageId());
            availableLanguages.append(",");

            if (Objects.equals(data.getLanguageId(), "en")) {
                fallbackLang = data;
            }

            if (data.getLanguageId().equals(currentLanguageCode)) {
                return data.getLanguageName();
            }
        }
        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException(
            "Language was not found! LanguageCode: " + currentLanguageCode + " AvailableLanguages: " + availableLanguages));
        // Prefers the "en" entry's own name, and uses the literal "English" only when the list has
        // no "en" entry.
        if (fallbackLang != null) {
            return fallbackLang.getLanguageName();
        }
        return "English";
    }

    /**
     * Names keep the order of languageData, so an index chosen in the dialog maps directly back
     * into filteredLanguages in onPositiveButtonClick.
     */
    private AlertDialogFragment createLanguageDialog(Activity context, int checkedItemPosition, List<LanguageData> languageData) {
        ArrayList<String> languageNames = new ArrayList<>();
        for (LanguageData data : languageData) {
            languageNames.add(data.getLanguageName());
        }
        return new AlertDialogFragment.Builder()
                .setTitle(context.getResources().getString(R.string.language_dialog_title))
                .setPositiveBtnString(android.R.string.ok)
                .setNegativeBtnString(android.R.string.cancel)
                .setSingleChoiceItems(languageNames, checkedItemPosition)
                .setCancelable(true)
                .build();
    }
}
