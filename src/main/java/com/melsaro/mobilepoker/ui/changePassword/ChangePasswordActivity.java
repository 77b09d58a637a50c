/*
 * Lets the user choose a new password and sends it to the server, in either a normal mode or a
 * forced-reset mode chosen by the launching bundle. The static factories build that bundle, and
 * the three private getters read it back, falling back to false or an empty string when there is
 * no intent bundle. initActivityViews reads the mode, regex and description once, and the confirm
 * button's listener validates the input against them before sending the request. In forced mode,
 * back press asks to kill the app, the action bar is dropped, and a reported success blanks the
 * saved password and requests a logout.
 */
package com.melsaro.mobilepoker.ui.changePassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.AccountChangePasswordRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.login.LoginSharedPreferences;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.regex.Pattern;

public class ChangePasswordActivity extends StockActivity {

    private static final String TAG = "ChangePasswordActivity";
    /**
     * Keys are the tag plus a suffix, for example "ChangePasswordActivity.FORCE_RESET_PASSWORD".
     * Being private, they are used only by the factory and the getters of this class.
     */
    private static final String FORCE_RESET_PASSWORD = TAG + ".FORCE_RESET_PASSWORD";
    private static final String FORCE_RESET_PASSWORD_REGEX = TAG + ".FORCE_RESET_PASSWORD_REGEX";
    private static final String FORCE_RESET_PASSWORD_DESC = TAG + ".FORCE_RESET_PASSWORD_DESC";

    /**
     * Applies only in normal mode. A forced reset is checked against the regex instead, so a
     * 3-character password can pass there if the regex allows it.
     */
    private static final int MIN_PASS_LENGTH = 5;
    private PokerEditText passwordEditText;
    private PokerEditText confirmPasswordEditText;
    private final LoginSharedPreferences loginSharedPreferences = new LoginSharedPreferences();

    /**
     * Bundle for a forced reset: the screen then has no action bar, shows its title view, and does
     * not leave on back press.
     */
    public static Bundle createForceChangePasswordBundle(String regex, String description) {
        return makeResetPasswordBundle(true, regex, description);
    }

    /**
     * Same bundle with the forced flag false. The regex and description then only decide whether
     * the requirements text is shown, because validation in this mode checks length and
     * confirmation.
     */
    public static Bundle createChangePasswordBundle(String regex, String description) {
        return makeResetPasswordBundle(false, regex, description);
    }

    private static Bundle makeResetPasswordBundle(boolean forceResetPassword, String regex, String description) {
        Bundle activityData = new Bundle();
        activityData.putBoolean(FORCE_RESET_PASSWORD, forceResetPassword);
        activityData.putString(FORCE_RESET_PASSWORD_REGEX, regex);
        activityData.putString(FORCE_RESET_PASSWORD_DESC, description);
        return activityData;
    }

