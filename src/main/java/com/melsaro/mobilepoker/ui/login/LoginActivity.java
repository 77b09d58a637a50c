/*
 * Runs the login screen: it collects credentials, signs the user in, offers biometric re-login and
 * prompts for app updates, all driven by callbacks from the game service. When the service
 * connects, onGameServiceConnected sets up the optional views from settings and asks whether the
 * user is already logged in. The reply either opens the lobby, shows progress, or (when logged
 * out) starts the update flow or sets up biometrics. login disables the login button as a lock,
 * starts a server-wait timer and sends a token request. Success arrives in onAppReady, while
 * failures come through onLoginFailed or the timer, and both reach loginFailed. The update dialogs
 * and installer callbacks share the appUpdateManager and progressDialog fields.
 */
package com.melsaro.mobilepoker.ui.login;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.PokerApplication;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.biometric.PokerBiometricCallback;
import com.melsaro.mobilepoker.biometric.PokerBiometricManager;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCheckIfUserIsLoggedInRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiRequest;
import com.melsaro.mobilepoker.installers.AppUpdateManager;
import com.melsaro.mobilepoker.installers.InstallerCallback;
import com.melsaro.mobilepoker.installers.InstallerPhase;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.forgotPassword.ForgotPasswordActivity;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.service.controlers.AppIsReadyCallback;
import com.melsaro.mobilepoker.ui.service.controlers.CheckIfUserIsLoggedInCallback;
import com.melsaro.mobilepoker.ui.service.controlers.LoginFailedCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ReinstallCallback;
import com.melsaro.mobilepoker.ui.service.data.LoginStatus;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.DebugController;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.WaitForServerController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AlertDialogFactory;
import com.melsaro.mobilepoker.util.AlertDialogFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class LoginActivity extends StockActivity implements AppIsReadyCallback, ReinstallCallback, ActivityCompat.OnRequestPermissionsResultCallback,
        LoginFailedCallback, CheckIfUserIsLoggedInCallback, PokerBiometricCallback, AlertDialogFragment.AlertDialogCallback, InstallerCallback {

    private static final String TAG = "LoginActivity";

    /**
     * Fragment tags for the update dialogs; the progress tag is also how the install callbacks
     * find and cancel the progress dialog.
     */
    private static final String VERSION_DIALOG_TAG = TAG + "_version";
    private static final String PROGRESS_DIALOG_TAG = TAG + "_progress";
    /**
     * Key for the update URL in the version dialog's bundle, so the button callbacks can read the
     * URL back.
     */
    private static final String APP_UPDATE_URL_BUNDLE = TAG + "_app_update_url_bundle";
    private final LanguageViewController languageViewController = new LanguageViewController();
    private final LoginSharedPreferences loginSharedPreferences = new LoginSharedPreferences();
    private final PokerBiometricManager pokerBiometricManager = new PokerBiometricManager();
    /**
     * Started by login and stopped on success or failure; if it expires first, its callback shows
     * an error and calls loginFailed.
     */
    private final WaitForServerController waitForServerController = new WaitForServerController(30);
    private final DebugController debugController = new DebugController();
    private PokerEditText userNameEditText;
    private PokerEditText passwordEditText;
    private PokerButton loginButton;
    private CheckBox rememberMe;
    private PokerTextView welcomeMessageTextView;
    /**
     * skinName and platform are set only in onGameServiceConnected and sent with every login
     * request; until then they hold null and 0.
     */
    private String skinName;
    private int platform;
    /**
     * Set only by initBiometrics; onAppReady uses it to decide whether to store the password
     * without remember-me.
     */
    private boolean biometricsSupported = false;
    private AppUpdateManager appUpdateManager;
    private AlertDialogFragment progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableLoginCheck();
        disableSounds();
        super.onCreate(savedInstanceState);

        // Lets the display sleep while the login form is shown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void setBackground(final ScreenOrientation screenOrientation) {
        final Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.sign_up_bg, getTheme());
        getRootView().setBackground(drawable);
    }

    @Override
    protected boolean shouldEnableImmersiveMode() {
        return false;
    }

    @Override
    protected void initActivityViews(final ScreenOrientation screenOrientation, final Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        userNameEditText = findViewById(R.id.input_user_name);
        passwordEditText = findViewById(R.id.input_password);
        welcomeMessageTextView = findViewById(R.id.login_welcome_message);

        // Prefills the last saved user name and places the cursor after it.
        userNameEditText.setText(loginSharedPreferences.getUserName(this));
        userNameEditText.setSelection(userNameEditText.getText().length());

        // The keyboard's Done action on the password field runs the same typed-password login as
        // the button; returning true consumes the action.
        passwordEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login(false);
                handled = true;
            }
            return handled;
        });

        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(view -> login(false));

        rememberMe = findViewById(R.id.remember_me);

        PokerTextView termsAndConditionsLink = findViewById(R.id.terms_and_conditions_link);
        // Makes the anchor built in handleTermsAndConditions clickable.
        termsAndConditionsLink.setMovementMethod(LinkMovementMethod.getInstance());

        PokerTextView version = findViewById(R.id.loginAppVersion);
        version.setText(getString(R.string.version, "2.4.0.61"));
        // A long press on the version label opens the share-logs dialog; returning true stops a
        // normal click from also firing.
        version.setOnLongClickListener(view -> {
            debugController.showShareLogsDialog(this);
            return true;
        });
    }

    @Override
    protected int getLayout(final ScreenOrientation orientation) {
        return R.layout.login_activity;
    }

    @Override
    public void initControllers(final ScreenOrientation orientation, final PokerData pokerData) {
        final SettingsData settingsData = pokerData.getSettings();

        languageViewController.init(getRootView(), LoginActivity.this, settingsData.getDefaultLanguage(), settingsData.getLanguages());

        // This activity is both the context and the PokerBiometricCallback receiver.
        pokerBiometricManager.init(this, this);
    }

    @Override
    public void onAppReady() {
        // The trimmed user name is always saved. The password is saved if remember-me is checked,
        // or if biometrics are on and a password was typed. Example: remember-me unchecked,
        // biometrics on, "abc" typed, so "abc" is stored for later biometric logins. On a
        // biometric login the field has been cleared, so the stored password is left as it was.
        loginSharedPreferences.setUserName(LoginActivity.this, userNameEditText.getText().toString().trim());
        if (rememberMe.isChecked() || (!TextUtils.isEmpty(passwordEditText.getText()) && biometricsSupported)) {
            loginSharedPreferences.setPassword(LoginActivity.this, passwordEditText.getText().toString());
        }

        // Stops the timeout so it cannot fire after success, then opens the lobby; finish keeps
        // back from returning here.
        waitForServerController.stop();
        startPokerActivity(PokerActivityCreator.create(LoginActivity.this, LobbyActivity.class));
        finish();
    }

    @Override
    public void onReinstall(final String url, final boolean force) {
        // Ignored when updates are disabled in configuration; otherwise the update flow starts and
        // loginFailed restores the form and closes the authenticating dialog.
        if (PokerApplication.pokerAppConfiguration.isPokerUpdateEnabled()) {
            startUpdateFlow(url, force);
            loginFailed();
        }
    }

    @Override
    public void onLoginFailed(int reasonCode, String errorDescription) {
        loginFailed();
    }

    @Override
    public void onCheckIfUserIsLoggedInResponse(final LoginStatus loginStatus,
                                                final boolean allowBiometrics, final boolean updateAvailable, final boolean forceUpdate, final String updateUrl) {

        // Only these three statuses are handled; any other value leaves the screen unchanged.
        if (loginStatus == LoginStatus.LOGIN_STATUS_LOGGED_OUT) {
            loginFailed();

            if (updateAvailable && PokerApplication.pokerAppConfiguration.isPokerUpdateEnabled()) {
                // Any earlier download is cleaned up before the update flow. In this branch
                // biometrics are not initialised, so remember-me stays hidden.
                appUpdateManager = new AppUpdateManager(this, this, forceUpdate);
                appUpdateManager.cleanUp(LoginActivity.this);
                startUpdateFlow(updateUrl, forceUpdate);
            } else {
                initBiometrics(allowBiometrics);
            }
        } else if (loginStatus == LoginStatus.LOGIN_STATUS_LOGGED_IN) {
            onAppReady();
            // The user is already signed in or being signed in, so any pending biometric prompt is
            // dismissed.
            pokerBiometricManager.cancel();
        } else if (loginStatus == LoginStatus.LOGIN_STATUS_IN_PROGRESS) {
            showAuthenticatingDialog();
            pokerBiometricManager.cancel();
        }
    }

    /**
     * Shared recovery after any failure: re-enables the login lock, removes the authenticating
     * dialog, stops the timer so it cannot fire later, and shows the no-network dialog if there is
     * no connection.
     */
    private void loginFailed() {
        loginButton.setEnabled(true);
        cancelAuthenticatingDialog();
        waitForServerController.stop();
        showNoNetworkDialogIfNeeded();
    }

    private void startUpdateFlow(final String updateUrl, final boolean forceUpdate) {
        if (forceUpdate) {
            // A forced update turns the login button into the update/install trigger
            loginButton.setOnClickListener(view -> {
                // Once the package is downloaded, a tap offers installation; otherwise the whole
                // flow runs again, which may resume a partial download.
                if (appUpdateManager.isAppDownloaded(LoginActivity.this)) {
                    showInstallDialog(true);
                } else {
                    startUpdateFlow(updateUrl, true);
                }
            });
        }

        appUpdateManager = new AppUpdateManager(this, this, forceUpdate);
        // When resumeInstall reports nothing to resume, the version dialog asks the user to
        // download.
        if (!appUpdateManager.resumeInstall(this, updateUrl)) {
            final AlertDialogFragment dialog = createVersionDialog(updateUrl, forceUpdate);
            dialog.show(getSupportFragmentManager(), VERSION_DIALOG_TAG);
        }
    }

    @Override
    public void onGameServiceConnected(final PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        // Cached here for the login request.
        skinName = pokerData.getServerConfigData().getSkinName();
        platform = pokerData.getServerConfigData().getPlatformVersion();

        handleRegistrationSuccessful(pokerData.getSettings().isEmailMustBeVerified());
        handleTermsAndConditions(pokerData.getSettings().shouldShowTermsAndConditions(), pokerData.getSettings().getTermsAndConditionsLink());
        handleBetaBanner(pokerData.getSettings().isVersionBeta());
        handleForgotPassword(pokerData.getSettings().shouldShowForgotPassword(), skinName);
        handleSignUp(pokerData.getSettings().shouldShowSignUp());

        // Sent after the views are configured; the answer comes back in
        // onCheckIfUserIsLoggedInResponse.
        sendLocalMessage(LocalCheckIfUserIsLoggedInRequest.create());

        final String welcomeMessage = pokerData.getSettings().getWelcome();
        // A null or empty welcome text hides the view entirely.
        if (welcomeMessage != null && !welcomeMessage.isEmpty()) {
            welcomeMessageTextView.setText(welcomeMessage);
            welcomeMessageTextView.setVisibility(View.VISIBLE);
        } else {
            welcomeMessageTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The manager exists only after an update flow has begun.
        if (appUpdateManager != null) {
            appUpdateManager.onStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (pokerBiometricManager != null) {
            pokerBiometricManager.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    protected boolean shouldShowConnectionErrors() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Asks the service to end the app, so back from login exits instead of leaving it running.
        sendLocalMessage(LocalKillAppRequest.create());
        super.onBackPressed();
    }

    /**
     * Errors and user cancels leave the form untouched, so typed login stays available.
     */
    @Override
    public void biometricsError(final String errString) {

    }

    @Override
    public void biometricsSuccessful() {
        // Clears the typed password; login(true) skips the password check in validate and sends
        // the stored password instead.
        passwordEditText.setText("");
        login(true);
    }

    @Override
    public void biometricsCanceledByUser() {

    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    private void initBiometrics(final boolean allowBiometrics) {
        final String userName = loginSharedPreferences.getUserName(this);
        final String password = loginSharedPreferences.getPassword(this);

        // Requires both server permission and device support.
        biometricsSupported = allowBiometrics && pokerBiometricManager.isSupported(this);
        if (biometricsSupported) {
            // Prompts only when no login is in progress and both a user name and a password are
            // stored.
            if (loginButton.isEnabled() && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                pokerBiometricManager.showBiometricDialog(LoginActivity.this);
            }
        } else {
            // Without biometrics, the stored password is prefilled and remember-me is shown,
            // checked exactly when a password was stored. Unchecking it erases the stored password
            // at once.
            passwordEditText.setText(password);
            rememberMe.setVisibility(View.VISIBLE);
            rememberMe.setChecked(!TextUtils.isEmpty(passwordEditText.getText()));
            rememberMe.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!isChecked) {
                    loginSharedPreferences.setPassword(LoginActivity.this, "");
                }
            });
        }
    }

    private void handleForgotPassword(final boolean visible, final String skinName) {
        final PokerTextView forgotPasswordView = findViewById(R.id.link_forgot_password);
        if (visible) {
            forgotPasswordView.setVisibility(View.VISIBLE);
            forgotPasswordView.setOnClickListener(view -> changePassword(skinName));
        } else {
            forgotPasswordView.setVisibility(View.GONE);
        }
    }

    private void handleSignUp(final boolean visible) {
        final PokerButton signUpButton = findViewById(R.id.btn_sign_up);
        if (visible) {
            signUpButton.setVisibility(View.VISIBLE);
            signUpButton.setOnClickListener(view -> startPokerActivity(PokerActivityCreator.create(LoginActivity.this, SignUpWebActivity.class)));
        } else {
            signUpButton.setVisibility(View.GONE);
        }
    }

    private void handleBetaBanner(final boolean visible) {
        final View betaVersionBanner = findViewById(R.id.betaVersionImageView);
        if (visible) {
            betaVersionBanner.setVisibility(View.VISIBLE);
        } else {
            betaVersionBanner.setVisibility(View.GONE);
        }
    }

    private void handleTermsAndConditions(final boolean visible, final String link) {
        final PokerTextView termsAndConditionsLink = findViewById(R.id.terms_and_conditions_link);
        if (!TextUtils.isEmpty(link)) {
            // A server link is wrapped in an anchor; with no link, the resource text is used.
            termsAndConditionsLink.setText(Html.fromHtml("<a href='" + link + "'>Terms &amp; Conditions</a>."));
        } else {
            termsAndConditionsLink.setText(R.string.terms_and_conditions_link);
        }
        // The link and its label are shown or hidden together.
        termsAndConditionsLink.setVisibility(visible ? View.VISIBLE : View.GONE);

        findViewById(R.id.terms_and_conditions_label).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void handleRegistrationSuccessful(final boolean showEmailNeedsToBeVerified) {
        // The extra is reset after the first display, so the success dialog does not show again if
        // the service reconnects with the same intent.
        if (getIntent().getBooleanExtra("SHOW_SUCCESS_REGISTRATION", false)) {
            getIntent().putExtra("SHOW_SUCCESS_REGISTRATION", false);
            AlertDialogFactory.showDialog(this, AlertDialogFactory.REGISTRATION_SUCCESS_TAG,
                    getSupportFragmentManager(), showEmailNeedsToBeVerified);
        }
    }

    /**
     * The button's enabled state is the re-entry guard: a second tap or Done while a login is
     * running returns here. Every early exit below re-enables the button.
     */
    private void login(final boolean biometrics) {
        if (!loginButton.isEnabled()) {
            return;
        }

        loginButton.setEnabled(false);

        AndroidUtil.hideSoftKeyboard(LoginActivity.this);

        if (showNoNetworkDialogIfNeeded()) {
            loginButton.setEnabled(true);
            return;
        }

        if (!validate(biometrics)) {
            loginButton.setEnabled(true);
            return;
        }

        showAuthenticatingDialog();

        // If the server does not answer in time, the error is shown and the form is restored.
        waitForServerController.start(() -> {
            waitForServerController.showError(LoginActivity.this, false);
            loginFailed();
        });

        // Biometric login uses the stored password instead of the typed one
        sendRetrofitMessage(GameTokenApiRequest.getInstance(userNameEditText.getText().toString().trim(),
                biometrics ? loginSharedPreferences.getPassword(LoginActivity.this) : passwordEditText.getText().toString(),
                AndroidUtil.getAndroidClientName(), AndroidUtil.getAndroidDeviceName(),
                AndroidUtil.getAndroidDeviceId(this), platform, skinName));
    }

    private void changePassword(final String skinName) {
        if (!showNoNetworkDialogIfNeeded()) {
            startPokerActivity(PokerActivityCreator.create(this, ForgotPasswordActivity.class, ForgotPasswordActivity.makeBundle(skinName)));
        }
    }

    /**
     * Both checks always run so both field errors can show at once. The password is required only
     * for typed logins.
     */
    private boolean validate(final boolean biometrics) {
        final String userName = userNameEditText.getText().toString();
        final String password = passwordEditText.getText().toString();

        boolean result = true;
        if (TextUtils.isEmpty(userName)) {
            userNameEditText.setError(getResources().getString(R.string.invalid_user_name));
            result = false;
        }
        if (TextUtils.isEmpty(password) && !biometrics) {
            passwordEditText.setError(getResources().getString(R.string.invalid_password));
            result = false;
        }

        return result;
    }

    /**
     * A determinate progress dialog whose value is pushed by onInstallProgress.
     */
    private AlertDialogFragment createProgressDialog() {
        return new AlertDialogFragment.Builder()
                .setTitle(getResources().getString(R.string.app_downloading))
                .setIsProgressDialog(true)
                .setIsIndeterminate(false)
                .build();
    }

    /**
     * A forced update gives a non-cancelable dialog with a single download button in the
     * second-positive slot. An optional update offers later, download now (second positive) and
     * download in background (positive). The URL travels in the bundle to the button handlers.
     */
    private AlertDialogFragment createVersionDialog(final String updateUrl, final boolean forceUpdate) {
        final Bundle bundle = new Bundle();
        bundle.putString(APP_UPDATE_URL_BUNDLE, updateUrl);
        final AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder()
                .setMessage(getResources().getString(forceUpdate ? R.string.version_dialog_message : R.string.version_dialog_message_optional))
                .setTitle(getResources().getString(R.string.version_title))
                .setCancelable(!forceUpdate)
                .setBundle(bundle)
                .setTag(AlertDialogFactory.APP_UPDATE);

        if (!forceUpdate) {
            builder.setNegativeBtnString(R.string.later);
            builder.setSecondPositiveBtnString(R.string.download_now);
            builder.setPositiveBtnString(R.string.download_app_background);
        } else {
            builder.setSecondPositiveBtnString(R.string.download_app);
        }

        return builder.build();
    }

    @Override
    public void onPositiveButtonClick(final String tag, final Bundle bundle) {
        // The positive button is the background-download choice, so no progress dialog is shown.
        if (appUpdateManager != null && AlertDialogFactory.APP_UPDATE.equals(tag)) {
            final String updateUrl = bundle.getString(APP_UPDATE_URL_BUNDLE);
            appUpdateManager.startInstall(LoginActivity.this, updateUrl, true);
        }
    }

    @Override
    public void onSecondPositiveButtonClick(final String tag, final Bundle bundle) {
        if (appUpdateManager != null && AlertDialogFactory.APP_UPDATE.equals(tag)) {
            // The progress dialog is shown before the install starts, so early progress updates
            // have a dialog to update.
            progressDialog = createProgressDialog();
            progressDialog.show(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);

            final String updateUrl = bundle.getString(APP_UPDATE_URL_BUNDLE);
            appUpdateManager.startInstall(LoginActivity.this, updateUrl, false);
        }
    }

    @Override
    public void onInstallCanceled(final String updateUrl) {
        // Removes the progress dialog by tag; the field itself is left set.
        AlertDialogFragment.cancel(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
    }

    @Override
    public void onInstallProgress(final String updateUrl, final int progress, final InstallerPhase installerPhase) {
        if (progressDialog != null) {
            progressDialog.updateProgress(progress);
        }
    }

    @Override
    public void onInstallResume(final String updateUrl, final boolean done) {
        // A resumed, unfinished download gets a fresh progress dialog; a finished one needs none.
        if (!done) {
            progressDialog = createProgressDialog();
            progressDialog.show(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
        }
    }

    @Override
    public void onInstallError(final String updateUrl, final Exception e) {
        AlertDialogFragment.cancel(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
        // Install failures are reported to Crashlytics after the progress dialog is closed.
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    @Override
    public void onInstallFinished(final String updateUrl) {
        // The install prompt follows whether the update was forced.
        showInstallDialog(appUpdateManager.isForce());
    }

    @Override
    protected void showInstallDialog(final boolean force) {
        // Any progress dialog is closed first so it does not stay behind the install prompt.
        AlertDialogFragment.cancel(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
        super.showInstallDialog(force);
    }
}
