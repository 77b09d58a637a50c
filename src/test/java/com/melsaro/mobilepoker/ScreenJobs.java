package com.melsaro.mobilepoker;

import static com.melsaro.mobilepoker.AppHost.visibleText;
import static com.melsaro.mobilepoker.MainLooper.waitFor;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.stubserver.StandInGameServer;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.ring.RingGameFragment;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerView;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.FoldDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * What the job tests share: for each test the stand-in game server and the device (AppHost), and the
 * player's ways through the screens from the program's start.
 */
@RunWith(HostRunner.class)
public abstract class ScreenJobs {
    protected static final int ALICE = 7;
    protected static final int PLAY_CHIPS = 1;

    /**
     * What the player does at his turn (act): folds, checks or calls, or bets all he may.
     */
    protected enum Bid {
        FOLD, CALL, ALL_IN
    }

    protected StandInGameServer server;
    protected AppHost host;
    /**
     * Must be read again after each new AppHost; the one from a stopped host belongs to the old
     * service.
     */
    protected PokerData pokerData;
    /**
     * The turn the player last acted at.
     */
    private PlayerTurnChangeData acted;

    @Before
    public void start() throws Exception {
        // The server is started before the host, so the app finds it from its first request.
        server = StandInGameServer.start();
        host = new AppHost();
        pokerData = host.getService().getPokerData();
    }

    @After
    public void stop() throws Exception {
        // The host is stopped first, so the app's screens end before the server they talk to is
        // closed.
        host.stop();
        server.close();
    }

    /**
     * The app ended (its screens and game service destroyed) and started again on the device (a new
     * game service and screens), against the stand-in as it is.
     */
    protected void startAgain() {
        // The old host is stopped before the new one is made; the server keeps running, so its
        // state carries over.
        host.stop();
        host = new AppHost();
        pokerData = host.getService().getPokerData();
    }

    protected LoginActivity loginScreen() {
        host.launch();
        return host.next(LoginActivity.class);
    }

    /**
     * From the program's start, the login screen after a tap on its login button with these.
     */
    protected LoginActivity logIn(String username, String password) {
        // Launches the app first, so this overload only suits a test that has not launched yet.
        return logIn(loginScreen(), username, password);
    }

