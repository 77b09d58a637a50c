/*
 * Thin holder that opens one private preference file and shares it with its package.
 */
package com.melsaro.mobilepoker.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Owns the "auto_re_buy" preference file holding the tournament auto re-buy, double re-buy and
 * add-on flags; its prefs field is package-visible so the lobby storage can use it directly.
 */
public class AutoReBuySharedPreferences {
  private static final String PREFS_NAME = "auto_re_buy";

  /**
   * Package-private and final, so classes in the storage package read and write this one instance.
   */
  final SharedPreferences prefs;

  public AutoReBuySharedPreferences(Context context) {
    // MODE_PRIVATE keeps the file readable only by this app.
    prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }
}
