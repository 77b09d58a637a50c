/*
 * Wraps the AndroidX BiometricPrompt and turns its results into PokerBiometricCallback calls. Call
 * init with the activity and callback first. showBiometricDialog then builds the prompt text from
 * string resources and starts authentication. cancel and onDestroy stop it. The prompt object is
 * the only state, and while it is null, showing and cancelling do nothing.
 */
package com.melsaro.mobilepoker.biometric;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.melsaro.mobilepoker.R;

/**
 * Shows the system biometric prompt and reports its outcome to a PokerBiometricCallback. Nothing
 * is shown before init, or after onDestroy.
 */
public class PokerBiometricManager {
    /**
     * The support check and the prompt share one authenticator set, so isSupported answers for
     * exactly what the prompt accepts. BIOMETRIC_WEAK admits weak and strong biometrics but not
     * the device credential.
     */
    private static final int AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_WEAK;

    private BiometricPrompt biometricPrompt;

    public void init(FragmentActivity activity, PokerBiometricCallback callback) {
        // Results arrive on the activity's main-thread executor, so the callback may update the
        // UI. onAuthenticationFailed is not overridden, so a rejected attempt is not reported and
        // the prompt stays open for another try.
        biometricPrompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        // The "use password" button and a dismissal by the user both count as a
                        // cancel, not an error. Every other error code forwards the system's
                        // message text.
                        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                            callback.biometricsCanceledByUser();
                        } else {
                            callback.biometricsError(errString.toString());
                        }
                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        callback.biometricsSuccessful();
                    }
                });
    }

    /**
     * False when the device has no biometric hardware or nothing enrolled.
     */
    public boolean isSupported(Context context) {
        return BiometricManager.from(context).canAuthenticate(AUTHENTICATORS) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public void showBiometricDialog(FragmentActivity activity) {
        // Before init or after onDestroy there is no prompt, so the call is ignored instead of
        // failing.
        if (biometricPrompt == null) {
            return;
        }
        // The builder needs a negative button text because the device credential is not an allowed
        // authenticator. Tapping that button ends in ERROR_NEGATIVE_BUTTON, which init reports as
        // a cancel.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.biometric_prompt_title))
                .setSubtitle(activity.getString(R.string.biometric_prompt_subtitle))
                .setNegativeButtonText(activity.getString(R.string.biometric_prompt_use_password))
                .setAllowedAuthenticators(AUTHENTICATORS)
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    public void cancel() {
        if (biometricPrompt != null) {
            biometricPrompt.cancelAuthentication();
        }
    }

    public void onDestroy() {
        // Cancels before dropping the reference so a prompt still on screen is stopped. Calling
        // init again re-arms the manager.
        cancel();
        biometricPrompt = null;
    }
}
