/*
 * Animates the multiplier reveal on the main thread. onDialogViewCreated reads the drawn and
 * possible multipliers from the arguments. It then either shows the result at once or posts
 * spinStep, which reschedules itself with a growing delay until SPIN_STEPS values have been shown
 * and then calls showResult. spinFinished goes into the saved instance state, so a recreated
 * dialog skips the animation. onDestroyView clears every pending post, so no step touches views
 * after they are gone.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go.Multiplier;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.ArrayList;

/**
 * Reveals the prize multiplier of a Spin &amp; Go: the possible multipliers run past, slowing down,
 * until the drawn one stays.
 */
public class SpinAndGoSpinnerDialog extends StockAlertDialogFragment {

    private static final String TAG = "SpinAndGoSpinnerDialog";
    private static final String MULTIPLIER_ARG = "multiplier";
    private static final String POSSIBLE_MULTIPLIERS_ARG = "possible_multipliers";
    private static final String SPIN_FINISHED_SAVED_VALUE = "spin_finished";
    /**
     * Steps shown before the drawn multiplier; each waits a little longer than the one before.
     */
    private static final int SPIN_STEPS = 20;
    /**
     * After step n the next call waits 50 + n*12 ms: 62 ms after the first step and 290 ms after
     * the twentieth, about 3.5 s in all before the result shows.
     */
    private static final long FIRST_STEP_DELAY = 50;
    private static final long STEP_DELAY_INCREASE = 12;

    /**
     * Bound to the main looper so spinStep can set text directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PokerTextView multiplierTextView;
    private PokerTextView resultTextView;
    private int multiplier;
    private ArrayList<Integer> possibleMultipliers;
    /**
     * Index of the next value to show, reset to 0 each time the animation starts.
     */
    private int step;
    private boolean spinFinished;

    public static void showDialog(FragmentManager fragmentManager, int multiplier, ArrayList<Integer> possibleMultipliers) {
        SpinAndGoSpinnerDialog dialog = (SpinAndGoSpinnerDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new SpinAndGoSpinnerDialog();
        }
        // An open dialog keeps its own arguments; the multiplier values passed in are then
        // ignored.
        if (!dialog.isAdded()) {
            Bundle args = new Bundle();
            args.putInt(MULTIPLIER_ARG, multiplier);
            args.putIntegerArrayList(POSSIBLE_MULTIPLIERS_ARG, possibleMultipliers);
            dialog.setArguments(args);
            try {
                dialog.show(fragmentManager, TAG);
            } catch (Exception exception) {
                PokerLog.d(TAG, exception.getMessage());
            }
        }
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        multiplier = getArguments().getInt(MULTIPLIER_ARG);
        possibleMultipliers = getArguments().getIntegerArrayList(POSSIBLE_MULTIPLIERS_ARG);
        // savedInstanceState is null on first creation, so a fresh dialog always animates when it
        // has values.
        spinFinished = savedInstanceState != null && savedInstanceState.getBoolean(SPIN_FINISHED_SAVED_VALUE);

        multiplierTextView = view.findViewById(R.id.spinnerMultiplierTextView);
        resultTextView = view.findViewById(R.id.spinnerResultTextView);
        PokerButton closeButton = view.findViewById(R.id.spinnerCloseButton);
        closeButton.setOnClickListener(v -> dismiss());

        // Without other values to run through, or after recreation, the result shows at once.
        if (spinFinished || possibleMultipliers == null || possibleMultipliers.isEmpty()) {
            showResult();
        } else {
            step = 0;
            // The first step runs on a later main-loop pass, after this method has returned.
            handler.post(this::spinStep);
        }
        return builder.create();
    }

    private void spinStep() {
        if (step >= SPIN_STEPS) {
            showResult();
            return;
        }
        // Cycles through the list. With three values, steps 0 to 19 show indexes 0, 1, 2, 0 and so
        // on, so the list need not hold 20 entries.
        int value = possibleMultipliers.get(step % possibleMultipliers.size());
        multiplierTextView.setText(new Multiplier(value).toString());
        step++;
        handler.postDelayed(this::spinStep, FIRST_STEP_DELAY + step * STEP_DELAY_INCREASE);
    }

    private void showResult() {
        // Set first, so a state save from here on restores straight to the result.
        spinFinished = true;
        multiplierTextView.setText(new Multiplier(multiplier).toString());
        resultTextView.setText(getString(R.string.spin_and_go_prize_multiplied, new Multiplier(multiplier).toString()));
        resultTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SPIN_FINISHED_SAVED_VALUE, spinFinished);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected int getLayout() {
        return R.layout.spin_and_go_spinner_dialog_layout;
    }
}
