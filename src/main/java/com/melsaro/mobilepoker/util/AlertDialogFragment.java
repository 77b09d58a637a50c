/*
 * Provides one dialog fragment that renders either an alert or a progress dialog, chosen entirely
 * from its arguments bundle. An alert has a title, a message or a single-choice list, and up to
 * three buttons; a progress dialog has an indeterminate spinner or a horizontal bar. The Builder
 * writes every setting into that bundle under the PARAM_ keys, and the getLayout and
 * onDialogViewCreated overrides read them back each time the dialog is created. Button and list
 * events go to an AlertDialogCallback that is either set explicitly or taken from the host context
 * in onAttach, together with the stored tag and extra bundle. Static helpers find, show and cancel
 * dialogs by fragment tag, and indeterminate dialogs are keyed by their type.
 */
package com.melsaro.mobilepoker.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.ArrayList;

public class AlertDialogFragment extends StockAlertDialogFragment {

    private static final String TAG = AlertDialogFragment.class.getSimpleName();

    /**
     * The type's enum name is appended to this prefix, so each IndeterminateDialogType gets its
     * own tag; for example CONNECTION gives "AlertDialogFragment_INDETERMINATE_CONNECTION".
     */
    private static final String INDETERMINATE_TAG = TAG + "_INDETERMINATE_";
    private static final String PARAM_MESSAGE = TAG + ".PARAM_MESSAGE";
    private static final String PARAM_TITLE = TAG + ".PARAM_TITLE";
    private static final String PARAM_ICON = TAG + ".PARAM_ICON";
    private static final String PARAM_CANCELABLE = TAG + ".PARAM_CANCELABLE";
    private static final String PARAM_POSITIVE_BTN_STRING = TAG + ".PARAM_POSITIVE_BTN_STRING";
    private static final String PARAM_SECOND_POSITIVE_BTN_STRING = TAG + ".PARAM_SECOND_POSITIVE_BTN_STRING";
    private static final String PARAM_NEGATIVE_BTN_STRING = TAG + ".PARAM_NEGATIVE_BTN_STRING";
    private static final String PARAM_TAG = TAG + ".tag_param";
    private static final String PARAM_CHECKED_ITEM = TAG + ".checked_item_param";

    private static final String PARAM_VALUES = TAG + ".values_param";
    private static final String PARAM_INDETERMINATE = TAG + ".indeterminate_param";
    private static final String PARAM_IS_PROGRESS_DIALOG = TAG + ".is_progress_dialog_param";
    private static final String PARAM_MAX_PROGRESS = TAG + ".max_progress_param";
    private static final String PARAM_BUNDLE = TAG + ".bundle";

    /**
     * Receives button and list events. It is cleared in onDetach, so after a detach it is set
     * again only by setCallback or by the host context in onAttach.
     */
    private AlertDialogCallback alertDialogCallback;

    /**
     * Each value is a separate slot for an indeterminate dialog, so dialogs for different
     * operations are shown and cancelled independently.
     */
    public enum IndeterminateDialogType {
        CONNECTION, AUTHENTICATING, CREATE_ACCOUNT, VERIFYING
    }

    public interface AlertDialogCallback {

        /**
         * Call when positive button is clicked.
         *
         * @param tag the dialog tag.
         * @param bundle the bundle passed to the dialog.
         */
        void onPositiveButtonClick(final String tag, final Bundle bundle);


        /**
         * Call when second positive button is clicked.
         *
         * @param tag the dialog tag.
         * @param bundle the bundle passed to the dialog.
         */
        default void onSecondPositiveButtonClick(final String tag, final Bundle bundle) {
        }

        /**
         * Call when negative button is clicked.
         *
         * @param tag the dialog tag.
         * @param bundle the bundle passed to the dialog.
         */
        default void onNegativeButtonClick(final String tag, final Bundle bundle) {
        }

        /**
         * Call when single choice list item is clicked.
         */
        default void onSelectedItemChanged(final DialogInterface dialog, int position) {
        }
    }

