/*
 * Base activity that shows a page in a WebView with a loader view hidden when a page finishes.
 * initActivityViews sets up the views and settings, and onCreate restores a saved WebView state
 * after super.onCreate. alreadyLoaded makes loadWebView load only the first URL it gets, and being
 * set after a restore keeps the restored page from being reloaded. Back, and the action bar home
 * button, step through the web history before leaving the activity.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.util.PokerLog;

public abstract class WebViewActivity extends StockActivity {

    protected static final String TAG = WebViewActivity.class.getSimpleName();
    protected static final String WEB_VIEW_STATE = TAG + "_web_view_state";

    /**
     * Set by the first loadWebView call or by a state restore; further loadWebView calls are
     * ignored while it is true.
     */
    protected boolean alreadyLoaded = false;

    protected WebView webView;
    protected View loader;

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Bundle webBundle = savedInstanceState.getBundle(WEB_VIEW_STATE);
            // webView must already be assigned by initActivityViews during super.onCreate for this
            // to work.
            webView.restoreState(webBundle);
            alreadyLoaded = true;
        }
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);
        webView = findViewById(R.id.webView);
        loader = findViewById(R.id.loader);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // DOM storage and JavaScript are enabled so script-driven pages run inside the view.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Blocks HTTP content inside HTTPS pages in this view.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is given the loader so it can hide it when a page finishes.
        webView.setWebViewClient(new PokerWebViewClient(loader));
    }

    protected void loadWebView(String url) {
        if (!alreadyLoaded) {
            alreadyLoaded = true;
            webView.loadUrl(url);
            PokerLog.d(TAG, url);
        }
    }

    @Override
    public void onBackPressed() {
        // While the view has history, back only goes back one page and the activity stays open.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
        // onGoingBack runs only when the activity itself handles back, after the super call.
        onGoingBack();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle webBundle = new Bundle();
        // The WebView state is stored in its own nested bundle under WEB_VIEW_STATE, which
        // onCreate reads back.
        webView.saveState(webBundle);
        outState.putBundle(WEB_VIEW_STATE, webBundle);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home arrow is handled like back, so it also walks web history first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onGoingBack() {
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_webview;
    }

    private static class PokerWebViewClient extends WebViewClient {

        private final View loader;

        private PokerWebViewClient(View loader) {
            this.loader = loader;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The loader is hidden each time a page finishes and is never shown again by this
            // class.
            loader.setVisibility(View.GONE);
        }

        @Override
        @TargetApi(23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // On M and later the error's description is logged; otherwise the error's toString is
            // logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PokerLog.d(TAG, error.getDescription().toString());
            } else {
                PokerLog.d(TAG, error.toString());
            }
        }
    }
}
