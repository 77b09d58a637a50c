/*
 * Fed by PreferencesController with both maps taken unchanged from the member preferences message.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import java.util.LinkedHashMap;

/**
 * The user's notes on other players, and their colours, keyed by player id.
 */
public interface PreferencesCallback extends Callback {

    void onNotesUpdated(LinkedHashMap<Integer, String> notesMap, LinkedHashMap<Integer, String> colorsMap);
}
