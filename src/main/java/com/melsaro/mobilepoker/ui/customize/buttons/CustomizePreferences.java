/*
 * Stores the chosen button id for each of three pre-flop and three post-flop slots as ints in the
 * default SharedPreferences. Each slot exists in a plain set and an NL set. Writes use apply(),
 * which updates the in-memory values at once and saves to disk in the background. Reads fall back
 * to CustomizedPassiveButton defaults when a key is missing. NL slots 1 and 2 share the plain
 * defaults, while NL slot 3 has its own default in each phase.
 */
package com.melsaro.mobilepoker.ui.customize.buttons;

import android.content.Context;
import android.preference.PreferenceManager;

public class CustomizePreferences {

  /**
   * Each key string equals its constant's name; renaming a string loses the values already stored
   * under it.
   */
  private static final String PRE_FLOP_BUTTON_1 = "PRE_FLOP_BUTTON_1";
  private static final String PRE_FLOP_BUTTON_2 = "PRE_FLOP_BUTTON_2";
  private static final String PRE_FLOP_BUTTON_3 = "PRE_FLOP_BUTTON_3";
  private static final String PRE_FLOP_NL_BUTTON_1 = "PRE_FLOP_NL_BUTTON_1";
  private static final String PRE_FLOP_NL_BUTTON_2 = "PRE_FLOP_NL_BUTTON_2";
  private static final String PRE_FLOP_NL_BUTTON_3 = "PRE_FLOP_NL_BUTTON_3";
  private static final String POST_FLOP_BUTTON_1 = "POST_FLOP_BUTTON_1";
  private static final String POST_FLOP_BUTTON_2 = "POST_FLOP_BUTTON_2";
  private static final String POST_FLOP_BUTTON_3 = "POST_FLOP_BUTTON_3";
  private static final String POST_FLOP_NL_BUTTON_1 = "POST_FLOP_NL_BUTTON_1";
  private static final String POST_FLOP_NL_BUTTON_2 = "POST_FLOP_NL_BUTTON_2";
  private static final String POST_FLOP_NL_BUTTON_3 = "POST_FLOP_NL_BUTTON_3";

  /**
   * Any int is accepted; an id missing from the matching option list makes getButtonById return
   * null.
   */
  public static void putPreFlopButton1(Context context, int buttonId) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PRE_FLOP_BUTTON_1, buttonId).apply();
  }

  public static void putPreFlopButton2(Context context, int buttonId) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PRE_FLOP_BUTTON_2, buttonId).apply();
  }

  public static void putPreFlopButton3(Context context, int buttonId) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PRE_FLOP_BUTTON_3, buttonId).apply();
  }

  public static void putPreFlopNlButton1(Context context, int buttonId) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PRE_FLOP_NL_BUTTON_1, buttonId).apply();
  }

  public static void putPreFlopNlButton2(Context context, int buttonId) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PRE_FLOP_NL_BUTTON_2, buttonId).apply();
  }

  public static void putPreFlopNlButton3(Context context, int buttonId) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PRE_FLOP_NL_BUTTON_3, buttonId).apply();
  }

  /**
   * The default is 1001, the BB option.
   */
  public static int getPreFlopButton1(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE_FLOP_BUTTON_1, CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_1);
  }

  public static int getPreFlopButton2(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE_FLOP_BUTTON_2, CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_2);
  }

  /**
   * The default is 1007 (pot), which getPreFlopButtonOptions offers only when all-in is
   * unavailable.
   */
  public static int getPreFlopButton3(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE_FLOP_BUTTON_3, CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_3);
  }

  /**
   * Shares the plain slot-1 default, 1001.
   */
  public static int getPreFlopNlButton1(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE_FLOP_NL_BUTTON_1, CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_1);
  }

  public static int getPreFlopNlButton2(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE_FLOP_NL_BUTTON_2, CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_2);
  }

  /**
   * The default is 1003 (4BB) rather than the plain slot's 1007 pot option.
   */
  public static int getPreFlopNlButton3(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(PRE_FLOP_NL_BUTTON_3, CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_3_NL);
  }

  /**
   * Post-flop writes follow the same pattern under the POST_FLOP keys.
   */
  public static void putPostFlopButton1(Context context, int buttonId) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(POST_FLOP_BUTTON_1, buttonId).apply();
  }

  public static void putPostFlopButton2(Context context, int buttonId) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(POST_FLOP_BUTTON_2, buttonId).apply();
  }

  public static void putPostFlopButton3(Context context, int buttonId) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(POST_FLOP_BUTTON_3, buttonId).apply();
  }

  /**
   * Plain post-flop defaults are 2001, 2002 and 2003 for slots 1, 2 and 3 (half pot, two thirds,
   * pot).
   */
  public static int getPostFlopButton1(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(POST_FLOP_BUTTON_1, CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_1);
  }

  public static int getPostFlopButton2(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(POST_FLOP_BUTTON_2, CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_2);
  }

  public static int getPostFlopButton3(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(POST_FLOP_BUTTON_3, CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_3);
  }

  /**
   * NL post-flop writes use keys separate from the plain set, so switching modes keeps both
   * choices.
   */
  public static void putPostFlopNlButton1(Context context, int buttonId) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(POST_FLOP_NL_BUTTON_1, buttonId).apply();
  }

  public static void putPostFlopNlButton2(Context context, int buttonId) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(POST_FLOP_NL_BUTTON_2, buttonId).apply();
  }

  public static void putPostFlopNlButton3(Context context, int buttonId) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(POST_FLOP_NL_BUTTON_3, buttonId).apply();
  }

  /**
   * Shares the plain slot-1 default, 2001.
   */
  public static int getPostFlopNlButton1(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(POST_FLOP_NL_BUTTON_1, CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_1);
  }

  public static int getPostFlopNlButton2(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(POST_FLOP_NL_BUTTON_2, CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_2);
  }

  /**
   * The default is 2005 (all-in), which getPostFlopButtonOptions includes only when
   * isAllInAvailable is true.
   */
  public static int getPostFlopNlButton3(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(POST_FLOP_NL_BUTTON_3, CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_3_NL);
  }
}
