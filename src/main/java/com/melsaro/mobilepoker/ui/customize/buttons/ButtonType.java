/*
 * Stored as a fragment argument to pick which stage's buttons CustomizeButtonsFragment edits.
 */
package com.melsaro.mobilepoker.ui.customize.buttons;

/**
 * The betting stage a customized bet button belongs to.
 */
public enum ButtonType {
    PRE_FLOP,
    POST_FLOP
}
