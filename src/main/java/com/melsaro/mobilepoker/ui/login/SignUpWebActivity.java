/*
 * Shows the web sign-up form in a WebView and closes itself when the page reports that
 * registration is done. Once the game service connects, it loads the sign-up URL from settings
 * with an Android-client flag appended. initActivityViews registers a JavaScript bridge named
 * "app", so page script can call app.onRegistrationDone(), which finishes the activity.
 */
package com.melsaro.mobilepoker.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.WebViewActivity;
import com.melsaro.mobilepoker.util.PokerLog;

public class SignUpWebActivity extends WebViewActivity {

    /**
     * Appended directly to the configured sign-up URL before loading.
     */
    private static final String ANDROID_CLIENT = "?isAndroid=true";
    private static final String JAVASCRIPT_APP_NAME = "app";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Opted out of the base login check, since sign-up happens before any login.
        disableLoginCheck();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.register);
    }

    @Override
    protected void onGameServiceConnected(final PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        loadWebView(pokerData.getSettings().getWebSignUpUrl() + ANDROID_CLIENT);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void initActivityViews(final ScreenOrientation screenOrientation, final Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        // The bridge's only callback is finish, so completing registration returns to the previous
        // screen.
        webView.addJavascriptInterface(new WebViewJavaScriptInterface(this::finish), JAVASCRIPT_APP_NAME);
    }

    @Override
    protected boolean shouldShowConnectionErrors() {
        return false;
    }

    private interface JavaScriptCallback {
        void onRegistrationDone();
    }

    /**
     * Static, holding only the callback, so the page can reach nothing but onRegistrationDone.
     */
    private static class WebViewJavaScriptInterface {

        private final JavaScriptCallback javaScriptCallback;

        public WebViewJavaScriptInterface(final JavaScriptCallback javaScriptCallback) {
            this.javaScriptCallback = javaScriptCallback;
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void onRegistrationDone() {
            // Logs the call, then hands control to the callback given at registration.
            PokerLog.d(TAG, "onRegistrationDone called from javascript");
            javaScriptCallback.onRegistrationDone();
        }
    }
}
