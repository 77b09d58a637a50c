package com.melsaro.mobilepoker.ui.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melsaro.mobilepoker.communication.server.messages.data.TranslatableData;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.Locale;

/**
 * Controller for selecting the language suitable for the user
 * Since our server can return multiple translations for string and image data, we can choose the appropriate translation
 */
public class LanguageController {
    private final String currentLanguage;

    /**
     * Constructor used by the Null implementation
     */
    protected LanguageController() {
        currentLanguage = null;
    }

    public LanguageController(StockActivity activity) {
        //We need to determine the translation language based on the user's language,
        //so we use the translation that matches the saved language preference
        currentLanguage = LanguageController.Preferences.getLanguageRealCode(activity);
    }

    /**
     * Returns null for a null or empty array; otherwise the match for the saved language, then
     * "en", then the first entry.
     */
    public String getStringTranslation(TranslatableData[] translatableData) {
        if (translatableData == null || translatableData.length == 0) {
            return null;
        }

        String translationFallback = null;
        String defaultEnglishTranslation = null;
        for (TranslatableData translatable : translatableData) {
            // Remembers the first entry's value, so a list with neither a match nor "en" still
            // yields some text.
            if(translationFallback == null) {
                translationFallback = translatable.getValue();
            }

            // The id is normalised through Locale before comparing, so the saved code must match
            // Locale's form of the id.
            String translationLanguage = new Locale(translatable.getLangId()).getLanguage();
            if (translationLanguage.equals(currentLanguage)) {
                return translatable.getValue();
            }

            // Compared raw, not normalised, so only an id of exactly "en" counts as the English
            // fallback.
            if (translatable.getLangId().equals("en")) {
                defaultEnglishTranslation = translatable.getValue();
            }
        }

        if (defaultEnglishTranslation != null) {
            return defaultEnglishTranslation;
        }

        return translationFallback;
    }

    public static class Preferences {
        private static final String PREFS_NAME = "language_prefs";
        private static final String CURRENT = "current_language";
        private static final String SYSTEM_LANGUAGE = "system";

        public static String getLanguageCode(Context context, String defaultLanguageCode) {
            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            return preferences.getString(CURRENT, defaultLanguageCode);
        }

        public static void saveLanguageCode(Context context, String code) {
            // Assumes the context's Resources are a ThemeManager; any other Resources type throws
            // ClassCastException.
            ThemeManager themeManager = (ThemeManager) context.getResources();
            themeManager.setCurrentLanguage(code);
            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // apply() writes asynchronously, so a read right after may still be served from the
            // in-memory copy rather than disk.
            preferences.edit().putString(CURRENT, code).apply();
        }

        public static boolean shouldUseSystemLanguage(String name) {
            return SYSTEM_LANGUAGE.equals(name);
        }

        /**
         * A missing, empty or "system" preference resolves to the device's default locale
         * language.
         */
        public static String getLanguageRealCode(Context context) {
            String languageCode = LanguageController.Preferences.getLanguageCode(context, null);

            String realLanguage;
            if (TextUtils.isEmpty(languageCode) || LanguageController.Preferences
                .shouldUseSystemLanguage(languageCode)) {
                realLanguage = Locale.getDefault().getLanguage();
            } else {
                realLanguage = languageCode;
            }

            return realLanguage;
        }
    }

    /**
     * Returns an empty string rather than null, so callers need no null check when translations
     * are unavailable.
     */
    public static class Null extends LanguageController {
        @Override
        public String getStringTranslation(TranslatableData[] translations) {
            return "";
        }
    }
}
