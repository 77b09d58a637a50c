/*
 * Registration goes through registerReceiver with the CONNECTIVITY_ACTION filter. Each broadcast
 * is checked, and if the device is online it becomes a local request sent to LocalRequestHandler.
 */
package com.melsaro.mobilepoker.reconnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * Tells the controllers, as a NETWORK_AVAILABLE error, when the device is online again.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final LocalRequestHandler localRequestHandler;

    public NetworkChangeReceiver(LocalRequestHandler localRequestHandler) {
        this.localRequestHandler = localRequestHandler;
    }

    public static void registerReceiver(Context context, NetworkChangeReceiver receiver) {
        // CONNECTIVITY_ACTION fires on losses as well as gains; onReceive sorts them out.
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An offline broadcast sends nothing, while several online broadcasts in a row each send a
        // request.
        if (AndroidUtil.isNetworkAvailable(context)) {
            // Reuses the error payload; the code is the only field set here.
            ErrorData errorData = new ErrorData();
            errorData.setErrorCode(ErrorType.NETWORK_AVAILABLE.getValue());
            localRequestHandler.handleRequest(LocalErrorRequest.create(errorData));
        }
    }
}
