/*
 * Owns at most one OkHttp websocket at a time: connect replaces any open socket, sendMessage
 * writes requests to it, and the listener built in connect turns socket events into callback
 * calls. The webSocket field, guarded by this object's lock, marks which socket is current. Events
 * from a socket that disconnect or a later connect dropped are therefore not reported as errors. A
 * request sent with no open socket becomes an onError call, not an exception.
 */
package com.melsaro.mobilepoker.communication.server.websocket;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.util.JsonUtil;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The game socket (OkHttp's websocket): sends requests as JSON and hands every reply, typed by its
 * "Response" name, and every state change to the callbacks, on OkHttp's thread.
 */
public class WebSocketMessageSender implements MessageSender<MessageRequest> {
    private static final String TAG = "WebSocketMessageSender";
    /**
     * Close code for a normal shutdown in the websocket protocol, used both when the client closes
     * and when it answers the server's close.
     */
    private static final int NORMAL_CLOSURE = 1000;

    /**
     * Null before the first connect and after disconnect; isCurrent compares it by identity.
     */
    private WebSocket webSocket;
    /**
     * Kept only for sendMessage's failure report; each socket's listener captures the callback
     * parameter it was opened with.
     */
    private WebSocketMessageCallback messageCallback;

    /**
     * Closes any socket already open, then opens one to the url, pinging every pingInterval
     * seconds (0: no pings).
     */
    public synchronized void connect(String url, int pingInterval, WebSocketMessageCallback messageCallback,
                                     WebSocketConnectionCallback connectionCallback) {
        // Must run before the field is replaced: it nulls webSocket, so a late onClosed or
        // onFailure from the old socket fails isCurrent and stays silent.
        disconnect();
        this.messageCallback = messageCallback;
        // A new client is built per connection; with pingInterval 0 OkHttp sends no pings,
        // otherwise a missing pong ends in onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .pingInterval(pingInterval, TimeUnit.SECONDS)
                .build();
        // The assignment happens under the lock, so an early onClosed or onFailure waits in
        // isCurrent until webSocket holds this socket.
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                PokerLog.i(TAG, "Connected to " + url);
                connectionCallback.onConnected();
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                PokerLog.d(TAG, "Received: " + text);
                // The type is read from the raw text before the body is parsed; if either step
                // yields null, the reply is dropped with a warning instead of being passed on
                // half-formed.
                ResponseType type = new MessageResponse().getMessageType(text);
                MessageResponse message = JsonUtil.fromJson(text, MessageResponse.class);
                if (type == null || message == null) {
                    PokerLog.w(TAG, "Message dropped: " + text, new IllegalArgumentException("Unknown message"));
                    return;
                }
                messageCallback.onMessageReceived(message, type);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // Answers the server's close frame so the close handshake completes and onClosed
                // follows.
                socket.close(NORMAL_CLOSURE, null);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                // A close the client asked for is no error; the server closing the session is.
                if (isCurrent(socket)) {
                    PokerLog.i(TAG, "Closed by the server: " + code + " " + reason);
                    connectionCallback.onConnectionError(ErrorType.DISCONNECTED_BY_SERVER);
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                // A socket dropped by disconnect is no longer current, so its failure is ignored;
                // only the live socket reports CONNECTION_LOST.
                if (isCurrent(socket)) {
                    PokerLog.e(TAG, "Connection lost", t);
                    connectionCallback.onConnectionError(ErrorType.CONNECTION_LOST);
                }
            }
        });
    }

    /**
     * Synchronized because OkHttp's thread calls it while connect and disconnect write the field
     * on other threads.
     */
    private synchronized boolean isCurrent(WebSocket socket) {
        return socket == webSocket;
    }

    /**
     * A request while no socket is open is reported as a lost connection.
     */
    @Override
    public synchronized void sendMessage(MessageRequest message) {
        // Serialised before the check so that the JSON of a failed send can be logged too.
        String json = JsonUtil.toJsonSafe(message);
        // OkHttp's send returns false when it will not queue the text, for example once the socket
        // is closing or closed.
        if (webSocket == null || !webSocket.send(json)) {
            PokerLog.e(TAG, "Not sent: " + json);
            // Null before the first connect; a failed send then only logs.
            if (messageCallback != null) {
                ErrorData errorData = new ErrorData();
                errorData.setErrorCode(ErrorType.CONNECTION_LOST.getValue());
                messageCallback.onError(errorData);
            }
            return;
        }
        PokerLog.d(TAG, "Sent: " + json);
    }

    /**
     * Calling it with no socket open does nothing.
     */
    public synchronized void disconnect() {
        if (webSocket != null) {
            WebSocket closing = webSocket;
            // Cleared before close, so the onClosed that this close brings finds the socket no
            // longer current and is not taken for a server disconnect.
            webSocket = null;
            closing.close(NORMAL_CLOSURE, null);
        }
    }
}
