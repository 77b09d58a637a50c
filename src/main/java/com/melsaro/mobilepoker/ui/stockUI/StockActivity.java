/*
 * Base activity for the app's screens. onCreate builds the window, the two sound players, the
 * settings storage, the layout and the toolbar, and it creates the service connection. onStart
 * binds to the game service. When the service answers, the login state and data are checked, and
 * then the error, drawer, pager and theme-animation controllers are built and initialised.
 * Subclasses shape the screen through abstract methods and hooks that return flags or defaults.
 * Outgoing requests go through the service connection. Service callbacks come back as navigation,
 * error, dialog and update events that open activities, dialogs or toasts. onStop tears down the
 * drawer and the cached theme manager, and the next connection rebuilds them.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLogoutRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.installers.AppUpdateCallback;
import com.melsaro.mobilepoker.installers.AppUpdateManager;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.theme.ui.anim.AnimationLocation;
import com.melsaro.mobilepoker.theme.ui.anim.ThemeAnimationUIController;
import com.melsaro.mobilepoker.ui.common.ErrorViewController;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.common.SectionPagerUIController;
import com.melsaro.mobilepoker.ui.dialogs.AskQuestionDialog;
import com.melsaro.mobilepoker.ui.dialogs.MessageInfoDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.drawer.DrawerManager;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.JoinTablePasswordDialog;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaPlayerController;
import com.melsaro.mobilepoker.ui.service.GameService;
import com.melsaro.mobilepoker.ui.service.controlers.AutoConsumeCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorCallback;
import com.melsaro.mobilepoker.ui.service.controlers.KillAppCallback;
import com.melsaro.mobilepoker.ui.service.controlers.MessageInfoCallback;
import com.melsaro.mobilepoker.ui.service.controlers.NavigationCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableDialog;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AlertDialogFactory;
import com.melsaro.mobilepoker.util.AlertDialogFragment;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;

@SuppressWarnings("WeakerAccess")
public abstract class StockActivity extends AppCompatActivity implements
        GameServiceConnection.GameServiceConnectionListener, NavigationCallback, KillAppCallback, StockInterface, ErrorCallback,
        MessageInfoCallback, AppUpdateCallback, AutoConsumeCallback {

    /**
     * Created once per activity instance and kept across stop and start. The screen orientation
     * read from it in onCreate drives the layout and background choice.
     */
    private final ScreenOrientationController screenOrientationController = new ScreenOrientationController();
    /**
     * Asked in onCreate, onStop and onSaveInstanceState, and when the service connects or a
     * download completes, whether and how to show the install dialog.
     */
    private final InstallNewAppUIController installNewAppUIController = new InstallNewAppUIController();

    /**
     * Saved-state key under which the name of the open drawer actor is stored and restored.
     */
    private static final String DRAWER_ACTOR = "DRAWER_ACTOR";
    /**
     * Intent-extra key that nests the optional bundle from startPokerActivity; the started
     * activity reads it back with getIntentBundle.
     */
    private static final String START_ACTIVITY_BUNDLE = "START_ACTIVITY_BUNDLE";

    /**
     * Default for missing notification extras, so an extra that is absent and one that equals -1
     * are treated the same.
     */
    private static final int NO_ACTIVE_TABLE = -1;
    /**
     * Stays the Null variant unless createControllers finds a section pager adapter.
     */
    private SectionPagerUIController sectionPagerUIController = new SectionPagerUIController.Null();
    protected ErrorViewController errorViewController = new ErrorViewController.Null();
    protected DrawerManager drawerManager = new DrawerManager.Null();
    protected ImmersiveModeController immersiveModeController = new ImmersiveModeController.Null();
    /**
     * Null when shouldBindToService returns false and after onDestroy; each send method checks for
     * null and drops the message.
     */
    private GameServiceConnection gameServiceConnection;
    private TableSettingsPreferenceStorage tableSettingsStorage;
    private LobbySettingsPreferenceStorage lobbySettingsPreferenceStorage;
    protected ScreenOrientation screenOrientation;

    protected MediaPlayerController mediaPlayerController = new MediaPlayerController.Null();
    protected MediaPlayerController backgroundMediaPlayerController = new MediaPlayerController.Null();

    private SectionPagerAdapter sectionPagerAdapter = null;
    /**
     * Name of the drawer actor that was open when the activity stopped, handed to restoreState in
     * initControllers. It may become null in onStop or onRestoreInstanceState when no drawer was
     * open.
     */
    private String currentlyOpenedDrawerName = "";

    /**
     * Join request from a notification, held until the service is alive and then cleared so it is
     * sent once.
     */
    private LocalMessageRequest notificationJoinTableRequest;
    /**
     * Cleared by disableLoginCheck; while set, a connection whose user is neither logged in nor
     * logging in sends the user to the launcher.
     */
    private boolean checkIfLoggedIn = true;
    private boolean shouldRestartApp = true;
    private boolean playSounds = true;
    /**
     * Recreated on every successful service connection; stays null until the first one.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Cached theme manager passed back into ThemeManager.getThemeManager on every getResources
     * call. onStop sets it to null, so the next lookup starts without it.
     */
    private ThemeManager themeManager;
    protected ThemeAnimationUIController themeAnimationController = new ThemeAnimationUIController.Null();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and before the content view exists.
        if (shouldEnableImmersiveMode()) {
            immersiveModeController = new ImmersiveModeController(getWindow());
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        // The players exist before their volumes are read from the table settings below.
        mediaPlayerController = new MediaPlayerController(this);
        backgroundMediaPlayerController = new MediaPlayerController(this);
        tableSettingsStorage = new TableSettingsPreferenceStorage(this);
        lobbySettingsPreferenceStorage = new LobbySettingsPreferenceStorage(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The orientation must be known before the layout, background and subclass views are
        // chosen from it.
        screenOrientation = screenOrientationController.getScreenOrientation(this);
        mediaPlayerController.setVolume(tableSettingsStorage.getSoundsVolume());
        backgroundMediaPlayerController.setVolume(tableSettingsStorage.getBackgroundMusicVolume());
        // The content view must be set before setBackground and setToolbar, because both look
        // views up through getRootView.
        setContentView(getLayout(screenOrientation));
        setBackground(screenOrientation);
        setToolbar(getThemeType());
        // initActivityViews fills sectionPagerAdapter, which createControllers later checks.
        initActivityViews(screenOrientation, savedInstanceState);
        if (shouldBindToService()) {
            // Only the connection object is made here; binding starts in onStart.
            gameServiceConnection = new GameServiceConnection(this);
        }
    }

    protected abstract int getLayout(ScreenOrientation screenOrientation);

    protected abstract ThemeType getThemeType();

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both extras must be present. For example, id 12 with type 2 builds a join request, while
        // an id with no type leaves the intent ignored.
        final int notificationTableId = intent.getIntExtra("notification_table_id",
                NO_ACTIVE_TABLE);
        final int notificationTableType = intent.getIntExtra("notification_table_type",
                NO_ACTIVE_TABLE);
        if (notificationTableId != NO_ACTIVE_TABLE && notificationTableType != NO_ACTIVE_TABLE) {
            notificationJoinTableRequest = LocalJoinTableRequest.create(notificationTableId, TableType.getByValue(notificationTableType));
            // Sends now if the service is alive; otherwise onGameServiceConnected sends it later.
            sendNotificationJoinTableRequest();
        }
    }

    /**
     * An activity brought back from stopped gets the new intent before its bind to the service is
     * answered, so the table is joined once the service is bound.
     */
    private void sendNotificationJoinTableRequest() {
        if (notificationJoinTableRequest != null && isGameServiceAlive()) {
            sendLocalMessage(notificationJoinTableRequest);
            notificationJoinTableRequest = null;
        }
    }

    private void setToolbar(ThemeType themeType) {
        // Only action-bar themes get a toolbar. The layout must then contain poker_toolbar, and
        // the subclass must override getPokerTitle.
        if (themeType == ThemeType.THEME_WITH_ACTION_BAR) {
            Toolbar toolbar = getRootView().findViewById(R.id.poker_toolbar);
            if (toolbar == null) {
                throw new IllegalStateException("Must implement toolbar!");
            }
            toolbar.setNavigationIcon(R.drawable.baseline_keyboard_arrow_left_white_36);
            toolbar.setBackground(null);
            toolbar.setTitle(getPokerTitle());
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Does nothing when no support action bar was set, that is, when the theme has no action bar.
     */
    protected void setPokerTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Default throws, so any subclass with an action-bar theme must override it, or setToolbar
     * fails in onCreate.
     */
    protected String getPokerTitle() {
        throw new IllegalStateException("Must implement toolbar title!");
    }

    @Override
    protected void onResume() {
        super.onResume();
        immersiveModeController.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding restarts on every start because onStop stops the connection.
        if (shouldBindToService()) {
            gameServiceConnection.startConnection(this, this);
        }
        // A paused background player just resumes. One released in onStop is recreated with the
        // stored volume, and the effects player is recreated only if it was released.
        if (backgroundMediaPlayerController.isCreated()) {
            if (backgroundMediaPlayerController.isPaused()) {
                backgroundMediaPlayerController.continuePlaying();
            }
        } else {
            backgroundMediaPlayerController = new MediaPlayerController(this);
            backgroundMediaPlayerController.setVolume(tableSettingsStorage.getBackgroundMusicVolume());
        }
        if (!mediaPlayerController.isCreated()) {
            mediaPlayerController = new MediaPlayerController(this);
            mediaPlayerController.setVolume(tableSettingsStorage.getSoundsVolume());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (gameServiceConnection != null) {
            gameServiceConnection.stopConnection(this);
        }
        // Subclasses that pause on stop keep the background player alive for onStart to resume;
        // otherwise both players are released and rebuilt in onStart.
        if (shouldPauseMedialPlayerOnStop()) {
            backgroundMediaPlayerController.pause();
        } else {
            backgroundMediaPlayerController.release();
            mediaPlayerController.release();
        }
        // destroy returns the actor that was open, whose name is kept for the next
        // initControllers; the Null manager takes its place until the next connection.
        DrawerActor openedActor = drawerManager.destroy();
        drawerManager = new DrawerManager.Null();
        currentlyOpenedDrawerName = openedActor != null ? openedActor.name() : null;
        if (appUpdateManager != null) {
            appUpdateManager.onStop(this);
        }
        // Dropped so the next getResources call gets a theme manager without the old cached one.
        themeManager = null;
        installNewAppUIController.onStop(this);
    }

    public TableSettingsPreferenceStorage getTableSettingsStorage() {
        return tableSettingsStorage;
    }

    public LobbySettingsPreferenceStorage getLobbySettingsPreferenceStorage() {
        return lobbySettingsPreferenceStorage;
    }

    public ScreenOrientation getScreenOrientation() {
        return screenOrientation;
    }

    /**
     * This and the two send methods below silently drop the message when there is no connection.
     */
    public void sendLocalMessage(LocalMessageRequest localMessageRequest) {
        if (gameServiceConnection != null) {
            gameServiceConnection.sendLocalMessage(localMessageRequest);
        }
    }

    public void sendMessage(MessageRequest messageRequest) {
        if (gameServiceConnection != null) {
            gameServiceConnection.sendTextMessage(messageRequest);
        }
    }

    public void sendRetrofitMessage(RetrofitMessageRequest<?, ?> messageRequest) {
        if (gameServiceConnection != null) {
            gameServiceConnection.sendRetrofitMessage(messageRequest);
        }
    }

    /**
     * The error is not shown here. The type's value and text are wrapped in ErrorData and sent to
     * the service as a local error request.
     */
    public void sendError(ErrorType errorType, String errorText) {
        ErrorData errorData = new ErrorData();
        errorData.setErrorCode(errorType.getValue());
        errorData.setErrorText(errorText);
        sendLocalMessage(LocalErrorRequest.create(errorData));
    }

    @Override
    public void onBroadcastMessage(MessageInfoData messageInfoData) {
        showPokerDialog(MessageInfoDialog.class, MessageInfoDialog.makeBundle(messageInfoData));
    }

    @Override
    public boolean onServerAskQuestion(AskQuestionData askQuestionData) {
        // Shown as non-cancelable, and the question is always reported as handled.
        showPokerDialog(AskQuestionDialog.class, AskQuestionDialog.makeBundle(askQuestionData), false);
        return true;
    }

    @Override
    public void onSubmitGovId(GovIdData response) {
        // Only a successful submission gives feedback; a failed one shows nothing here.
        if (response.isSuccess()) {
            PokerToast.showToast(this, getString(R.string.governmend_id_sent), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Android calls this for each key, touch or trackball event dispatched to the activity, so
        // each one sends a user-interaction request to the service.
        sendLocalMessage(LocalUserInteractionRequest.create());
    }

    protected void setBackground(ScreenOrientation screenOrientation) {
        // getResources here goes through the ThemeManager override. Either landscape orientation
        // picks the landscape drawable.
        Drawable drawable = screenOrientation.isAnyLandscape() ?
                getResources().getDrawable(R.drawable.lobby_landscape_bg, this.getTheme()) :
                getResources().getDrawable(R.drawable.lobby_portrait_bg, this.getTheme());
        getRootView().setBackground(drawable);
    }

    @Override
    public final void onGameServiceConnected(PokerData data, PokerConnection pokerConnection) {
        // There are three outcomes. The first applies when the login check is on and the user is
        // neither logged in nor logging in: it logs out and opens the launcher. The second applies
        // when the service has no data and restart is allowed: it just opens the launcher.
        // Otherwise the screen is set up. The method is final, so subclasses hook in through
        // onGameServiceConnected(PokerData).
        if (checkIfLoggedIn && !pokerConnection.isUserLoggedIn() && !pokerConnection.isUserLoggingIn()) {
            sendLocalMessage(LocalLogoutRequest.create());
            startPokerActivity(PokerActivityCreator.create(this, LauncherActivity.class));
        } else if (!data.hasData() && shouldRestartApp) {
            startPokerActivity(PokerActivityCreator.create(this, LauncherActivity.class));
        } else {
            if (pokerConnection.isUserLoggedIn()) {
                onLoggedIn();
            }
            // Controllers are created before they are initialised, and before error uses the new
            // error view controller.
            createControllers(screenOrientation);
            initControllers(screenOrientation, data);
            // Reports the current connection state as an error event, either retrieved or lost, so
            // the error view matches the service.
            error(pokerConnection.isConnectionAlive() ? ErrorType.CONNECTION_RETRIEVED_UI : ErrorType.CONNECTION_LOST_UI, null);
            onGameServiceConnected(data);
            // Sends a join request from a notification that arrived before binding.
            sendNotificationJoinTableRequest();
            themeAnimationController.updateData(getAnimationLocation());
            appUpdateManager = new AppUpdateManager(this, this, data.getAppUpdateData().isForce());
            // An already downloaded update shows the install dialog when the controller allows it.
            // Otherwise any install is resumed from the update URL, with the force flag from the
            // update data.
            if (appUpdateManager.isAppDownloaded(this)) {
                if (installNewAppUIController.shouldShowDialog()) {
                    showInstallDialog(data.getAppUpdateData().isForce());
                }
            } else {
                appUpdateManager.resumeInstall(this, data.getAppUpdateData().getUrl());
            }
        }
    }

    /**
     * Hook called after the controllers are ready; empty by default.
     */
    protected void onGameServiceConnected(PokerData data) {
    }

    /**
     * Null by default; passed to the theme animation controller on each connection.
     */
    protected AnimationLocation getAnimationLocation() {
        return null;
    }

    /**
     * Called on connection only when the user is logged in, before the controllers are created.
     */
    protected void onLoggedIn() {
    }

    @Override
    public void onUserInteraction(
            LocalUserInteractionNavigationData.NavigationItemType eventType,
            Bundle data
    ) {
        // Closes any open drawer and plays the click before acting.
        onUserNavigate();
        // Event types not listed here are ignored.
        switch (eventType) {
            case SHOW_PASSWORD_DIALOG:
                showPokerDialog(JoinTablePasswordDialog.class, data);
                break;
            // Both launcher cases finish this activity and differ only in the registration-success
            // flag passed in the bundle.
            case LAUNCHER_ACTIVITY:
                Bundle bundle = new Bundle();
                bundle.putBoolean("SHOW_SUCCESS_REGISTRATION", false);
                startPokerActivity(PokerActivityCreator.create(this, LauncherActivity.class, bundle));
                finish();
                break;
            case LAUNCHER_ACTIVITY_REGISTRATION_SUCCESS:
                bundle = new Bundle();
                bundle.putBoolean("SHOW_SUCCESS_REGISTRATION", true);
                startPokerActivity(PokerActivityCreator.create(this, LauncherActivity.class, bundle));
                finish();
                break;
            case POKER_TABLE_ACTIVITY:
                startPokerActivity(PokerActivityCreator.create(this, PokerTableActivity.class));
                break;
            // The three tournament kinds share one details activity, which gets the event's bundle
            // unchanged.
            case OPEN_SIT_N_GO_TABLE_DETAILS:
            case OPEN_SPIN_N_GO_TABLE_DETAILS:
            case OPEN_TOURNAMENT_TABLE_DETAILS:
                startPokerActivity(PokerActivityCreator.create(this, TournamentDetailsActivity.class, data));
                break;
            case FINISH_ACTIVITY:
                finish();
                break;
            case SHOW_LEAVE_TABLE_DIALOG:
                showPokerDialog(LeaveTableDialog.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destruction, sends are dropped because the connection is null.
        gameServiceConnection = null;
        backgroundMediaPlayerController.release();
        mediaPlayerController.release();
        themeAnimationController.cancelAnimation();
    }

    @Override
    public void onGameServiceDisconnected() {

    }

    @Override
    public void onKillApplication() {
        // Finishes the activity and removes its task from the recent tasks list.
        finishAndRemoveTask();
    }

    @Override
    public void error(ErrorType errorType, ErrorData errorData) {
        // shouldShowConnectionErrors lets a subclass suppress connection errors while other errors
        // still reach the controller.
        errorViewController.onError(errorType, errorData, this, shouldShowConnectionErrors());
    }

    protected boolean shouldShowConnectionErrors() {
        return true;
    }

    /**
     * Besides skipping the login check, this is the only place in this class that enables the
     * install dialog.
     */
    protected void disableLoginCheck() {
        checkIfLoggedIn = false;
        installNewAppUIController.enableDialog();
    }

    protected void disableAppRestart() {
        shouldRestartApp = false;
    }

    protected void disableSounds() {
        playSounds = false;
    }

    /**
     * savedInstanceState is null on a fresh start; the install controller gets it either way.
     */
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        sectionPagerAdapter = getSectionPagerAdapter();
        installNewAppUIController.initViews(savedInstanceState);
    }

    protected SectionPagerAdapter getSectionPagerAdapter() {
        return null;
    }

    protected Bundle getSectionPagerAdapterBundle() {
        return null;
    }

    public View getRootView() {
        // The framework content frame that holds the inflated layout.
        return findViewById(android.R.id.content);
    }

    protected DrawerActor getDefaultDrawerActor(ScreenOrientation screenOrientation) {
        return null;
    }

    protected DrawerActor getDefaultDrawerActorRight(ScreenOrientation screenOrientation) {
        return null;
    }


    /**
     * Returns -1 when the layout has no pager or the subclass gave no adapter. Otherwise the
     * pager's current position is mapped to a page id by the pager controller.
     */
    protected int getPageId() {
        ViewPager viewPager = findViewById(R.id.pager);
        if (viewPager == null || sectionPagerAdapter == null) {
            return -1;
        }
        return sectionPagerUIController.getPageId(viewPager.getCurrentItem());
    }

    /**
     * -1 is the sentinel used by getPageId and getPagePosition.
     */
    protected boolean isPageIdValid(int pageId) {
        return pageId != -1;
    }

    protected int getPagePosition(int pageId) {
        ViewPager viewPager = findViewById(R.id.pager);
        if (viewPager == null || sectionPagerAdapter == null) {
            return -1;
        }
        return sectionPagerUIController.getPagePosition(pageId);
    }


    /**
     * Does nothing if the page is already shown; otherwise it scrolls with animation to the
     * position that matches the id.
     */
    public void setActivePage(int pageId) {
        if (pageId == getPageId()) {
            return;
        }
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setCurrentItem(getPagePosition(pageId), true);
    }

    protected boolean showNoNetworkDialogIfNeeded() {
        // Returns true when the no-network dialog was shown, so callers can stop what they were
        // doing.
        if (!AndroidUtil.isNetworkAvailable(this)) {
            FragmentManager manager = getSupportFragmentManager();
            AlertDialogFactory.showDialog(this, AlertDialogFactory.NO_NETWORK_TAG, manager);
            return true;
        }
        return false;
    }

    /**
     * Shown with the AUTHENTICATING type; cancelAuthenticatingDialog closes it by that same type.
     */
    protected void showAuthenticatingDialog() {
        Resources resources = getResources();
        AlertDialogFragment.createIndeterminate(
                this, resources.getString(R.string.authenticating), AlertDialogFragment.IndeterminateDialogType.AUTHENTICATING);
    }

    protected void cancelAuthenticatingDialog() {
        AlertDialogFragment.cancelIndeterminate(this, AlertDialogFragment.IndeterminateDialogType.AUTHENTICATING);
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        // Called on each connection, so each connection gets fresh controllers. The error view and
        // theme animation controllers are always replaced, the drawer only when enabled, and the
        // pager only when there is an adapter.
        errorViewController = new ErrorViewController();
        if (shouldEnableDrawer()) {
            drawerManager = new DrawerManager();
        }
        if (sectionPagerAdapter != null) {
            sectionPagerUIController = new SectionPagerUIController();
        }
        themeAnimationController = new ThemeAnimationUIController(this);
    }

    protected boolean shouldEnableDrawer() {
        return false;
    }

    protected boolean shouldBindToService() {
        return true;
    }

    protected boolean shouldEnableImmersiveMode() {
        return true;
    }

    protected boolean shouldPauseMedialPlayerOnStop() {
        return false;
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData data) {
        // The right-side actor is read with the field orientation; the left-side actor uses the
        // argument.
        drawerManager.init(
                this,
                getDefaultDrawerActor(screenOrientation),
                getDefaultDrawerActorRight(this.screenOrientation)
        );
        // Reopens the drawer saved in onStop or in the saved instance state.
        drawerManager.restoreState(currentlyOpenedDrawerName, screenOrientation);
        // The pager is set up with the service settings, the default currency id and the subclass
        // bundle.
        sectionPagerUIController.init(sectionPagerAdapter, this, data.getSettings(), data.getDefaultCurrency().getId(), screenOrientation, getSectionPagerAdapterBundle());
        themeAnimationController.initView(getRootView());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the drawer name last recorded in onStop or restored from saved state.
        outState.putString(DRAWER_ACTOR, currentlyOpenedDrawerName);
        installNewAppUIController.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentlyOpenedDrawerName = savedInstanceState.getString(DRAWER_ACTOR);
    }

    /**
     * Shared by every navigation path, so each one closes the drawer and clicks.
     */
    protected void onUserNavigate() {
        if (drawerManager.isDrawerOpen()) {
            drawerManager.closeDrawer();
        }
        playSound("click.mp3");
    }

    public void playSound(String resFileName) {
        playSound(resFileName, 0, false, false);
    }

    public void playSound(String resFileName, int resId) {
        playSound(resFileName, resId, false, false);
    }

    public void playBackgroundMusic(String resFileName) {
        playSound(resFileName, 0, true, true);
    }

    public void playSound(String resFileName, int resId, boolean doLoop, boolean isBackground) {
        // A theme sound path is tried first. With none, a non-zero resId falls back to a raw
        // resource on the effects player only. For example, playSound("click.mp3") with no theme
        // path has resId 0 and plays nothing.
        if (playSounds) {
            String soundPath = getResources().getThemeSoundPath(resFileName);
            if (soundPath != null) {
                if (isBackground) {
                    backgroundMediaPlayerController.playSoundFromPath(soundPath, doLoop);
                } else {
                    mediaPlayerController.playSoundFromPath(soundPath, doLoop);
                }
            } else if (resId != 0) {
                mediaPlayerController.setSongFromRaw(resId);
            }
        }
    }

    public void setBackgroundMusicVolume(int volume) {
        backgroundMediaPlayerController.setVolume(volume);
    }

    public void setSoundsVolume(int volume) {
        mediaPlayerController.setVolume(volume);
    }

    public void openDrawer(DrawerActor actor) {
        drawerManager.openDrawer(actor);
        playSound("click.mp3");
    }

    public void closeDrawer() {
        drawerManager.closeDrawer();
        playSound("click.mp3");
    }

    /**
     * The extra bundle is nested under one key so the started activity can read it with
     * getIntentBundle. This activity is not finished here.
     */
    public void startPokerActivity(@NonNull PokerActivityCreationData pokerActivityCreationData) {
        onUserNavigate();
        final Intent intent = pokerActivityCreationData.intent;
        if (pokerActivityCreationData.bundle != null) {
            intent.putExtra(START_ACTIVITY_BUNDLE, pokerActivityCreationData.bundle);
        }
        startActivity(intent);
    }

    protected final Bundle getIntentBundle() {
        // Null when the activity was started without a bundle.
        return getIntent().getBundleExtra(START_ACTIVITY_BUNDLE);
    }

    public <T extends StockDialogFragment> void showPokerDialog(Class<T> clazz) {
        showPokerDialog(clazz, null, true);
    }

    public <T extends StockDialogFragment> void showPokerDialog(Class<T> clazz, Bundle bundle) {
        showPokerDialog(clazz, bundle, true);
    }

    /**
     * The tag is the class's simple name, so each dialog class has at most one instance. An
     * existing fragment with that tag is reused. If it is already added, its arguments and
     * cancelable flag are left alone and it is not shown again.
     */
    public <T extends StockDialogFragment> void showPokerDialog(Class<T> clazz, Bundle bundle, boolean isCancelable) {
        onUserNavigate();
        FragmentManager fm = getSupportFragmentManager();
        String tag = clazz.getSimpleName();
        StockDialogFragment newDialog = (StockDialogFragment) fm.findFragmentByTag(tag);
        if (newDialog == null) {
            try {
                // newInstance needs a public no-argument constructor; otherwise this throws
                // IllegalStateException.
                newDialog = clazz.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalStateException("Class does not exist!");
            }
        }
        if (!newDialog.isAdded()) {
            newDialog.setArguments(bundle);
            newDialog.setCancelable(isCancelable);
            try {
                newDialog.show(fm, tag);
            } catch (Exception e) {
                String message = e.getMessage();
                PokerLog.d(tag, message == null ? "detail message is null." : message);
            }
        }
    }

    /**
     * Uses the same simple-name tag as showPokerDialog and does nothing if no such dialog exists.
     */
    public <T extends StockDialogFragment> void dismissPokerDialog(Class<T> clazz) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = clazz.getSimpleName();
        StockDialogFragment newDialog = (StockDialogFragment) fm.findFragmentByTag(tag);
        if (newDialog != null) {
            newDialog.dismiss();
        }
    }

    @Override
    public ThemeManager getResources() {
        themeManager = ThemeManager.getThemeManager(
                this,
                getApplicationContext().getAssets(),
                super.getResources().getConfiguration(),
                super.getResources().getDisplayMetrics(),
                themeManager
        );
        return themeManager;
    }

    protected void showInstallDialog(boolean doForce) {
        // Requires appUpdateManager, which is set on service connection, and is skipped when the
        // activity is finishing.
        if (!isFinishing()) {
            String file = appUpdateManager.getFilePathForDownloadedFile(this);
            Uri uri = appUpdateManager.getUriForDownloadedFile(this);
            installNewAppUIController.showInstallFinishedDialog(this, file, uri, doForce);
        }
    }

    @Override
    public void onDownloadComplete(boolean doForce) {
        showInstallDialog(doForce);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item clicks. The toolbar's home arrow acts as back, and other items go to the
        // superclass.
        playSound("click.mp3");
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected boolean isGameServiceAlive() {
        // False when the activity never bound, has been destroyed, or the connection reports the
        // service as dead.
        return gameServiceConnection != null && gameServiceConnection.isGameServiceAlive();
    }

    protected void restartGameService() {
        // Stops the service through the old connection, then starts the service again and binds a
        // new connection at once, instead of waiting for onStart.
        if (gameServiceConnection != null) {
            gameServiceConnection.stopService(this);
            gameServiceConnection = null;
        }
        startGameService();
        gameServiceConnection = new GameServiceConnection(this);
        gameServiceConnection.startConnection(this, this);
    }

    protected void startGameService() {
        GameService.start(this);
    }

    protected boolean isGameServiceRunning() {
        final ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; a match on the FlavorGameService class
        // name means it is running.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FlavorGameService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNoEnoughMoneyForTournamentAddOn() {
        PokerToast.showToast(this, getString(R.string.auto_add_on_error_not_enough_funds), Toast.LENGTH_SHORT);
    }

    /**
     * Pairs the intent to start with an optional bundle; startPokerActivity reads the
     * package-private fields.
     */
    public static class PokerActivityCreationData {

        final Intent intent;
        final Bundle bundle;

        public PokerActivityCreationData(Intent intent, Bundle bundle) {
            this.intent = intent;
            this.bundle = bundle;
        }
    }

}
