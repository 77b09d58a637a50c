/*
 * Two answers: check instead, or fold anyway.
 */
package com.melsaro.mobilepoker.ui.table.callbacks;

/**
 * Answer of the fold warning shown when the player could check for free.
 */
public interface FoldDialogCallback {

    void check();

    void fold();
}
