/*
 * Base for the app's fragments that inflates a layout chosen by screen orientation and keeps a
 * game service connection open from onStart to onStop. onCreateView inflates the layout, then
 * calls createControllers and createControllersView in that order. When the service connects with
 * data, initControllers runs, which installs a real LanguageController, and if the user is logged
 * in or logging in the one-argument onGameServiceConnected hook follows. The send helpers do
 * nothing once onDestroy has cleared the connection.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.TranslatableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.login.LanguageController;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public abstract class StockFragment extends Fragment implements GameServiceConnection.GameServiceConnectionListener, StockInterface, ErrorCallback {

    /**
     * onCreate replaces this with a fresh connection, so each creation of the fragment works with
     * its own object.
     */
    private GameServiceConnection gameServiceConnection = new GameServiceConnection(this);
    private LanguageController languageController = new LanguageController.Null();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameServiceConnection = new GameServiceConnection(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        gameServiceConnection.startConnection(getContext(), this);
    }

    @Override
    public void onStop() {
        super.onStop();
        gameServiceConnection.stopConnection(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScreenOrientation screenOrientation = getStockActivity().getScreenOrientation();
        // Controllers are created after inflation and before their views are bound, so
        // createControllersView can use what createControllers built.
        View rootView = inflater.inflate(getLayout(screenOrientation), container, false);
        createControllers(screenOrientation);
        createControllersView(rootView);
        return rootView;
    }

    /**
     * Overrides must call super, or initControllers and the one-argument hook never run.
     */
    @CallSuper
    @Override
    public void onGameServiceConnected(PokerData pokerData, PokerConnection pokerConnection) {
        if (pokerData.hasData()) {
            initControllers(getStockActivity().getScreenOrientation(), pokerData);
            if (pokerConnection.isUserLoggedIn() || pokerConnection.isUserLoggingIn()) {
                onGameServiceConnected(pokerData);
            }
        }
    }

    @CallSuper
    @Override
    public void onGameServiceDisconnected() {

    }

    protected void onGameServiceConnected(PokerData pokerData) { }

    /**
     * An override that skips super leaves languageController as LanguageController.Null.
     */
    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        languageController = new LanguageController(getStockActivity());
    }

    protected void sendLocalMessage(LocalMessageRequest messageRequest){
        if(gameServiceConnection != null) {
            gameServiceConnection.sendLocalMessage(messageRequest);
        }
    }

    protected String getStringTranslation(TranslatableData[] translatableData) {
        return languageController.getStringTranslation(translatableData);
    }

    protected void sendMessage(MessageRequest messageRequest){
        if(gameServiceConnection != null) {
            gameServiceConnection.sendTextMessage(messageRequest);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on sendMessage and sendLocalMessage are no-ops.
        gameServiceConnection = null;
    }

    protected StockActivity getStockActivity() {
        return (StockActivity) getActivity();
    }

    protected abstract @LayoutRes int getLayout(ScreenOrientation screenOrientation);

    @Override
    public void createControllers(ScreenOrientation screenOrientation) { }

    @CallSuper
    protected void createControllersView(View rootView) { }

    @Override
    public void error(ErrorType errorType, ErrorData errorData) { }
}
