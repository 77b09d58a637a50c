/*
 * Opens the app-private preferences file named by PREFS_NAME and shares it, with its single key,
 * within the storage package.
 */
package com.melsaro.mobilepoker.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class R2tGlobalSharedPreferences {
  private static final String PREFS_NAME = "r2t_global";

  /**
   * This is package-private so that LobbySettingsPreferenceStorage writes and reads exactly the
   * same key.
   */
  static final String R2T_STATE = "r2t_state";

  final SharedPreferences prefs;

  public R2tGlobalSharedPreferences(Context context) {
    prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }
}
