/*
 * Runs the poker session as a foreground Android service that owns the server connection, the
 * shared poker state and a fixed set of controllers. WebSocket messages, connection events and
 * local requests are posted to the main looper and handed to a message handler and a local request
 * handler, both initialised in onCreate with one list of action controllers. Retrofit responses
 * are fanned out to that same list directly. Bound clients get the service through LocalBinder,
 * register callbacks that are matched to controllers by callback type, and send traffic through
 * sendMessage, sendRetrofitMessage and sendLocalMessage. A stop requested before onCreate is
 * remembered and applied right after the service enters the foreground.
 */
package com.melsaro.mobilepoker.ui.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandlerImpl;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.communication.remoteconfig.RemoteConfig;
import com.melsaro.mobilepoker.communication.server.MessageHandler;
import com.melsaro.mobilepoker.communication.server.MessageHandlerImpl;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.requests.ConnectWithAuthTokenRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbySelectedRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.communication.server.websocket.WebSocketConnectionCallback;
import com.melsaro.mobilepoker.communication.server.websocket.WebSocketMessageCallback;
import com.melsaro.mobilepoker.communication.server.websocket.WebSocketMessageSender;
import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.reconnect.NetworkChangeReceiver;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.service.controlers.AccountSetReferralController;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;
import com.melsaro.mobilepoker.ui.service.controlers.AntiBotController;
import com.melsaro.mobilepoker.ui.service.controlers.AppIsReadyController;
import com.melsaro.mobilepoker.ui.service.controlers.AppReadyToLaunchController;
import com.melsaro.mobilepoker.ui.service.controlers.AutoConsumeController;
import com.melsaro.mobilepoker.ui.service.controlers.BlindInformationController;
import com.melsaro.mobilepoker.ui.service.controlers.BuyCurrencyPackagesController;
import com.melsaro.mobilepoker.ui.service.controlers.BuyTicketsController;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.CardSortController;
import com.melsaro.mobilepoker.ui.service.controlers.CashierController;
import com.melsaro.mobilepoker.ui.service.controlers.CasinoController;
import com.melsaro.mobilepoker.ui.service.controlers.ChatMessageController;
import com.melsaro.mobilepoker.ui.service.controlers.CheckIfUserIsLoggedInController;
import com.melsaro.mobilepoker.ui.service.controlers.CheckPasswordController;
import com.melsaro.mobilepoker.ui.service.controlers.ClubSettingsController;
import com.melsaro.mobilepoker.ui.service.controlers.CustomizeSkinController;
import com.melsaro.mobilepoker.ui.service.controlers.DealerBountyController;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;
import com.melsaro.mobilepoker.ui.service.controlers.DepositController;
import com.melsaro.mobilepoker.ui.service.controlers.EmoticonCountController;
import com.melsaro.mobilepoker.ui.service.controlers.EmotikenBalanceController;
import com.melsaro.mobilepoker.ui.service.controlers.EnableChatController;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorController;
import com.melsaro.mobilepoker.ui.service.controlers.ExternalAlignmentController;
import com.melsaro.mobilepoker.ui.service.controlers.FilterController;
import com.melsaro.mobilepoker.ui.service.controlers.ForgotPasswordController;
import com.melsaro.mobilepoker.ui.service.controlers.GatewayController;
import com.melsaro.mobilepoker.ui.service.controlers.GiftUnlockController;
import com.melsaro.mobilepoker.ui.service.controlers.GiftsController;
import com.melsaro.mobilepoker.ui.service.controlers.GlobalChatController;
import com.melsaro.mobilepoker.ui.service.controlers.HandHistoryController;
import com.melsaro.mobilepoker.ui.service.controlers.HandReplayController;
import com.melsaro.mobilepoker.ui.service.controlers.JackpotController;
import com.melsaro.mobilepoker.ui.service.controlers.JumpToTableController;
import com.melsaro.mobilepoker.ui.service.controlers.KillAppController;
import com.melsaro.mobilepoker.ui.service.controlers.LiveLobbySelectedController;
import com.melsaro.mobilepoker.ui.service.controlers.LobbyController;
import com.melsaro.mobilepoker.ui.service.controlers.LoginFailedController;
import com.melsaro.mobilepoker.ui.service.controlers.LogoutController;
import com.melsaro.mobilepoker.ui.service.controlers.MessageInfoController;
import com.melsaro.mobilepoker.ui.service.controlers.MixTableController;
import com.melsaro.mobilepoker.ui.service.controlers.MuteEmoticonsController;
import com.melsaro.mobilepoker.ui.service.controlers.NavigationController;
import com.melsaro.mobilepoker.ui.service.controlers.NotificationsController;
import com.melsaro.mobilepoker.ui.service.controlers.OpenBuyChipsDialogController;
import com.melsaro.mobilepoker.ui.service.controlers.PerformUserActionController;
import com.melsaro.mobilepoker.ui.service.controlers.PlayNowController;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerCallTimeController;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerInfoController;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerOnlineController;
import com.melsaro.mobilepoker.ui.service.controlers.PreferencesController;
import com.melsaro.mobilepoker.ui.service.controlers.RAFBonusesAndGiftsController;
import com.melsaro.mobilepoker.ui.service.controlers.RabbitHuntingController;
import com.melsaro.mobilepoker.ui.service.controlers.RecentBarController;
import com.melsaro.mobilepoker.ui.service.controlers.RefreshController;
import com.melsaro.mobilepoker.ui.service.controlers.ReinstallController;
import com.melsaro.mobilepoker.ui.service.controlers.RingController;
import com.melsaro.mobilepoker.ui.service.controlers.RingDialogController;
import com.melsaro.mobilepoker.ui.service.controlers.SelfExclusionController;
import com.melsaro.mobilepoker.ui.service.controlers.ServerAvatarController;
import com.melsaro.mobilepoker.ui.service.controlers.ShopEmoticonController;
import com.melsaro.mobilepoker.ui.service.controlers.ShopEmotikenController;
import com.melsaro.mobilepoker.ui.service.controlers.ShowEmptySeatsController;
import com.melsaro.mobilepoker.ui.service.controlers.SitNGoController;
import com.melsaro.mobilepoker.ui.service.controlers.SitoutController;
import com.melsaro.mobilepoker.ui.service.controlers.SpinNGoController;
import com.melsaro.mobilepoker.ui.service.controlers.StraddleController;
import com.melsaro.mobilepoker.ui.service.controlers.TableController;
import com.melsaro.mobilepoker.ui.service.controlers.TableFiltersController;
import com.melsaro.mobilepoker.ui.service.controlers.TableGestureController;
import com.melsaro.mobilepoker.ui.service.controlers.TableHistoryLogController;
import com.melsaro.mobilepoker.ui.service.controlers.ThemedCurrencyController;
import com.melsaro.mobilepoker.ui.service.controlers.TimeBankController;
import com.melsaro.mobilepoker.ui.service.controlers.TournamentDetailController;
import com.melsaro.mobilepoker.ui.service.controlers.TournamentRegistrationPopupController;
import com.melsaro.mobilepoker.ui.service.controlers.TourneyController;
import com.melsaro.mobilepoker.ui.service.controlers.TransactionsHistoryController;
import com.melsaro.mobilepoker.ui.service.controlers.TransferController;
import com.melsaro.mobilepoker.ui.service.controlers.TripleDrawTableController;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateDrawerDataController;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateMenuDataController;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateProfileController;
import com.melsaro.mobilepoker.ui.service.controlers.VerifyController;
import com.melsaro.mobilepoker.ui.service.controlers.WaitListController;
import com.melsaro.mobilepoker.ui.service.controlers.WithdrawController;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerConnectionImpl;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.service.data.PokerDataChangeListener;
import com.melsaro.mobilepoker.ui.service.data.PokerDataImpl;
import com.melsaro.mobilepoker.ui.service.maincontrolers.KillServiceController;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerConnectionChangeListener;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerConnectionController;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerDataController;
import com.melsaro.mobilepoker.ui.service.retrofit.RetrofitMessageHandler;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is abstract, but start() launches FlavorGameService and LocalBinder casts to it, so
 * the running instance is expected to be that subclass.
 */
