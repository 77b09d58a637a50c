/*
 * Four answers: the confirmed check, the confirmed raise, the call-any all-in confirmed, or the
 * call-any all-in cancelled.
 */
package com.melsaro.mobilepoker.ui.table.callbacks;

/**
 * Answer of the all-in confirmation: the confirmed action, or the call-any all-in being cancelled.
 */
public interface AllInConfirmationDialogCallback {

    void onCheck();

    void onRaise();

    void onCallAnyCanceled();

    void onCallAnyAllIn();
}
