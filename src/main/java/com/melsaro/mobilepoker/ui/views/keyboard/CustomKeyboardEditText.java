/*
 * A numeric EditText for the bet amount that can be switched between display-only and typed input.
 * When the player presses the done key, the typed text goes to the slider listener, the text the
 * listener returns replaces it, the soft keyboard is hidden and focus is dropped. With no listener
 * set, done still closes the keyboard but leaves the typed text unchanged.
 */
package com.melsaro.mobilepoker.ui.views.keyboard;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.melsaro.mobilepoker.ui.table.controllers.GameControlsController;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;

/**
 * The bet amount field of the table: shows the slider's amount and, when the keyboard is enabled,
 * lets the player type one. A typed amount is handed to the slider listener when the player
 * presses done, and the field then shows the amount the listener settled on.
 */
public class CustomKeyboardEditText extends PokerEditText {

    /**
     * Set from outside; null until setOnKeyClickedListener is called, and the done handler skips
     * it while null.
     */
    private GameControlsController.GameCommandsSeekBarListener onKeyClickedListener;

    public CustomKeyboardEditText(Context context) {
        super(context);
        init();
    }

    public CustomKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomKeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setSingleLine(true);
        setOnEditorActionListener((view, actionId, event) -> {
            // Returning false for any other action lets the EditText handle that action in its
            // default way.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            if (onKeyClickedListener != null) {
                // The amount is replaced before the keyboard is hidden, so the field already shows
                // the amount the listener accepted when focus leaves it.
                setTextSafely(onKeyClickedListener.onTextChanged(getContext(), getText().toString()));
            }
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            // Dropping focus after hiding the keyboard keeps a later tap from reopening input with
            // a stale cursor.
            clearFocus();
            return true;
        });
    }

    /**
     * Without the keyboard the field only shows the amount.
     */
    public void enableKeyboard(boolean enable) {
        setFocusable(enable);
        setFocusableInTouchMode(enable);
        setCursorVisible(enable);
        // TYPE_NULL opens no soft keyboard; the decimal flag allows a point, so "12.5" can be
        // typed.
        setInputType(enable ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_NULL);
    }

    public void setOnKeyClickedListener(GameControlsController.GameCommandsSeekBarListener onKeyClickedListener) {
        this.onKeyClickedListener = onKeyClickedListener;
    }

    /**
     * Shows the amount without handing it to the listener, with the cursor after it.
     */
    public void setTextSafely(String text) {
        setText(text);
        if (getText() != null) {
            setSelection(getText().length());
        }
    }
}
