/*
 * Receives how a biometric prompt ended: an error message, a success, or a cancel by the user.
 */
package com.melsaro.mobilepoker.biometric;

/**
 * Told how a biometric prompt ended.
 */
public interface PokerBiometricCallback {
    void biometricsError(String errString);

    void biometricsSuccessful();

    void biometricsCanceledByUser();
}