public abstract class GameService extends Service {
    private static final String TAG = "GameService";

    /**
     * Set only by stop() while serviceWasStarted is still false; onCreate then stops at once, and
     * onDestroy reads it to learn whether the network receiver was registered.
     */
    private boolean shouldKill = false;
    /**
     * Becomes true in onCreate right after startForeground and is never reset; stop() uses it to
     * choose between stopping now and deferring through shouldKill.
     */
    private boolean serviceWasStarted = false;

    /**
     * Tied to the main looper, so every post through it runs on the main thread in posting order,
     * whatever thread posted it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MessageHandler messageHandler = new MessageHandlerImpl();
    private final LocalRequestHandler localRequestHandler = new LocalRequestHandlerImpl();
    private final RetrofitMessageHandler retrofitMessageHandler = new RetrofitMessageHandler();
    private final WebSocketMessageSender webSocketMessageSender = new WebSocketMessageSender();
    /**
     * Changes to the active table come back to the service as WebSocket requests; since the
     * listener calls sendMessage, they are sent on the thread that changed the data.
     */
    private final PokerData pokerData = new PokerDataImpl(
            new PokerDataChangeListener() {
                @Override
                public void onActiveTableChanged(boolean shouldSubscribe, int tableId) {
                    if (shouldSubscribe) {
                        sendMessage(LiveLobbySelectedRequest.subscribe(tableId));
                    } else {
                        // The unsubscribe request carries no table id, so tableId is unused when
                        // shouldSubscribe is false.
                        sendMessage(LiveLobbySelectedRequest.unsubscribe());
                    }
                }

                @Override
                public void onNewTableCreated(int tableId) {
                    // Each table id reported as new gets its own details request sent over the
                    // WebSocket.
                    sendMessage(TableDetailsRequest.create(tableId));
                }
            });
    private final PokerConnection pokerConnection = new PokerConnectionImpl();
    /**
     * Built with messageHandler and fetched only when the connection controller calls
     * fetchRemoteConfig.
     */
    private final RemoteConfig remoteConfig = new RemoteConfig(messageHandler);
    /**
     * Feeds localRequestHandler; it is registered near the end of a full onCreate and unregistered
     * in onDestroy.
     */
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver(localRequestHandler);

