/*
 * Saves lobby-level player choices in two SharedPreferences stores: three tournament flags in the
 * store held by AutoReBuySharedPreferences, and a Run2TimesState in the store held by
 * R2tGlobalSharedPreferences. Every setter writes through apply(), so a getter called right
 * afterwards in the same process already sees the new value. A getter that finds nothing saved
 * returns false, or OFF for the state.
 */
package com.melsaro.mobilepoker.storage;

import android.content.Context;

import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;

public class LobbySettingsPreferenceStorage{

  private final AutoReBuySharedPreferences autoReBuySharedPreferences;
  private final R2tGlobalSharedPreferences r2tGlobalSharedPreferences;

  public LobbySettingsPreferenceStorage(Context context) {
    autoReBuySharedPreferences = new AutoReBuySharedPreferences(context);
    r2tGlobalSharedPreferences = new R2tGlobalSharedPreferences(context);
  }

  public void setAutoReBuyTournament(boolean status){
    autoReBuySharedPreferences.prefs.edit()
        .putBoolean(
            "auto_re_buy_tournament",
            status)
        .apply();
  }

  /**
   * A fresh install or cleared data returns false here, because the key has never been written.
   */
  public boolean getAutoReBuyTournament(){
    return autoReBuySharedPreferences.prefs.getBoolean(
        "auto_re_buy_tournament",
        false);
  }

  public void setAutoDoubleReBuyTournament(boolean status){
    autoReBuySharedPreferences.prefs.edit()
        .putBoolean(
            "auto_double_re_buy_tournament", status)
        .apply();
  }

  public boolean getAutoDoubleReBuyTournament(){
    return autoReBuySharedPreferences.prefs.getBoolean(
        "auto_double_re_buy_tournament", false);
  }

  public void setAutoAddOnTournament(boolean status){
    autoReBuySharedPreferences.prefs.edit()
        .putBoolean(
            "auto_add_on_tournament",
            status)
        .apply();
  }

  public boolean getAutoAddOnTournament(){
    return autoReBuySharedPreferences.prefs.getBoolean(
        "auto_add_on_tournament", false);
  }

  /**
   * The enum is stored as its int from getValue() rather than by name, and status must be non-null
   * because getValue() is called on it.
   */
  public void setR2tGlobalState(Run2TimesState status) {
    r2tGlobalSharedPreferences.prefs.edit()
        .putInt(
            R2tGlobalSharedPreferences.R2T_STATE,
            status.getValue())
        .apply();
  }

  /**
   * With no saved int, OFF's own value is used as the default, so getByValue turns it back into
   * OFF. Any saved int goes through the same lookup.
   */
  public Run2TimesState getR2tGlobalState() {
    return Run2TimesState.getByValue(r2tGlobalSharedPreferences.prefs.getInt(
        R2tGlobalSharedPreferences.R2T_STATE,
        Run2TimesState.OFF.getValue()));
  }
}
