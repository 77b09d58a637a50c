package com.melsaro.mobilepoker.ui.service;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandlerImpl;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.remoteconfig.RemoteConfig;
import com.melsaro.mobilepoker.communication.server.MessageHandler;
import com.melsaro.mobilepoker.communication.server.MessageHandlerImpl;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.ConnectWithAuthTokenRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.communication.server.websocket.WebSocketConnectionCallback;
import com.melsaro.mobilepoker.communication.server.websocket.WebSocketMessageCallback;
import com.melsaro.mobilepoker.communication.server.websocket.WebSocketMessageSender;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;
import com.melsaro.mobilepoker.ui.service.controlers.AppIsReadyController;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorController;
import com.melsaro.mobilepoker.ui.service.controlers.LoginFailedController;
import com.melsaro.mobilepoker.ui.service.controlers.RingController;
import com.melsaro.mobilepoker.ui.service.controlers.TourneyController;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerConnectionImpl;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.service.data.PokerDataChangeListener;
import com.melsaro.mobilepoker.ui.service.data.PokerDataImpl;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerConnectionChangeListener;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerConnectionController;
import com.melsaro.mobilepoker.ui.service.retrofit.RetrofitMessageHandler;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.util.AndroidUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The service's engine wired as GameService wires it (handlers, transport, RemoteConfig, the
 * connection controller and its listener, controllers in order), for the controllers these tests
 * need. GameService and PokerDataController join the build with the screens; until then
 * {@link DataStore} stores the data the jobs need the way PokerDataController does.
 */
class ServiceHarness {
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final MessageHandler messageHandler = new MessageHandlerImpl();
    final LocalRequestHandler localRequestHandler = new LocalRequestHandlerImpl();
    final RetrofitMessageHandler retrofitMessageHandler = new RetrofitMessageHandler();
    final WebSocketMessageSender webSocketMessageSender = new WebSocketMessageSender();
    final List<MessageRequest> sentToServer = new ArrayList<>();
    final PokerData pokerData = new PokerDataImpl(new PokerDataChangeListener() {
        @Override
        public void onActiveTableChanged(boolean shouldSubscribe, int tableId) {
        }

        @Override
        public void onNewTableCreated(int tableId) {
        }
    });
    final PokerConnection pokerConnection = new PokerConnectionImpl();
    final List<DefaultController<?>> controllersWithCallback = new ArrayList<>();
    final List<ActionController> actionControllers = new ArrayList<>();

    final RemoteConfig remoteConfig = new RemoteConfig(messageHandler);

    ServiceHarness() {
        PokerConnectionController pokerConnectionController = new PokerConnectionController(pokerConnection,
                new PokerConnectionChangeListener() {
                    @Override
                    public void onError(ErrorData errorData) {
                        mainHandler.post(() -> localRequestHandler.handleRequest(LocalErrorRequest.create(errorData)));
                    }

                    @Override
                    public void createWebSocketClientAndConnect(String url) {
                        int pingInterval = pokerData.getServerConfigData().getServerPingInterval();
                        webSocketMessageSender.connect(url, pingInterval, new WebSocketMessageCallback() {
                            @Override
                            public void onError(ErrorData errorData) {
                                mainHandler.post(() -> localRequestHandler.handleRequest(LocalErrorRequest.create(errorData)));
                            }

                            @Override
                            public void onMessageReceived(MessageResponse message, ResponseType messageType) {
                                mainHandler.post(() -> messageHandler.handleMessage(message, messageType));
                            }
                        }, new WebSocketConnectionCallback() {
                            @Override
                            public void onConnected() {
                                localError(ErrorType.RECONNECTED);
                            }

                            @Override
                            public void onConnectionError(ErrorType error) {
                                localError(error);
                            }
                        });
                    }

                    @Override
                    public void fetchRemoteConfig() {
                        remoteConfig.fetchFromRemote();
                    }

                    @Override
                    public void onUserLoggedIn(String authToken) {
                        sendMessage(ConnectWithAuthTokenRequest.create(authToken, AndroidUtil.getAndroidClientName(),
                                AndroidUtil.getAndroidDeviceName(), pokerData.getServerConfigData().getSkinName(),
                                AndroidUtil.getAndroidDeviceId(RuntimeEnvironment.getApplication()),
                                pokerData.getServerConfigData().getPlatformVersion()));
                    }
                });
        controllersWithCallback.add(new AppIsReadyController());
        controllersWithCallback.add(new RingController(pokerData));
        controllersWithCallback.add(new TourneyController(pokerData));
        controllersWithCallback.add(new LoginFailedController());
        controllersWithCallback.add(new ErrorController());
        actionControllers.add(new DataStore());
        actionControllers.add(pokerConnectionController);
        actionControllers.addAll(controllersWithCallback);
        messageHandler.init(actionControllers);
        localRequestHandler.init(actionControllers);
    }

    private void localError(ErrorType errorType) {
        ErrorData data = new ErrorData();
        data.setErrorCode(errorType.getValue());
        mainHandler.post(() -> localRequestHandler.handleRequest(LocalErrorRequest.create(data)));
    }

    @SuppressWarnings("unchecked")
    void setCallback(Callback callback) {
        for (DefaultController<?> controller : controllersWithCallback) {
            if (controller.getCallbackClass().isAssignableFrom(callback.getClass())) {
                ((DefaultController<Callback>) controller).addCallback(callback);
            }
        }
    }

    void sendRetrofitMessage(RetrofitMessageRequest<?, ?> message) {
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        retrofitMessageHandler.sendMessage(serverHttp, message, response -> {
            for (ActionController controller : actionControllers) {
                controller.handleRetrofitAction(message.getRetrofitMessageType(), response);
            }
        });
    }

    void sendMessage(MessageRequest message) {
        sentToServer.add(message);
        webSocketMessageSender.sendMessage(message);
    }

    void sendLocalMessage(LocalMessageRequest message) {
        mainHandler.post(() -> localRequestHandler.handleRequest(message));
    }

    /**
     * Runs the main looper until the condition holds; the server answers on other threads.
     */
    void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * What PokerDataController stores for the login and lobby jobs, with the same PokerData calls.
     */
    private class DataStore extends DefaultController<Callback> {
        @Override
        protected void handleServerConfigData(ServerConfigData serverConfigData, boolean isLocalCache) {
            pokerData.setServerConfigData(serverConfigData);
        }

        @Override
        protected void handleSettings(SettingsData settings) {
            pokerData.setSettings(settings);
        }

        @Override
        protected void handleCurrenciesInfo(List<CurrencyData> currencyDataList) {
            pokerData.setCurrencies(currencyDataList);
            pokerData.setDefaultCurrency(currencyDataList.get(0));
        }

        @Override
        protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> dataList) {
            pokerData.setTableSummaries(new ArrayList<>(dataList));
        }
    }
}
