/*
 * Stores the login user name and password in a private preferences file, under one key each. Every
 * call opens the file through the given context, and writes use apply, so they return before the
 * value reaches disk.
 */
package com.melsaro.mobilepoker.ui.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the last user name and, when the player asked for it, the password. An unset value
 * reads as an empty string.
 */
public class LoginSharedPreferences {
    private static final String PREFS_NAME = "login_prefs";
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";

    public String getUserName(Context context) {
        return getPreferences(context).getString(USER_NAME, "");
    }

    public void setUserName(Context context, String userName) {
        getPreferences(context).edit().putString(USER_NAME, userName).apply();
    }

    public String getPassword(Context context) {
        return getPreferences(context).getString(PASSWORD, "");
    }

    public void setPassword(Context context, String password) {
        // Overwrites any earlier password under the same key; saving an empty string makes it read
        // back as empty.
        getPreferences(context).edit().putString(PASSWORD, password).apply();
    }

    private SharedPreferences getPreferences(Context context) {
        // The same file name is used by every read and write, so all instances share one store.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