    /**
     * Just return a found AlertDialogFragment if it exists. If not, will return null.
     *
     * @param tag the dialog tag.
     * @param fragmentManager the dialog fragment manager.
     */
    public static AlertDialogFragment findFragmentByTag(String tag,
                                                        FragmentManager fragmentManager) {
        // Returns null when no fragment has the tag. The cast throws ClassCastException if the
        // fragment under that tag is of another type.
        return (AlertDialogFragment) fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Cancel alert dialog if it showed.
     *
     * @param fragmentManager the dialog fragment manager.
     * @param tag the dialog tag.
     */
    public static void cancel(FragmentManager fragmentManager,
                              String tag) {
        // Does nothing when no dialog has the tag or the dialog is not added.
        AlertDialogFragment dialog = (AlertDialogFragment) fragmentManager.findFragmentByTag(tag);
        if (dialog != null && dialog.isAdded())
            dialog.dismiss();
    }

    /**
     * Show indeterminate dialog.
     *
     * @param activity the activity.
     * @param message the message.
     */
    public static void createIndeterminate(FragmentActivity activity,
                                           String message,
                                           IndeterminateDialogType type) {

        FragmentManager fm = activity.getSupportFragmentManager();
        AlertDialogFragment indeterminateDialog = (AlertDialogFragment) fm
                .findFragmentByTag(INDETERMINATE_TAG + type.name());
        // The existing fragment for this type is reused, so repeated calls for one type never
        // stack spinners.
        if (indeterminateDialog == null) {
            // No builder tag is set because an indeterminate dialog has no buttons to report. Its
            // fragment tag comes from showNow instead.
            indeterminateDialog = new AlertDialogFragment.Builder()
                    .setIsIndeterminate(true)
                    .setIsProgressDialog(true)
                    .setCancelable(false)
                    .setMessage(message)
                    .build();
        }
        if (!indeterminateDialog.isAdded()) {
            try {
                // Cancelable is applied again to the fragment before it is shown, which also
                // covers a fragment that was reused.
                indeterminateDialog.setCancelable(false);
                // showNow commits synchronously, so a later call finds this dialog by its tag.
                // Exceptions, such as showing after state is saved, are only logged.
                indeterminateDialog.showNow(activity.getSupportFragmentManager(), INDETERMINATE_TAG + type.name());
            } catch (Exception exception) {
                PokerLog.d(INDETERMINATE_TAG, exception.getMessage());
            }
        }
    }

    /**
     * Cancel indeterminate dialog if it showed.
     *
     * @param activity the activity.
     */
    public static void cancelIndeterminate(FragmentActivity activity,
                                           IndeterminateDialogType type) {

        // Builds the tag the same way createIndeterminate does, so only the dialog of this type is
        // cancelled.
        AlertDialogFragment.cancel(activity.getSupportFragmentManager(), INDETERMINATE_TAG + type.name());
    }

    /**
     * Show alert dialog. A callback can be set by {@link #setCallback(AlertDialogCallback)}
     *
     * @param fragmentManager the fragment manager.
     * @param tag the dialog tag.
     */
    public void showDialog(FragmentManager fragmentManager, String tag) {
        // Uses the asynchronous show, unlike the static helpers. A dialog that is already added is
        // left alone, and a null manager does nothing.
        if (!this.isAdded()) {
            if (fragmentManager == null)
                return;
            show(fragmentManager, tag);
        }
    }

    /**
     * The indeterminate flag only matters when the progress flag is set. A dialog that is not a
     * progress dialog always uses the alert layout.
     */
    @Override
    protected int getLayout() {
        if (getArguments().getBoolean(PARAM_IS_PROGRESS_DIALOG)) {
            if (getArguments().getBoolean(PARAM_INDETERMINATE))
                return R.layout.progress_dialog_fragment_indeterminate_layout;
            else
                return R.layout.progress_dialog_fragment_horizontal_layout;
        } else
            return R.layout.alert_dialog_fragment_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        // Cancelable is read from the arguments each time the dialog is created, so the setting
        // also holds for a recreated fragment.
        setCancelable(getArguments().getBoolean(PARAM_CANCELABLE));

        // A progress dialog only fills in the inflated view and never sets builder buttons, so it
        // has none.
        if (getArguments().getBoolean(PARAM_IS_PROGRESS_DIALOG))
            createProgressDialog(view);
         else
            createAlertDialog(builder);

        return builder.create();
    }

    private void createProgressDialog(final View view) {
        // The indeterminate layout shows only the message. The horizontal layout shows the
        // builder's title as its message text and the maximum both as a number and as the bar's
        // max.
        if (getArguments().getBoolean(PARAM_INDETERMINATE)) {
            TextView message = view.findViewById(android.R.id.message);
            message.setText(getArguments().getString(PARAM_MESSAGE));
        } else {
            // progress_percent shows the raw progress value, not a computed percentage, and starts
            // at 0. For example, progress 40 with a maximum of 200 shows 40 next to 200.
            TextView progressPercent = view.findViewById(R.id.progress_percent);
            progressPercent.setText(String.valueOf(0));
            TextView progressNumber = view.findViewById(R.id.progress_number);
            progressNumber.setText(String.valueOf(getArguments().getInt(PARAM_MAX_PROGRESS)));
            ProgressBar progressBar = view.findViewById(R.id.progress_bar);
            progressBar.setMax(getArguments().getInt(PARAM_MAX_PROGRESS));
            TextView progressMessage = view.findViewById(R.id.progress_message);
            progressMessage.setText(getArguments().getString(PARAM_TITLE));
        }
    }

    private void createAlertDialog(final AlertDialog.Builder builder) {
        builder.setTitle(getArguments().getString(PARAM_TITLE));
        builder.setIcon(getArguments().getInt(PARAM_ICON));
        // The Builder's default is an empty list, so this list is empty unless
        // setSingleChoiceItems was called.
        ArrayList<String> dialogValues = getArguments().getStringArrayList(PARAM_VALUES);
        // A non-empty list replaces the message with single-choice items. checkedItem defaults to
        // 0, so the first item starts selected.
        if (!dialogValues.isEmpty()) {
            builder.setSingleChoiceItems(dialogValues.toArray(new String[0]),
                    getArguments().getInt(PARAM_CHECKED_ITEM),
                    (dialog, which) -> {
                        // Selecting an item does not dismiss the dialog here. The callback
                        // receives the dialog and the clicked position.
                        if (alertDialogCallback != null)
                            alertDialogCallback.onSelectedItemChanged(dialog, which);
                    });
        } else
            builder.setMessage(getArguments().getString(PARAM_MESSAGE));
        // Button string ids default to 0 in the Builder, and a button is added only when its id is
        // nonzero.
        int positiveBtnStrId = getArguments().getInt(PARAM_POSITIVE_BTN_STRING);
        if (positiveBtnStrId != 0)
            builder.setPositiveButton(getResources().getString(positiveBtnStrId), (dialog, id) -> {
                if (alertDialogCallback != null)
                    alertDialogCallback.onPositiveButtonClick(getArguments().getString(PARAM_TAG), getArguments().getBundle(PARAM_BUNDLE));
                dismiss();
            });
        int secondPositiveBtnStrId = getArguments().getInt(PARAM_SECOND_POSITIVE_BTN_STRING);
        // The second positive button occupies the neutral button slot of AlertDialog.
        if (secondPositiveBtnStrId != 0)
            builder.setNeutralButton(getResources().getString(secondPositiveBtnStrId), (dialog, id) -> {
                if (alertDialogCallback != null)
                    alertDialogCallback.onSecondPositiveButtonClick(getArguments().getString(PARAM_TAG), getArguments().getBundle(PARAM_BUNDLE));
                dismiss();
            });
        int negativeBtnStrId = getArguments().getInt(PARAM_NEGATIVE_BTN_STRING);
        if (negativeBtnStrId != 0)
            builder.setNegativeButton(getResources().getString(negativeBtnStrId), (dialog, id) -> {
                if (alertDialogCallback != null)
                    alertDialogCallback.onNegativeButtonClick(getArguments().getString(PARAM_TAG), getArguments().getBundle(PARAM_BUNDLE));
                dismiss();
            });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A callback already set through setCallback wins. Otherwise the host context is used if
        // it implements the interface; if it does not, the cast failure is logged and the callback
        // stays null.
        if (alertDialogCallback == null) {
            try {
                alertDialogCallback = (AlertDialogCallback) context;
            } catch (ClassCastException e) {
                PokerLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the field drops the reference to the host, so onAttach can take a callback from
        // the context again later.
        alertDialogCallback = null;
    }

    public void setCallback(AlertDialogCallback alertDialogCallback) {
        this.alertDialogCallback = alertDialogCallback;
    }

    public View getListView() {
        // Valid only once the dialog exists. The cast relies on onDialogViewCreated returning an
        // AlertDialog.
        return ((AlertDialog) getDialog()).getListView();
    }

    public void updateProgress(int progress) {
        // Only an added, determinate progress dialog is updated, and any other state ignores the
        // call. For example, updateProgress(40) sets the bar to 40 and the text to "40".
        if (isAdded() && getArguments().getBoolean(PARAM_IS_PROGRESS_DIALOG) && !getArguments().getBoolean(PARAM_INDETERMINATE)) {
            ProgressBar progressBar = getDialog().findViewById(R.id.progress_bar);
            PokerTextView progressPercent = getDialog().findViewById(R.id.progress_percent);
            if (progressBar != null && progressPercent != null) {
                progressBar.setProgress(progress);
                progressPercent.setText(String.valueOf(progress));
            }
        }
    }

    /**
     * Collects settings for build. The defaults are an empty title and message, no buttons (id 0),
     * not cancelable, an empty list, item 0 checked and a maximum progress of 100.
     */
    public static class Builder {

        private String tag;
        /**
         * Extra bundle handed to each button callback along with the tag.
         */
        private Bundle bundle;
        private String title = "";
        private String message = "";
        private int positiveBtnString = 0;
        private int secondPositiveBtnString = 0;
        private int negativeBtnString = 0;
        private int icon = 0;
        private boolean cancelable = false;
        private ArrayList<String> values = new ArrayList<>();
        private int checkedItem = 0;
        private boolean isProgress = false;
        private boolean isIndeterminate = false;
        private int maxProgress = 100;

        public Builder() {
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setBundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeBtnString(int negativeBtnString) {
            this.negativeBtnString = negativeBtnString;
            return this;
        }

        public Builder setPositiveBtnString(int positiveBtnString) {
            this.positiveBtnString = positiveBtnString;
            return this;
        }

        public Builder setSecondPositiveBtnString(int secondPositiveBtnString) {
            this.secondPositiveBtnString = secondPositiveBtnString;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Stores the caller's list. checkedItem is an index into values, and a non-empty list
         * turns the alert into a list dialog.
         */
        public Builder setSingleChoiceItems(ArrayList<String> values, int checkedItem) {
            this.values = values;
            this.checkedItem = checkedItem;
            return this;
        }

        public Builder setIsProgressDialog(boolean isProgress) {
            this.isProgress = isProgress;
            return this;
        }

        public Builder setIsIndeterminate(boolean isIndeterminate) {
            this.isIndeterminate = isIndeterminate;
            return this;
        }

        public Builder setMaxProgress(int maxProgress) {
            this.maxProgress = maxProgress;
            return this;
        }

        /**
         * Each call creates a new fragment and a new bundle. Every setting is kept only in the
         * arguments, so the framework restores it when the fragment is recreated.
         */
        public AlertDialogFragment build() {

            AlertDialogFragment alertDialogFragment = new AlertDialogFragment();

            Bundle arguments = new Bundle();
            arguments.putString(PARAM_MESSAGE, message);
            arguments.putString(PARAM_TITLE, title);
            arguments.putInt(PARAM_POSITIVE_BTN_STRING, positiveBtnString);
            arguments.putInt(PARAM_SECOND_POSITIVE_BTN_STRING, secondPositiveBtnString);
            arguments.putInt(PARAM_NEGATIVE_BTN_STRING, negativeBtnString);
            arguments.putInt(PARAM_ICON, icon);
            arguments.putStringArrayList(PARAM_VALUES, values);
            arguments.putInt(PARAM_CHECKED_ITEM, checkedItem);
            arguments.putBoolean(PARAM_CANCELABLE, cancelable);
            arguments.putString(PARAM_TAG, tag);
            arguments.putBoolean(PARAM_IS_PROGRESS_DIALOG, isProgress);
            arguments.putBoolean(PARAM_INDETERMINATE, isIndeterminate);
            arguments.putInt(PARAM_MAX_PROGRESS, maxProgress);
            arguments.putBundle(PARAM_BUNDLE, this.bundle);

            alertDialogFragment.setArguments(arguments);

            return alertDialogFragment;
        }
    }
}