    ///Controllers with no callback.
    private PokerDataController pokerDataController;
    private NotificationsController notificationsController = new NotificationsController(pokerData, this);
    /**
     * Turns connection events into work for the rest of the service: errors become local error
     * requests, a connect request opens the WebSocket, and a login sends the auth handshake.
     */
    private PokerConnectionController pokerConnectionController = new PokerConnectionController(pokerConnection, new PokerConnectionChangeListener() {
        @Override
        public void onError(ErrorData errorData) {
            mainHandler.post(() ->
                    localRequestHandler.handleRequest(LocalErrorRequest.create(errorData)));
        }

        @Override
        public void createWebSocketClientAndConnect(String url) {
            // Read from the current server config on each connect, so a changed ping interval
            // applies from the next connection.
            int pingInterval = pokerData.getServerConfigData().getServerPingInterval();
            webSocketMessageSender.connect(url, pingInterval, new WebSocketMessageCallback() {
                @Override
                public void onError(ErrorData errorData) {
                    mainHandler.post(() ->
                            localRequestHandler.handleRequest(LocalErrorRequest.create(errorData)));
                }

                @Override
                public void onMessageReceived(MessageResponse message, ResponseType messageType) {
                    // Hands each server message to messageHandler on the main thread instead of on
                    // the thread the socket delivers on.
                    mainHandler.post(() ->
                            messageHandler.handleMessage(message, messageType));
                }
            }, new WebSocketConnectionCallback() {
                @Override
                public void onConnected() {
                    // A successful connection goes through the same local error path with the
                    // RECONNECTED code, so error handling also sees reconnects.
                    ErrorData data = new ErrorData();
                    data.setErrorCode(ErrorType.RECONNECTED.getValue());
                    mainHandler.post(() ->
                            localRequestHandler.handleRequest(LocalErrorRequest.create(data)));
                }

                @Override
                public void onConnectionError(ErrorType error) {
                    ErrorData data = new ErrorData();
                    // Each ErrorType is reduced to its numeric value so it fits the ErrorData used
                    // on the error path.
                    data.setErrorCode(error.getValue());
                    mainHandler.post(() ->
                            localRequestHandler.handleRequest(LocalErrorRequest.create(data)));
                }
            });
        }

        @Override
        public void fetchRemoteConfig() {
            remoteConfig.fetchFromRemote();
        }

        @Override
        public void onUserLoggedIn(String authToken) {
            // Sent straight on the socket from the calling thread, not posted; it pairs the token
            // with client name, device name and device id, plus skin name and platform version
            // from the server config.
            webSocketMessageSender.sendMessage(ConnectWithAuthTokenRequest.create(authToken, AndroidUtil.getAndroidClientName(), AndroidUtil.getAndroidDeviceName(), pokerData.getServerConfigData().getSkinName(), AndroidUtil.getAndroidDeviceId(GameService.this), pokerData.getServerConfigData().getPlatformVersion()));
        }
    });
    /**
     * Receives the service itself and is placed last in actionControllers.
     */
    private KillServiceController killServiceController = new KillServiceController(this);