    /**
     * The login screen after a tap on its login button with these.
     */
    protected LoginActivity logIn(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.input_user_name)).setText(username);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Logged in as one of the stand-in's users (the password is the name and "-pass"): the lobby, with
     * its ring tables listed.
     */
    protected LobbyActivity lobby(String username) {
        logIn(username, username + "-pass");
        LobbyActivity lobby = host.next(LobbyActivity.class);
        // The ring tab's list is null until its fragment has a view, so the null test must come
        // before the child count.
        waitFor("the ring tables", () -> ringTables(lobby) != null && ringTables(lobby).getChildCount() > 0);
        return lobby;
    }

    protected LobbyActivity lobby() {
        return lobby("alice");
    }

    /**
     * The table list of a lobby tab, null before the tab has its view.
     */
    protected static RecyclerView tabList(LobbyActivity lobby, Class<? extends Fragment> tab) {
        Fragment fragment = fragment(lobby, tab);
        // A fragment with a view is the only kind fragment returns, so getView is not null here.
        return fragment == null ? null : fragment.getView().findViewById(R.id.table_item_list_recycler_view);
    }

    protected static RecyclerView ringTables(LobbyActivity lobby) {
        return tabList(lobby, RingGameFragment.class);
    }

    /**
     * The list's row that has the line among its visible texts, scrolled to.
     */
    protected static View row(RecyclerView list, String line) {
        // A one-slot array, because the lambda cannot assign a local variable.
        View[] found = new View[1];
        waitFor("the row " + line, () -> {
            // Scans every attached row; when several rows match, the last one wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Arrays.asList(visibleText(list.getChildAt(i)).split("\n")).contains(line)) {
                    found[0] = list.getChildAt(i);
                }
            }
            // Scrolls only when nothing matched and the adapter has items. It goes down half a
            // list height each turn, and from the bottom it jumps back to the top, so the rows
            // cycle until one matches or the wait times out.
            if (found[0] == null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                if (list.canScrollVertically(1)) {
                    list.scrollBy(0, list.getHeight() / 2);
                } else {
                    list.scrollToPosition(0);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The screen that the settings drawer's item opens (the avatar opens the profile).
     */
    protected <T extends Activity> T fromDrawer(LobbyActivity lobby, int item, Class<T> screen) {
        fromDrawer(lobby, item);
        return host.next(screen);
    }

    /**
     * Opens the settings drawer and taps the item.
     */
    protected void fromDrawer(LobbyActivity lobby, int item) {
        // Waits until the item has a click listener, since a click on it before then would do
        // nothing.
        waitFor("the settings drawer", () -> lobby.findViewById(item).hasOnClickListeners());
        // The drawer is opened before the item is clicked.
        lobby.findViewById(R.id.navigation_open_settings).performClick();
        lobby.findViewById(item).performClick();
    }

    /**
     * The table of the lobby's ring row with that name, opened.
     */
    protected PokerTableActivity table(LobbyActivity lobby, String name) {
        // Clicking the row is what opens the table screen.
        row(ringTables(lobby), name).performClick();
        PokerTableActivity table = host.next(PokerTableActivity.class);
        // Gives the table time to load its state before it is used.
        host.settle(300);
        return table;
    }

    /**
     * Seated at the table's first seat with the default buy-in; the first hand is dealt and it is the
     * player's turn.
     */
    protected PokerTableActivity seated(PokerTableActivity table) {
        // Always seat 0, the player0 view.
        table.findViewById(R.id.player0).findViewById(R.id.clickArea).performClick();
        dialogView(table, BuyChipsDialog.class, R.id.addChipsBuy).performClick();
        // Returns only once the first hand is dealt and the player must act; seated waits on the
        // app's table data, not on the screen.
        waitFor("the player's turn", () -> tableData().getPlayerTurnChangeData().isMyTurn());
        return table;
    }

    protected TableData tableData() {
        return pokerData.getActiveTable();
    }

    /**
     * A turn of the player that he has not acted at.
     */
    protected boolean newTurn() {
        // Needs an active table; tableData is null otherwise and this would throw.
        return tableData().getPlayerTurnChangeData() != acted && tableData().getPlayerTurnChangeData().isMyTurn();
    }

    /**
     * Acts so at his next turn through the table's controls: Fold (and Fold in the warning where
     * checking is free), Check/Call, or the raise slider pushed to its end and Raise (Check/Call
     * where calling takes his whole stack and the screen offers no raise).
     */
    protected void act(Bid bid) {
        // Blocks until a turn object different from the last one acted at is the player's, so two
        // act calls in a row act at two different turns.
        waitFor("the player's turn", this::newTurn);
        // Saved before any click, so the next act waits for a later turn even if this one is still
        // shown.
        acted = tableData().getPlayerTurnChangeData();
        PokerTableActivity table = (PokerTableActivity) host.top();
        View fold = table.findViewById(R.id.game_commands_fold);
        View checkOrCall = table.findViewById(R.id.game_commands_check_call);
        View raise = table.findViewById(R.id.game_commands_bet_raise);
        // The turn can arrive in data before the controls show, so the clicks wait for them.
        waitFor("the table's controls", checkOrCall::isShown);
        if (bid == Bid.FOLD) {
            fold.performClick();
            // Lets the fold warning appear; when checking costs nothing it asks to confirm,
            // otherwise host.dialog finds none and no second click is made.
            host.settle(50);
            if (host.dialog(table, FoldDialog.class) != null) {
                dialogView(table, FoldDialog.class, R.id.foldDialogFoldButton).performClick();
            }
        } else if (bid == Bid.CALL || !raise.isShown()) {
            checkOrCall.performClick();
        } else {
            View slider = table.findViewById(R.id.game_commands_seek_bar);
            // A hidden slider is skipped, and Raise is clicked at its current amount.
            if (slider.isShown()) {
                // Read from the turn before dragging, so the wait compares the table's raise with
                // the most this turn allows.
                long allIn = acted.getMaximumRaise();
                // From the middle to the right end: on a width of 200 that is 100 move events,
                // from x 101 to 200, so the slider ends at its maximum.
                drag(slider, slider.getWidth() / 2, slider.getWidth());
                waitFor("the raise slid to all-in", () -> tableData().getRaiseBet() == allIn);
            }
            raise.performClick();
        }
    }

    /**
     * A finger drawn along the view's middle from x to x end, a pixel at a time.
     */
    private static void drag(View view, int x, int end) {
        long now = SystemClock.uptimeMillis();
        // Holds y at the view's middle row, so every event stays inside the slider.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // One move per pixel, so the slider sees a steady drag rather than a jump.
        for (int at = x + 1; at <= end; at++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, at, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, end, y, 0));
    }

    protected static PlayerView playerView(PokerTableActivity table, int playerId) {
        // Seats player0 to player9 are checked in order; the first view with that player id is
        // returned, and null means the player is not seated.
        for (int id : new int[]{R.id.player0, R.id.player1, R.id.player2, R.id.player3, R.id.player4, R.id.player5,
                R.id.player6, R.id.player7, R.id.player8, R.id.player9}) {
            PlayerView view = table.findViewById(id);
            if (view != null && view.getPlayerId() == playerId) {
                return view;
            }
        }
        return null;
    }

    /**
     * A view of the dialog of that type once it shows.
     */
    protected View dialogView(FragmentActivity activity, Class<? extends DialogFragment> type, int id) {
        // The dialog fragment can exist before its Dialog is created, so both are waited for
        // before findViewById.
        waitFor(type.getSimpleName(), () -> host.dialog(activity, type) != null && host.dialog(activity, type).getDialog() != null);
        return host.dialog(activity, type).getDialog().findViewById(id);
    }

    /**
     * The screen's fragment of that type that has its view, null when none has.
     */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Skips fragments with no view yet, so callers may use getView without a null test.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    protected static String text(Activity screen) {
        return visibleText(screen.getWindow().getDecorView());
    }

    protected static String toast() {
        // Empty text before any toast has shown, so equals checks never hit null; the text is read
        // from the app's own toast layout.
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_textView)).getText().toString();
    }

    protected static void waitForToast(String text) {
        waitFor("\"" + text + "\"", () -> toast().equals(text));
    }

    protected static String string(int id, Object... arguments) {
        // Formats with the arguments, the same way the app builds its texts, so tests compare
        // against the shown strings.
        return RuntimeEnvironment.getApplication().getString(id, arguments);
    }

    protected long balance(int currency) {
        // The currency must have a balance in pokerData; a missing one would throw here.
        return pokerData.getCashCurrencyBalance(currency).getValue();
    }

    /**
     * Another player logged in on a plain socket, as the lobby does (connect, then the lobby chat
     * history), who then sends the requests given (JSON); the messages he receives.
     */
    protected List<String> otherPlayer(String username, String... requests) throws Exception {
        // A separate HTTP client, so this player shares nothing with the app's connection.
        OkHttpClient client = new OkHttpClient();
        Response login = client.newCall(new Request.Builder().url(server.getHttpUrl() + "api/login/token")
                .post(RequestBody.create(MediaType.get("application/json"),
                        "{\"Username\":\"" + username + "\",\"Password\":\"" + username + "-pass\"}")).build()).execute();
        // path and asText return an empty token rather than throwing when the reply has no Token.
        String token = new ObjectMapper().readTree(login.body().string()).path("Token").asText();
        // A thread-safe list, since OkHttp adds messages on its socket thread while the test reads
        // the list.
        List<String> received = new CopyOnWriteArrayList<>();
        client.newWebSocket(new Request.Builder().url(server.getWsUrl()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                // Connect goes first, then the chat history, then the given requests, all sent as
                // soon as the socket opens.
                socket.send("{\"Request\":" + RequestType.CONNECT_WITH_AUTH_TOKEN.getValue() + ",\"AuthToken\":\"" + token + "\"}");
                socket.send("{\"Request\":" + RequestType.GET_CHAT_LOBBY_HISTORY.getValue() + "}");
                for (String request : requests) {
                    socket.send(request);
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                received.add(text);
            }
        });
        // Returned at once, before the socket opens; the list fills later, so callers must wait on
        // its contents.
        return received;
    }
}
