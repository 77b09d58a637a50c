/*
 * Binds to FlavorGameService, passes its data to a listener and forwards outgoing messages to it.
 * startConnection binds with BIND_AUTO_CREATE; the ServiceConnection then stores the service,
 * registers the callback and notifies the listener, while stopConnection removes the callback,
 * notifies the listener and unbinds. forceStop is set by stopConnection and cleared by
 * startConnection, so a connect event that arrives after a stop is ignored. The send methods never
 * queue: with no service held, the request is dropped and an IllegalStateException naming its type
 * is recorded in Crashlytics.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.ui.service.GameService;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.util.PokerLog;

class GameServiceConnection {
    private static final String TAG = GameServiceConnection.class.getSimpleName();

    private FlavorGameService gameService;
    private final Callback callback;
    private boolean forceStop = false;
    /**
     * Non-null while a bind is in effect; stopConnection notifies and unbinds only when it is set,
     * so calling stopConnection twice does not call unbindService twice.
     */
    private GameServiceConnectionListener gameServiceConnectionListener;

    interface GameServiceConnectionListener {
        void onGameServiceDisconnected();
        void onGameServiceConnected(PokerData pokerData, PokerConnection pokerConnection);
    }

    GameServiceConnection(Callback callback) {
        this.callback = callback;
    }

    void startConnection(Context context, final GameServiceConnectionListener gameServiceConnectionListener) {
        // Cleared so the connect event of this new bind is accepted even after an earlier stop.
        forceStop = false;
        this.gameServiceConnectionListener = gameServiceConnectionListener;
        Intent gameServiceIntent = new Intent(context, FlavorGameService.class);
        context.bindService(gameServiceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds first and then stops the service itself; when no service was connected, only the
     * unbind part runs.
     */
    void stopService(Context context) {
        // stopConnection clears gameService, so keep a reference to stop it afterwards
        FlavorGameService service = gameService;
        stopConnection(context);
        if (service != null) {
            service.stop();
        }
    }

    void stopConnection(Context context) {
        // Set before anything else so a connect event still in flight for this bind is discarded.
        forceStop = true;
        if (isGameServiceAlive()) {
            // The callback is removed before the reference is dropped; afterwards
            // isGameServiceAlive reports false and the send methods only record exceptions.
            gameService.removeCallback(callback);
            gameService = null;
        }
        if (gameServiceConnectionListener != null) {
            gameServiceConnectionListener.onGameServiceDisconnected();
            gameServiceConnectionListener = null;
            context.unbindService(connection);
        }
    }

    /**
     * Each send method has the same shape: forward to the service when one is held, otherwise
     * record the failure with the message type and drop the request.
     */
    public void sendRetrofitMessage(RetrofitMessageRequest<?, ?> messageRequest) {
        if(isGameServiceAlive()) {
            gameService.sendRetrofitMessage(messageRequest);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Trying to send Retrofit message while service connection is null: type: " + messageRequest.getRetrofitMessageType()));
        }
    }

    public void sendTextMessage(MessageRequest messageRequest) {
        if(isGameServiceAlive()) {
            gameService.sendMessage(messageRequest);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Trying to send Message message while service connection is null: type: " + messageRequest.getMessageType()));
        }
    }

    public void sendLocalMessage(LocalMessageRequest messageRequest) {
        if(isGameServiceAlive()) {
            gameService.sendLocalMessage(messageRequest);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Trying to send Locale message message while service connection is null: type: " + messageRequest.getLocalRequestType()));
        }
    }

    public boolean isGameServiceAlive() {
        return gameService != null;
    }

    private final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Binding completes asynchronously, so a stop can land between bindService and this
            // call; returning here keeps a stopped owner from receiving data.
            if (forceStop) {
                return;
            }
            // The cast assumes the binder comes from GameService in the same process.
            GameService.LocalBinder binder = (GameService.LocalBinder) service;
            gameService = binder.getService();

            // The callback is registered before the listener is notified, so the listener's
            // reaction can already rely on events reaching the callback.
            gameService.setCallback(callback);
            gameServiceConnectionListener.onGameServiceConnected(gameService.getPokerData(), gameService.getPokerConnection());
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Runs when the service goes away without an unbind; the listener is notified and
            // cleared, so a later stopConnection neither notifies it again nor calls
            // unbindService.
            PokerLog.e(TAG, "Service connection crashed");
            gameService = null;
            gameServiceConnectionListener.onGameServiceDisconnected();
            gameServiceConnectionListener = null;
        }
    };
}
