/*
 * First screen of the app. It gets the game service running, waits for server configuration,
 * settings and themes, then hands off to login. On Android 13 and later, onCreate settles the
 * notification permission before starting the service. shouldBindToService reports that permission
 * flag, and the grant callback calls restartGameService. Settings and themes either come straight
 * from the service when it is ready, or arrive after requestSettings sends its two requests. Both
 * paths end in startLogin, whose main body runs once per activity instance. A no-network dialog
 * kills the app on OK and is dismissed when the network or the service comes back.
 */
package com.melsaro.mobilepoker.ui.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.gamesettings.GameSettingsRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.ThemesApiRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.downloader.PokerDownloadManger;
import com.melsaro.mobilepoker.theme.FileManager;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.service.controlers.AppReadyToLaunchCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.WaitForServerController;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.io.File;
import java.util.List;

public class LauncherActivity extends StockActivity implements ErrorCallback, AppReadyToLaunchCallback {
    private static final String LAUNCHER_LOGO = "launcher_logo";
    public static final String SHOW_SUCCESS_REGISTRATION = "SHOW_SUCCESS_REGISTRATION";
    /**
     * Preferences file holding the logo flag, so the choice from the last settings applies when
     * the screen is built, before new settings arrive.
     */
    private static final String PREFS_NAME = "launcher_prefs";

    /**
     * Started with a callback that shows its error unless the no-network dialog is up; stopped in
     * onStop and when login starts.
     */
    private final WaitForServerController waitForServerController = new WaitForServerController();
    private AlertDialog networkDialog;
    /**
     * Guards startLogin and is also set by onLoggedIn, so a later settings delivery does not open
     * login again.
     */
    private boolean appStarted = false;
    /**
     * True before Android 13 or when the permission was already held at creation. The grant
     * callback does not update it.
     */
    private boolean notificationPermissionWasGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableLoginCheck();
        disableAppRestart();
        appStarted = false;