    @Override
    protected void initActivityViews(ScreenOrientation configuration, Bundle savedInstanceState) {
        super.initActivityViews(configuration, savedInstanceState);
        passwordEditText = findViewById(R.id.changeNewPassword);
        confirmPasswordEditText = findViewById(R.id.changeConfirmPassword);

        PokerTextView passwordRequirementsTitle = findViewById(R.id.password_requirements_title);
        PokerTextView changePasswordTitle = findViewById(R.id.change_password_title);
        PokerTextView passwordRequirementsDescription = findViewById(R.id.password_requirements_description);

        boolean forceResetPassword = isForceResetPassword();
        String passwordRegex = getPasswordRegex();
        String passwordDescription = getPasswordErrorDescription();

        // Requirements are shown only when both values are non-empty. If either is missing, the
        // title and description views keep the visibility the layout gives them.
        if (!TextUtils.isEmpty(passwordRegex) && !TextUtils.isEmpty(passwordDescription)) {
            AndroidUtil.showView(passwordRequirementsTitle);
            AndroidUtil.showView(passwordRequirementsDescription);
            passwordRequirementsDescription.setText(passwordDescription);
        }
        if (forceResetPassword) {
            AndroidUtil.showView(changePasswordTitle);
        }

        // The lambda captures the regex and the mode as read above, so later clicks validate
        // against these values.
        findViewById(R.id.changeConfirm).setOnClickListener(v -> {
            AndroidUtil.hideSoftKeyboard(this);

            // Offline, only a toast is shown; nothing is validated or sent.
            if (!AndroidUtil.isNetworkAvailable(this)) {
                PokerToast.showToast(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT);
            } else {
                // Input is trimmed before checking and sending. For example, "  abcd  " counts as
                // 4 characters and fails the 5-character minimum in normal mode.
                String password = passwordEditText.getText().toString().trim();
                String confirmPassword = confirmPasswordEditText.getText().toString().trim();

                if (validatePassword(password, confirmPassword, passwordRegex, forceResetPassword)) {
                    changePassword(password);
                } else {
                    PokerToast.showToast(this, getString(R.string.password_not_match_requirements), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In forced mode back press does not close the screen; it asks for the app to be killed
        // instead, so the screen is left either by a successful change or by leaving the app.
        if (isForceResetPassword()) {
            sendLocalMessage(LocalKillAppRequest.create());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.change_password);
    }

    @Override
    protected ThemeType getThemeType() {
        if (isForceResetPassword()) {
            return ThemeType.THEME_NO_ACTION_BAR;
        }
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    public void error(ErrorType error, ErrorData errorData) {
        super.error(error, errorData);
        // The base handler runs first for every type. Only a successful change in forced mode then
        // blanks the saved login password and sends a logout request.
        if (error == ErrorType.CHANGE_PASSWORD_SUCCESS && isForceResetPassword()) {
            loginSharedPreferences.setPassword(this, "");
            sendLocalMessage(LocalLogoutRequest.create());
        }
    }

    /**
     * Returns true if the password is non-empty and equals its confirmation; a forced reset additionally
     * requires a match with the given regex, otherwise a minimum length is required.
     */
    private boolean validatePassword(String password, String confirmPassword, String regex, boolean forceResetPassword) {
        // In forced mode the whole password must match (matches, not find). With regex
        // "[a-z]{6,}", "abcdef" passes and "abc1def" fails. An empty regex accepts no non-empty
        // password, and a regex that cannot compile throws PatternSyntaxException.
        boolean isOkay = false;

        if (!TextUtils.isEmpty(password)) {
            if (forceResetPassword) {
                if (password.equals(confirmPassword) && Pattern.compile(regex).matcher(password).matches()) {
                    isOkay = true;
                }
            } else {
                if (password.length() >= MIN_PASS_LENGTH && password.equals(confirmPassword)) {
                    isOkay = true;
                }
            }
        }
        return isOkay;
    }

    private void changePassword(String newPassword) {
        sendMessage(AccountChangePasswordRequest.create(newPassword));
    }

    /**
     * Reads the flag on every call, so onBackPressed, getThemeType and error all see the mode the
     * screen was started with. No bundle means normal mode.
     */
    private boolean isForceResetPassword() {
        boolean forceResetPassword = false;
        Bundle makeResetPasswordBundle = getIntentBundle();
        if (makeResetPasswordBundle != null) {
            forceResetPassword = makeResetPasswordBundle.getBoolean(FORCE_RESET_PASSWORD, false);
        }
        return forceResetPassword;
    }

    private String getPasswordRegex() {
        String passwordRegex = "";
        Bundle makeResetPasswordBundle = getIntentBundle();
        if (makeResetPasswordBundle != null) {
            passwordRegex = makeResetPasswordBundle.getString(FORCE_RESET_PASSWORD_REGEX, "");
        }
        return passwordRegex;
    }

    private String getPasswordErrorDescription() {
        String passwordDescription = "";
        Bundle makeResetPasswordBundle = getIntentBundle();
        if (makeResetPasswordBundle != null) {
            passwordDescription = makeResetPasswordBundle.getString(FORCE_RESET_PASSWORD_DESC, "");
        }
        return passwordDescription;
    }

    @Override
    protected int getLayout(ScreenOrientation configuration) {
        return R.layout.change_password_layout;
    }
}
