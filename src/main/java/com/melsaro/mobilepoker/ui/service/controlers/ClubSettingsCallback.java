/*
 * Receives the club settings as a Bundle, together with the server's HTTP address; both are
 * rebuilt on every settings update.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.os.Bundle;

/**
 * The club settings, as ClubController bundles them from the settings, and the HTTP server their
 * images come from.
 */
public interface ClubSettingsCallback extends Callback {
    void onClubSettingsChanged(Bundle bundle, String serverHttp);
}