        // Notification permission is a runtime permission only from Android 13 (TIRAMISU); earlier
        // versions count it as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The handler registers its result launcher in its constructor, and registration has
            // to happen before the activity is started, which is why this runs in onCreate.
            NotificationPermissionHandler permissionHandler = new NotificationPermissionHandler(
                    this,
                    this::restartGameService
            );
            if (permissionHandler.isGranted()) {
                notificationPermissionWasGranted = true;
            } else {
                permissionHandler.requestPermission();
            }
        } else {
            notificationPermissionWasGranted = true;
        }

        // Starts the service only when the permission is settled and the service is not already
        // running; after a fresh grant, the callback restarts it instead.
        if (notificationPermissionWasGranted && !isGameServiceRunning()) {
            startGameService();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void restartGameService() {
        super.restartGameService();
        waitForServerController.stop();
        waitForServerController.start(() -> {
            if (networkDialog == null || !networkDialog.isShowing()) {
                waitForServerController.showError(this);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Checked on every start; createNoNetworkDialog keeps the dialog in networkDialog so later
        // network or service events can dismiss it.
        if (!AndroidUtil.isNetworkAvailable(this)) {
            AlertDialog alertDialog = createNoNetworkDialog(this);
            alertDialog.show();
        }
    }

    @Override
    protected boolean shouldBindToService() {
        return notificationPermissionWasGranted;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops the server wait so its error cannot appear while the activity is stopped.
        waitForServerController.stop();
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.launcher_activity;
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        Drawable start_button_image = getResources().getDrawable(R.drawable.sign_up_bg);
        findViewById(android.R.id.content).setBackground(start_button_image);
        // Uses the flag saved by the last startLogin; hidden on first launch, since the default is
        // false.
        int showLogo = getShowLauncherLogo() ? View.VISIBLE : View.GONE;
        View launcher_logo = findViewById(R.id.launcher_logo);
        launcher_logo.setVisibility(showLogo);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void initControllers(ScreenOrientation orientation, PokerData pokerData) {}

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        // When the service connects while the network is up, any no-network dialog from onStart is
        // closed.
        if (AndroidUtil.isNetworkAvailable(this) && networkDialog != null) {
            networkDialog.dismiss();
        }

        // A ready service already holds the settings and themes, so they go straight to
        // startLogin.
        if (pokerData.isAppReadyToLaunch()) {
            startLogin(pokerData.getSettings(), pokerData.getThemes());
        } else if (!TextUtils.isEmpty(pokerData.getServerConfigData().getServerHttp())) {
            // If we are in cached serverHttp state, ask for settings
            requestSettings(pokerData.getServerConfigData().getSkinName());
        }
    }

    @Override
    public void onServerDataFetched(ServerConfigData serverConfigData) {
        requestSettings(serverConfigData.getSkinName());
    }

    @Override
    public void onAppReadyToLaunch(SettingsData settings, List<PokerTheme> themes) {
        if (networkDialog != null) {
            networkDialog.dismiss();
        }
        startLogin(settings, themes);
    }

    @Override
    protected void onLoggedIn() {
        // Set before the lobby opens, so a late startLogin returns at its guard.
        appStarted = true;
        startPokerActivity(PokerActivityCreator.create(this, LobbyActivity.class));
    }

    @Override
    protected boolean shouldShowConnectionErrors() {
        return false;
    }

    private void requestSettings(String skinName) {
        // Both requests use the same skin; the settings request also carries a fixed string
        // argument.
        sendRetrofitMessage(GameSettingsRequest.getInstance(skinName, "2.4.0.61"));
        sendRetrofitMessage(ThemesApiRequest.getInstance(skinName));
    }

    /**
     * The logo flag is saved on every call, even repeated ones, because it comes before the
     * appStarted guard; everything after the guard runs once.
     */
    private void startLogin(SettingsData settings, List<PokerTheme> pokerThemes) {

        setShowLauncherLogo(settings.showLauncherLogo());

        if (appStarted) {
            return;
        }
        appStarted = true;

        // Login is starting, so the server wait must not show its error later.
        waitForServerController.stop();

        getResources().initCache(settings.getButtonColors());

        //if we have updated theme make sure to reset to default
        String currentTheme = getResources().getThemeId();
        // For each theme, a disabled current theme falls back to the default. A theme that fails
        // its checksum also resets the current theme if it is that one, and its downloaded folder
        // is deleted.
        for (PokerTheme theme : pokerThemes) {
            if (theme.getName().equals(currentTheme) && !theme.isEnabled()) {
                getResources().resetToDefaultTheme();
            }

            boolean checksumValid = getResources().checkChecksum(theme.getName());
            if (!checksumValid) {
                if (theme.getName().equals(currentTheme)) {
                    getResources().resetToDefaultTheme();
                }

                FileManager fileManager = new FileManager();
                // Folder path: the base path, then the themes folder name, a separator and the
                // theme name.
                String themePath = PokerDownloadManger.FolderType.THEMES.getFolderName() + File.separator + theme.getName();
                String basePath = fileManager.getBasePath(this) + themePath;
                fileManager.deleteFolder(basePath);
            }
        }

        Bundle params = new Bundle();
        // Forwards the registration flag from the launching intent to login, false when the extra
        // is absent.
        params.putBoolean(SHOW_SUCCESS_REGISTRATION, getIntent().getBooleanExtra(SHOW_SUCCESS_REGISTRATION, false));
        startPokerActivity(PokerActivityCreator.create(this, LoginActivity.class, params));
    }

    private AlertDialog createNoNetworkDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.no_network_dialog_message));
        builder.setTitle(context.getResources().getString(R.string.no_network_title));
        // Because the dialog is not cancelable, OK is the only way out: it closes the dialog and
        // sends a local kill request.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            sendLocalMessage(LocalKillAppRequest.create());
        });
        builder.setCancelable(false);
        // Stored so network events and service connection can dismiss it; each call replaces the
        // earlier reference.
        networkDialog = builder.create();
        return networkDialog;
    }

    @Override
    public void error(ErrorType errorType, ErrorData detail) {
        super.error(errorType, detail);
        // A NETWORK_AVAILABLE error type means the network is back, so the no-network dialog is
        // closed.
        if (errorType == ErrorType.NETWORK_AVAILABLE && networkDialog != null) {
            networkDialog.dismiss();
        }
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    private void setShowLauncherLogo(Boolean value) {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // apply saves the flag asynchronously, without blocking the caller.
        prefs.edit().putBoolean(LAUNCHER_LOGO, value).apply();
    }

    private Boolean getShowLauncherLogo() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return prefs.getBoolean(LAUNCHER_LOGO, false);
    }
}
