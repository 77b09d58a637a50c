/*
 * Stores table options in the app's default SharedPreferences: screen wake, mute, blind posting,
 * confirmations, stack display and two volume levels. Each key constant is used only by its own
 * getter and setter pair. Until the user changes a setting, the default passed in the getter is
 * its value, so the defaults here define how the table first behaves. All writes use apply(),
 * which updates the in-memory value at once and writes to disk in the background.
 */
package com.melsaro.mobilepoker.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class TableSettingsPreferenceStorage {

  /**
   * These strings are the keys saved on the device. If one is renamed, the value saved under the
   * old name can no longer be reached, and the getter falls back to its default.
   */
  private static final String KEEP_SCREEN_ON_PREF = "keep_screen_on_pref";
  private static final String MUTE_PREF = "mute_pref";
  private static final String AUTO_POST_BIG_BLIND_PREF = "auto_post_big_blind_pref";
  private static final String NEVER_RABBIT_HUNT_PREF = "never_rabbit_hunt_pref";
  private static final String WARN_FOLD_PREF = "warn_fold_pref";
  private static final String SHOW_EMPTY_SEAT_PREF = "show_empty_seat_pref";
  private static final String STACKS_BBS_RING = "stacks_bbs_ring";
  private static final String STACKS_BBS_TOURNAMENT = "stacks_bbs_tournament";
  private static final String MUSIC_BACKGROUND_VOLUME = "music_background_volume";
  /**
   * The key text does not match the constant's name. Keep the string as it is so that volumes
   * already saved are still found.
   */
  private static final String SOUNDS_VOLUME = "music_other_sounds_volume";
  private static final String ALL_IN_CONFIRMATION = "all_in_confirmation";
  private static final String LEAVE_TABLE_CONFIRMATION = "leave_table_confirmation";

  private final SharedPreferences sharedPreferences;

  public TableSettingsPreferenceStorage(Context context) {
    // Uses the shared default file instead of a named one, so these keys sit in the same file as
    // anything else that uses the default preferences.
    this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * Defaults to true, so the screen-on option starts enabled.
   */
  public boolean getKeepScreenOnStatus() {
    return sharedPreferences.getBoolean(KEEP_SCREEN_ON_PREF, true);
  }

  public void putKeepScreenOnStatus(boolean status) {
    // apply() returns without waiting for the disk write, which makes it cheap enough to call on
    // every toggle.
    sharedPreferences.edit().putBoolean(KEEP_SCREEN_ON_PREF, status).apply();
  }

  public boolean getMuteStatus() {
    return sharedPreferences.getBoolean(MUTE_PREF, false);
  }

  public void putMuteStatus(boolean status) {
    sharedPreferences.edit().putBoolean(MUTE_PREF, status).apply();
  }

  public boolean getAutoPostBigBlind() {
    return sharedPreferences.getBoolean(AUTO_POST_BIG_BLIND_PREF, true);
  }

  public void putAutoPostBigBlind(boolean status) {
    sharedPreferences.edit().putBoolean(AUTO_POST_BIG_BLIND_PREF, status).apply();
  }

  public void putNeverRabbitHuntStatus(boolean status){
    sharedPreferences.edit().putBoolean(NEVER_RABBIT_HUNT_PREF, status).apply();
  }

  /**
   * Defaults to true, unlike the rabbit-hunt and empty-seat flags next to it, which default to
   * false.
   */
  public boolean getWarnFoldStatus() {
    return sharedPreferences.getBoolean(WARN_FOLD_PREF,true);
  }

  public boolean getNeverRabbitHuntStatus() {
    return sharedPreferences.getBoolean(NEVER_RABBIT_HUNT_PREF,false);
  }

  public void putWarnFoldStatus(boolean status){
    sharedPreferences.edit().putBoolean(WARN_FOLD_PREF, status).apply();
  }

  public  boolean getShowEmptySeatStatus() {
    return sharedPreferences.getBoolean(SHOW_EMPTY_SEAT_PREF,false);
  }

  public void putShowEmptySeatStatus(boolean status){
    sharedPreferences.edit().putBoolean(SHOW_EMPTY_SEAT_PREF, status).apply();
  }

  public void putBBsRingStatus(boolean status){
    sharedPreferences.edit().putBoolean(STACKS_BBS_RING, status).apply();
  }

  public boolean getBBsRingStatus(){
    return sharedPreferences.getBoolean(STACKS_BBS_RING, false);
  }

  public void putBBsTournamentStatus(boolean status){
    sharedPreferences.edit().putBoolean(STACKS_BBS_TOURNAMENT, status).apply();
  }

  public boolean getBBsTournamentStatus(){
    return sharedPreferences.getBoolean(STACKS_BBS_TOURNAMENT, false);
  }

  /**
   * No range check is done here: any int, including a negative one, is saved exactly as given.
   */
  public void putBackgroundMusicVolume(int volume) {
    sharedPreferences.edit().putInt(MUSIC_BACKGROUND_VOLUME, volume).apply();
  }

  public int getBackgroundMusicVolume() {
    // Returns 100 when nothing is saved, so a new install reports both volumes at 100.
    return sharedPreferences.getInt(MUSIC_BACKGROUND_VOLUME, 100);
  }

  public void putSoundsVolume(int volume) {
    sharedPreferences.edit().putInt(SOUNDS_VOLUME, volume).apply();
  }

  public int getSoundsVolume() {
    return sharedPreferences.getInt(SOUNDS_VOLUME, 100);
  }

  public void putAllInConfirmation(boolean status){
    sharedPreferences.edit().putBoolean(ALL_IN_CONFIRMATION, status).apply();
  }

  public boolean getAllInConfirmation() {
    return sharedPreferences.getBoolean(ALL_IN_CONFIRMATION, false);
  }

  public void putLeaveTableConfirmation(boolean status){
    sharedPreferences.edit().putBoolean(LEAVE_TABLE_CONFIRMATION, status).apply();
  }

  public boolean getLeaveTableConfirmation() {
    // Defaults to true, while the all-in confirmation above defaults to false.
    return sharedPreferences.getBoolean(LEAVE_TABLE_CONFIRMATION, true);
  }
}
