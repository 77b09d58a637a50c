/*
 * Resets a forgotten password in two server round trips without a login. The send-code button
 * checks the user name and sends a security-code request for it together with the skin name from
 * the launch bundle. The reset button checks the user name, code and new password and sends a
 * reset request. The results come back through the ForgotPasswordCallback methods, which re-enable
 * the button that was disabled while its request was in flight and show a toast. A successful
 * reset closes the screen.
 */
package com.melsaro.mobilepoker.ui.forgotPassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.GetSecurityCodeApiRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.ResetPasswordApiRequest;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.ForgotPasswordCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * Resets a forgotten password in two steps: the server sends a security code for the user name,
 * then the code and a new password set the new password.
 */
public class ForgotPasswordActivity extends StockActivity implements ForgotPasswordCallback {

    /**
     * The key is prefixed with the class name so it cannot clash with other values in the launch
     * bundle.
     */
    private static final String SKIN_NAME = "ForgotPasswordActivity.SKIN_NAME";

    private PokerEditText userNameEditText;
    private PokerEditText securityCodeEditText;
    private PokerEditText newPasswordEditText;
    private PokerButton sendCodeButton;
    private PokerButton resetButton;

    public static Bundle makeBundle(String skinName) {
        Bundle bundle = new Bundle();
        bundle.putString(SKIN_NAME, skinName);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The player is not logged in on this screen.
        disableLoginCheck();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.forgot_password_activity;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.forgot_password_title);
    }

    /**
     * Connection problems are handled per request: showNoNetworkDialogIfNeeded before sending, and
     * the failure callbacks afterwards.
     */
    @Override
    protected boolean shouldShowConnectionErrors() {
        return false;
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);
        userNameEditText = findViewById(R.id.forgot_password_user_name);
        securityCodeEditText = findViewById(R.id.forgot_password_security_code);
        newPasswordEditText = findViewById(R.id.forgot_password_new_password);
        sendCodeButton = findViewById(R.id.forgot_password_send_code);
        resetButton = findViewById(R.id.forgot_password_reset);

        sendCodeButton.setOnClickListener(view -> sendSecurityCode());
        resetButton.setOnClickListener(view -> resetPassword());
    }

    private void sendSecurityCode() {
        AndroidUtil.hideSoftKeyboard(this);
        // The name is trimmed, so a name made only of spaces counts as empty and gets the error.
        String userName = userNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            userNameEditText.setError(getString(R.string.invalid_user_name));
            return;
        }
        // When the no-network dialog is shown, this returns before the button is disabled, so the
        // user can try again.
        if (showNoNetworkDialogIfNeeded()) {
            return;
        }
        // Disabled until onSecurityCodeSent or onSecurityCodeFailed runs, which keeps the user
        // from sending several code requests at once.
        sendCodeButton.setEnabled(false);
        // The skin name is whatever makeBundle stored when the screen was started.
        sendRetrofitMessage(GetSecurityCodeApiRequest.getInstance(userName, getIntentBundle().getString(SKIN_NAME)));
    }

    private void resetPassword() {
        AndroidUtil.hideSoftKeyboard(this);
        String userName = userNameEditText.getText().toString().trim();
        String securityCode = securityCodeEditText.getText().toString().trim();
        // Unlike the name and code, the password is not trimmed, so leading and trailing spaces
        // stay part of it; only a truly empty field is rejected.
        String newPassword = newPasswordEditText.getText().toString();

        // Every field is checked before returning, so all empty fields show their errors together
        // rather than one per tap.
        boolean valid = true;
        if (TextUtils.isEmpty(userName)) {
            userNameEditText.setError(getString(R.string.invalid_user_name));
            valid = false;
        }
        if (TextUtils.isEmpty(securityCode)) {
            securityCodeEditText.setError(getString(R.string.forgot_password_invalid_code));
            valid = false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            newPasswordEditText.setError(getString(R.string.invalid_password));
            valid = false;
        }
        if (!valid || showNoNetworkDialogIfNeeded()) {
            return;
        }
        // Re-enabled by onPasswordReset or onPasswordResetFailed once the server answers.
        resetButton.setEnabled(false);
        sendRetrofitMessage(ResetPasswordApiRequest.getInstance(userName, securityCode, newPassword));
    }

    @Override
    public void onSecurityCodeSent() {
        sendCodeButton.setEnabled(true);
        PokerToast.showToast(this, getString(R.string.forgot_password_code_sent), Toast.LENGTH_LONG);
        // Focus moves to the code field, which is the next thing the user has to fill in.
        securityCodeEditText.requestFocus();
    }

    @Override
    public void onSecurityCodeFailed(String errorDescription) {
        sendCodeButton.setEnabled(true);
        showFailure(errorDescription, R.string.forgot_password_code_failed);
    }

    @Override
    public void onPasswordReset() {
        resetButton.setEnabled(true);
        PokerToast.showToast(this, getString(R.string.forgot_password_reset_done), Toast.LENGTH_LONG);
        // After a successful reset, finish returns the user to the previous screen to log in with
        // the new password.
        finish();
    }

    @Override
    public void onPasswordResetFailed(String errorDescription) {
        resetButton.setEnabled(true);
        showFailure(errorDescription, R.string.forgot_password_reset_failed);
    }

    private void showFailure(String errorDescription, int defaultMessage) {
        // The server's error text is preferred; a null or empty description falls back to the
        // given default string.
        String message = TextUtils.isEmpty(errorDescription) ? getString(defaultMessage) : errorDescription;
        PokerToast.showToast(this, message, Toast.LENGTH_LONG);
    }
}