    ///Controllers with callback. Needs to be cleared on destroy.
    private final List<DefaultController<?>> controllersWithCallback = populateControllers();

    ///All controllers.
    private List<ActionController> actionControllers;

    ///Preferences
    private TableSettingsPreferenceStorage tableSettingsPreferenceStorage;
    private LobbySettingsPreferenceStorage lobbySettingsPreferenceStorage;

    /**
     * One binder for the service's lifetime, returned to every client that binds.
     */
    private final IBinder mBinder = new LocalBinder();

    /**
     * Notification filters.
     */
    public static final String LOCAL_KILL_APP_NOTIFICATION = "GameService" + ".LOCAL_KILL_APP_NOTIFICATION";

    /**
     * This service needs to be started to access all functionalities.
     *
     * @param context Context.
     */
    public static void start(Context context) {
        // On Android O and later a service started this way must call startForeground soon after,
        // which onCreate does before anything else.
        ContextCompat.startForegroundService(context,
                new Intent(context, FlavorGameService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        PokerLog.i(TAG, "onCreate: Started service");

        // Entering the foreground comes first, even before the early stop, so the requirement set
        // by start() is met when the service is about to stop.
        Notification notification =
                NotificationController.getInstance(this).getForegroundNotification(this);
        startForeground(NotificationController.FOREGROUND_NOTIFICATION_ID, notification);
        serviceWasStarted = true;

        /// If stop was called before the service was started, stop service. Otherwise start.
        if (shouldKill) {
            PokerLog.i(TAG, "onCreate: Stop service was called, killing service.");
            // The early return skips storages, controllers, receiver registration and handler
            // init, so actionControllers stays unset on this path.
            stop();
            return;
        }

        tableSettingsPreferenceStorage = new TableSettingsPreferenceStorage(this);
        lobbySettingsPreferenceStorage = new LobbySettingsPreferenceStorage(this);

        // Must be set before getActionControllers runs, because that list takes this field's
        // current value.
        pokerDataController = new PokerDataController(tableSettingsPreferenceStorage, lobbySettingsPreferenceStorage, pokerData, webSocketMessageSender, localRequestHandler, this);

        ///This needs to be in the end, after all controllers are initialized.
        actionControllers = getActionControllers();

        ///Register network change receiver.
        NetworkChangeReceiver.registerReceiver(this, networkChangeReceiver);

        // Both handlers get the same list, so server messages and local requests reach the same
        // set of controllers.
        messageHandler.init(actionControllers);
        localRequestHandler.init(actionControllers);

        pokerData.setCustomizedSettingsData(CustomizedSettingsData.fetchData(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        PokerLog.i(TAG, "onBind: Bound to service");
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public FlavorGameService getService() {
            // The cast holds only when the running instance is a FlavorGameService, the class that
            // start() launches.
            return (FlavorGameService) GameService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the LOCAL_KILL_APP_NOTIFICATION action, "GameService.LOCAL_KILL_APP_NOTIFICATION",
        // triggers work; other start intents only keep the service running. The kill request is
        // posted, so it runs after the main-thread work already queued.
        if (LOCAL_KILL_APP_NOTIFICATION.equals(intent.getAction())) {
            mainHandler.post(() ->
                    localRequestHandler.handleRequest(LocalKillAppRequest.create()));
        }
        // START_NOT_STICKY: if the system kills the process, the service is not recreated until
        // start() is called again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        PokerLog.i(TAG, "onDestroy: Stopped service");

        // Callbacks must be released before releaseControllers clears controllersWithCallback,
        // since releaseCallbacks walks that list and would find it empty.
        releaseCallbacks();
        releaseControllers();

        // The receiver is registered only when onCreate ran to the end, which shouldKill rules out.
        if (!shouldKill) {
            unregisterReceiver(networkChangeReceiver);
        }
        NotificationController.getInstance(this).clearAllNotifications(this);
        // onDestroy runs on the main thread, so this logout is handled only after onDestroy
        // returns, after the disconnect below. actionControllers is a separate list and still
        // holds its controllers.
        mainHandler.post(() ->
                localRequestHandler.handleRequest(LocalLogoutRequest.create()));
        webSocketMessageSender.disconnect();
        // Passing true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }

    public PokerData getPokerData() {
        return pokerData;
    }

    public PokerConnection getPokerConnection() {
        return pokerConnection;
    }

    /**
     * Adds callback to the service controllers that
     * handle callbacks of its type.
     *
     * @param callback callback to be added.
     */
    @SuppressWarnings("unchecked")
    public void setCallback(Callback callback) {
        // A controller takes the callback when its callback class equals the callback's runtime
        // class or is a supertype of it. An object implementing two callback interfaces is added
        // to both matching controllers.
        for (DefaultController<?> controller : controllersWithCallback) {
            if (controller.getCallbackClass().isAssignableFrom(callback.getClass())) {
                ((DefaultController<Callback>) controller).addCallback(callback);
            }
        }
    }

    /**
     * Removes some callback from the service.
     *
     * @param callback callback to be removed.
     */
    @SuppressWarnings("unchecked")
    public void removeCallback(Callback callback) {
        for (DefaultController<?> controller : controllersWithCallback) {
            // Matching is the same as in setCallback, so a callback leaves every controller it was
            // added to while controllersWithCallback is unchanged.
            if (controller.getCallbackClass().isAssignableFrom(callback.getClass())) {
                ((DefaultController<Callback>) controller).removeCallback(callback);
            }
        }
    }

    /**
     * Removes all callbacks from the controllers.
     */
    private void releaseCallbacks() {
        for (DefaultController<?> controller : controllersWithCallback) {
            controller.releaseCallbacks();
        }
    }

    /**
     * Releases all controllers.
     */
    private void releaseControllers() {
        // Drops the service's own references; actionControllers keeps its entries, since it is a
        // separate ArrayList.
        controllersWithCallback.clear();
        killServiceController = null;
        pokerConnectionController = null;
        pokerDataController = null;
        notificationsController = null;
    }

    /**
     * Sends some {@link RetrofitMessageRequest} to the server.
     *
     * @param message Retrofit message.
     */
    public void sendRetrofitMessage(RetrofitMessageRequest<?, ?> message) {
        // The HTTP base is read from the server config on each call, so requests follow the latest
        // config.
        String serverHttp = pokerData.getServerConfigData().getServerHttp();
        retrofitMessageHandler.sendMessage(serverHttp, message, response -> {
            // Every response goes to each action controller in list order, paired with the
            // request's type; each controller decides whether that type concerns it.
            for (ActionController controller : actionControllers) {
                controller.handleRetrofitAction(message.getRetrofitMessageType(), response);
            }
        });
    }

    /**
     * Sends some message to the server.
     *
     * @param message some message that implements {@link MessageRequest} interface.
     */
    public void sendMessage(MessageRequest message) {
        // Written straight to the socket on the caller's thread, unlike incoming traffic, which is
        // posted to the main looper.
        webSocketMessageSender.sendMessage(message);
    }

    /**
     * Sends local message to service.
     *
     * @param message to be sent to service.
     */
    public void sendLocalMessage(LocalMessageRequest message) {
        // Posting lets any thread call this; the request is handled on the main thread after the
        // work already queued.
        mainHandler.post(() ->
                localRequestHandler.handleRequest(message));
    }

    /**
     * Creates and returns a list of DefaultControllers with an implement callback.
     *
     * @return a list of DefaultControllers with an implement callback.
     */
    protected ArrayList<DefaultController<?>> populateControllers() {
        // Runs during field initialisation to fill controllersWithCallback, so it may use only
        // fields declared above it, which is all it uses; a subclass override runs before that
        // subclass's own fields are set. A controller added here can take callbacks and also ends
        // up in actionControllers.
        ArrayList<DefaultController<?>> controllers = new ArrayList<>();
        controllers.add(new AppReadyToLaunchController(pokerData));
        controllers.add(new AppIsReadyController());
        controllers.add(new PlayNowController(pokerData));
        controllers.add(new RingController(pokerData));
        controllers.add(new SitNGoController(pokerData));
        controllers.add(new SpinNGoController(pokerData));
        controllers.add(new TourneyController(pokerData));
        controllers.add(new TournamentDetailController(pokerData));
        controllers.add(new LobbyController(pokerData));
        // A Handler created without a looper binds to the thread constructing the service, which
        // for a Service is the main thread.
        controllers.add(new HandReplayController(pokerData, new Handler(), messageHandler, localRequestHandler));
        controllers.add(new TableController(pokerData, webSocketMessageSender, localRequestHandler));
        controllers.add(new DealerBountyController(pokerData));
        controllers.add(new StraddleController(pokerData));
        controllers.add(new TripleDrawTableController(pokerData));
        controllers.add(new TableHistoryLogController(this, pokerData));
        controllers.add(new RingDialogController());
        controllers.add(new TransactionsHistoryController());
        controllers.add(new VerifyController());
        controllers.add(new WithdrawController(pokerData, localRequestHandler));
        controllers.add(new GiftsController(pokerData));
        controllers.add(new GiftUnlockController());
        controllers.add(new RAFBonusesAndGiftsController(pokerData));
        controllers.add(new WaitListController(pokerData));
        controllers.add(new PreferencesController());
        controllers.add(new LiveLobbySelectedController(pokerData));
        controllers.add(new FilterController(pokerData));
        controllers.add(new AccountSetReferralController(pokerData));
        controllers.add(new ClubSettingsController(pokerData));
        controllers.add(new LogoutController(pokerData, pokerConnection, localRequestHandler));
        controllers.add(new NavigationController());
        controllers.add(new PerformUserActionController(pokerData, localRequestHandler, webSocketMessageSender));
        controllers.add(new EnableChatController(pokerData));
        controllers.add(new ChatMessageController(pokerData, webSocketMessageSender));
        controllers.add(new TransferController(pokerData));
        controllers.add(new DepositController(pokerData));
        controllers.add(new ShowEmptySeatsController(pokerData));
        controllers.add(new PlayerInfoController(pokerData));
        controllers.add(new UpdateMenuDataController(pokerData));
        controllers.add(new OpenBuyChipsDialogController(pokerData));
        controllers.add(new UpdateDrawerDataController(pokerData));
        controllers.add(new RecentBarController(pokerData));
        controllers.add(new BlindInformationController());
        controllers.add(new KillAppController(this));
        controllers.add(new ErrorController());
        controllers.add(new TableGestureController());
        controllers.add(new CustomizeSkinController());
        controllers.add(new MessageInfoController(pokerData));
        controllers.add(new CheckPasswordController(pokerData));
        controllers.add(new GatewayController(pokerData));
        controllers.add(new HandHistoryController(webSocketMessageSender));
        controllers.add(new SelfExclusionController());
        controllers.add(new CashierController(pokerData));
        controllers.add(new ReinstallController());
        controllers.add(new LoginFailedController());
        controllers.add(new CheckIfUserIsLoggedInController(pokerConnection, pokerData));
        controllers.add(new MixTableController(pokerData));
        controllers.add(new PlayerOnlineController());
        controllers.add(new CasinoController());
        controllers.add(new ServerAvatarController());
        controllers.add(new RabbitHuntingController(pokerData));
        controllers.add(new GlobalChatController(pokerData));
        controllers.add(new ShopEmotikenController(pokerData));
        controllers.add(new ShopEmoticonController(pokerData));
        controllers.add(new EmotikenBalanceController(pokerData));
        controllers.add(new MuteEmoticonsController(pokerData));
        controllers.add(new EmoticonCountController(pokerData));
        controllers.add(new CardSortController(pokerData));
        controllers.add(new JackpotController(pokerData));
        controllers.add(new ExternalAlignmentController());
        controllers.add(new BuyTicketsController(pokerData, webSocketMessageSender));
        controllers.add(new BuyCurrencyPackagesController(pokerData, webSocketMessageSender));
        controllers.add(new AntiBotController());
        controllers.add(new RefreshController(pokerData));
        controllers.add(new UpdateProfileController(pokerData));
        controllers.add(new PlayerCallTimeController(pokerData));
        controllers.add(new ForgotPasswordController());
        controllers.add(new TimeBankController(pokerData));
        controllers.add(new AutoConsumeController(pokerData));
        controllers.add(new SitoutController(pokerData));
        controllers.add(new ThemedCurrencyController(pokerData));
        controllers.add(new TournamentRegistrationPopupController(pokerData));
        controllers.add(new JumpToTableController(pokerData, localRequestHandler));
        controllers.add(new TableFiltersController(pokerData));
        return controllers;
    }

    /**
     * @return All controllers from this service.
     */
    private List<ActionController> getActionControllers() {
        // This order is the iteration order in sendRetrofitMessage: the three main controllers
        // first, then every callback controller, then killServiceController last. A call made
        // before pokerDataController is set would add null.
        List<ActionController> controllers = new ArrayList<>();
        controllers.add(pokerDataController);
        controllers.add(pokerConnectionController);
        controllers.add(notificationsController);
        controllers.addAll(controllersWithCallback);
        controllers.add(killServiceController);
        return controllers;
    }

    public void stop() {
        // Stops at once only after onCreate has run; otherwise shouldKill makes onCreate stop
        // right after startForeground.
        if (serviceWasStarted) {
            PokerLog.i(TAG, "stop: Stopping started service");
            stopForeground(true);
            stopSelf();
        } else {
            shouldKill = true;
            PokerLog.i(TAG, "stop: Trying to stop service which was not started. Scheduling for kill.");
        }
    }
}
