/*
 * onCreateDialog inflates getLayout(), gives it the dialog background, sets it as the view of an
 * AlertDialog builder, and hands both to the subclass. The subclass must return the dialog,
 * usually by calling create on that builder. bundleOf builds the one-entry arguments used by
 * dialogs such as DebugDialog.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.io.Serializable;

/**
 * Dialog built as an AlertDialog around the inflated getLayout(): the view gets the dialog
 * background, and the subclass finds its views and creates the dialog in onDialogViewCreated.
 */
public abstract class StockAlertDialogFragment extends StockDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // No parent exists yet for a dialog view, so the root is inflated without one, and its own
        // layout_ attributes are not applied.
        View rootView = requireActivity().getLayoutInflater().inflate(getLayout(), null);
        setDialogBackground(rootView);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(rootView);
        return onDialogViewCreated(rootView, builder, savedInstanceState);
    }

    protected abstract Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState);

    /**
     * The arguments of a dialog that takes one value.
     */
    protected static Bundle bundleOf(String key, Serializable value) {
        // A capacity of one fits the single entry.
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(key, value);
        return bundle;
    }
}
