/*
 * Shows a toast whose view is inflated from a custom layout, with the given message placed in that
 * layout's text view and the caller's duration applied.
 */
package com.melsaro.mobilepoker.ui.views.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;

public class PokerToast {

    public static void showToast(final Context context, String message, int toastDuration) {

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, because the toast, not a view hierarchy, owns
        // this view.
        View customToastView = inflater.inflate(R.layout.custom_toast_layout, null);
        TextView customToastTextView = customToastView.findViewById(R.id.toast_textView);
        customToastTextView.setText(message);
        // The toast is constructed directly, not through makeText, so the inflated view can
        // replace the default one.
        Toast toast = new Toast(context);
        toast.setDuration(toastDuration);
        toast.setView(customToastView);
        toast.show();
    }

}
