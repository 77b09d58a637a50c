/*
 * Plays one casino game in a WebViewActivity. When the service connects it stores the casino
 * server address and asks once for an auth token for the game taken from the intent bundle. The
 * token answer in onCasinoAuthToken opens the server URL with the token added as a query
 * parameter. When the player goes back, a token that was received is sent to be invalidated. The
 * order of calls matters: casinoServer is set on connection, before the token answer that uses it
 * arrives.
 */
package com.melsaro.mobilepoker.ui.casino;

import android.net.Uri;
import android.os.Bundle;

import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.requests.CasinoGetAuthTokenRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.CasinoInvalidateAuthTokenRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CasinoData;
import com.melsaro.mobilepoker.ui.service.controlers.CasinoCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.WebViewActivity;

/**
 * Plays a casino game in a web view: asks the server for a casino token, opens the casino server
 * with it, and gives the token back when the player leaves.
 */
public class CasinoWebViewActivity extends WebViewActivity implements CasinoCallback {

    /**
     * Intent bundle key for the serialized CasinoInfoData that createBundle writes and
     * getCasinoInfo reads.
     */
    private static final String CASINO_INFO = "CasinoWebViewActivity.CASINO_INFO";
    /**
     * Query parameter name that carries the token to the casino server.
     */
    private static final String TOKEN_QUERY_PARAMETER = "token";

    /**
     * Set on every connection; read when the token arrives.
     */
    private String casinoServer;
    /**
     * Null until the server answers; without it, going back sends no invalidation.
     */
    private String token;
    /**
     * Stays true for this activity's lifetime, so a second service connection doesn't request a
     * second token.
     */
    private boolean tokenRequested = false;

    /**
     * Callers pass this bundle when starting the activity; without it getCasinoInfo returns null
     * and the title and token request fail.
     */
    public static Bundle createBundle(CasinoInfoData casinoInfoData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(CASINO_INFO, casinoInfoData);
        return bundle;
    }

    @Override
    protected String getPokerTitle() {
        return getCasinoInfo().getName();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        casinoServer = pokerData.getServerConfigData().getCasinoServer();
        if (!tokenRequested) {
            tokenRequested = true;
            sendMessage(CasinoGetAuthTokenRequest.create(getCasinoInfo()));
        }
    }

    @Override
    public void onCasinoAuthToken(CasinoData casinoData) {
        token = casinoData.getToken();
        // Uri.Builder encodes the token before adding it to the server's existing query.
        loadWebView(Uri.parse(casinoServer).buildUpon()
                .appendQueryParameter(TOKEN_QUERY_PARAMETER, token)
                .build()
                .toString());
    }

    @Override
    protected void onGoingBack() {
        // Covers a player who leaves before the token arrives: nothing is sent then.
        if (token != null) {
            sendMessage(CasinoInvalidateAuthTokenRequest.create(token));
        }
    }

    /**
     * Reads the same CasinoInfoData each time from the intent bundle rather than caching it.
     */
    private CasinoInfoData getCasinoInfo() {
        return (CasinoInfoData) getIntentBundle().getSerializable(CASINO_INFO);
    }
}
