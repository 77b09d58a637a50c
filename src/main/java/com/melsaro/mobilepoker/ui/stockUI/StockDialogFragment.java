/*
 * Base for the app's dialogs that keeps a game service connection open from onStart to onStop and
 * gives subclasses send helpers and translations. The connection is created in onActivityCreated,
 * started in onStart, stopped in onStop and dropped in onDestroy. When the service connects with
 * data, a real LanguageController replaces the null one and, if the user is logged in or logging
 * in, the one-argument onGameServiceConnected hook runs. The dialog window is also shown so that
 * it keeps the activity's system UI visibility, and dismiss falls back to allowing state loss when
 * the fragment is not resumed.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.TranslatableData;
import com.melsaro.mobilepoker.ui.login.LanguageController;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.util.AndroidUtil;

public abstract class StockDialogFragment extends DialogFragment implements GameServiceConnection.GameServiceConnectionListener, Callback {

    /**
     * True only between onResume and onPause; dismiss reads it to choose between the normal and
     * the state-loss variant.
     */
    private boolean isSafeToCommit = false;
    private GameServiceConnection gameServiceConnection;
    /**
     * Starts as LanguageController.Null, so getStringTranslation can be called before the service
     * connects.
     */
    private LanguageController languageController = new LanguageController.Null();
    protected ScreenOrientation screenOrientation;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onStart uses this object, so it relies on onActivityCreated having run before it.
        gameServiceConnection = new GameServiceConnection(this);
        screenOrientation = getStockActivity().getScreenOrientation();
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hackImmersiveMode();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected StockActivity getStockActivity() {
        return (StockActivity) getActivity();
    }

    /**
     * The window is made non-focusable before it appears and takes the activity's system UI
     * visibility flags, so showing it does not reset that UI; once shown, the flag is cleared and
     * the layout updated so the dialog can take input. Any exception in that step is swallowed and
     * the dialog simply stays non-focusable.
     */
    private void hackImmersiveMode() {
        Window window = getDialog().getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.getDecorView().setSystemUiVisibility(
                getActivity().getWindow().getDecorView().getSystemUiVisibility());
        // Make the dialog focusable again once shown, keeping the activity's system UI visibility
        getDialog().setOnShowListener(dialog -> {
            try {
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                wm.updateViewLayout(getDialog().getWindow().getDecorView(),
                        getDialog().getWindow().getAttributes());
            } catch (Exception e){
            }
        });
    }

    protected Drawable getBackground() {
        return ResourcesCompat.getDrawable(getResources(), R.drawable.dialog_background, getContext().getTheme());
    }

    /**
     * A child with id dialog_background gets the drawable when the layout has one; otherwise the
     * root view itself does.
     */
    protected void setDialogBackground(View rootView) {
        View viewById = rootView.findViewById(R.id.dialog_background);
        if(viewById != null) {
            viewById.setBackground(getBackground());

        } else {
            rootView.setBackground(getBackground());
        }
    }

    /**
     * After onDestroy the connection is null and the call does nothing; before the service
     * connects, the request is dropped by GameServiceConnection.
     */
    protected void sendLocalMessage(LocalMessageRequest messageRequest){
        if(gameServiceConnection != null) {
            gameServiceConnection.sendLocalMessage(messageRequest);
        }
    }

    protected void sendMessage(MessageRequest messageRequest){
        if(gameServiceConnection != null) {
            gameServiceConnection.sendTextMessage(messageRequest);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isSafeToCommit = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isSafeToCommit = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        gameServiceConnection.startConnection(getContext(), this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AndroidUtil.hideSoftKeyboard(getStockActivity());
        gameServiceConnection.stopConnection(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gameServiceConnection = null;
    }

    @Override
    public void dismiss() {
        // Committing the dismissal outside the resumed state could fail once state is saved, so
        // the state-loss variant is used then.
        if(isSafeToCommit) {
            super.dismiss();
        } else {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onGameServiceConnected(PokerData pokerData, PokerConnection pokerConnection) {
        if (pokerData.hasData()) {
            languageController = new LanguageController(getStockActivity());
            if (pokerConnection.isUserLoggedIn() || pokerConnection.isUserLoggingIn()) {
                onGameServiceConnected(pokerData);
            }
        }
    }

    @Override
    public void onGameServiceDisconnected() {

    }

    protected String getStringTranslation(TranslatableData[] translatableData) {
        return languageController.getStringTranslation(translatableData);
    }

    /**
     * Runs only when data is present and the user is logged in or logging in; empty by default.
     */
    protected void onGameServiceConnected(PokerData pokerData) { }

    protected abstract @LayoutRes int getLayout();
}
