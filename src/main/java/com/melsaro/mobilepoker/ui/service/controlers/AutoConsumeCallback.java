/*
 * Callback with one signal for an add-on the user could not pay.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * An automatic tournament add-on was asked for without the balance to pay it.
 */
public interface AutoConsumeCallback extends Callback {
    void onNoEnoughMoneyForTournamentAddOn();
}
