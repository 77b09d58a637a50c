/*
 * Runs the features that mostly live on the device end to end through their screens with
 * Robolectric. Each test starts from the lobby or login screen that ScreenJobs provides and waits
 * on the main looper, with waitFor or host.settle, for the state the app reaches. Alerts,
 * notifications, alarms, downloads and started intents are read back through Robolectric's shadows
 * rather than real system services. mainLooperUntil serves the update test, where the download
 * manager must not finish before the progress is set by hand. The helpers at the top find a tagged
 * alert, seat the player at her turn, register for a tournament and reach the alarm shadow.
 */
package com.melsaro.mobilepoker.ui;

import static com.melsaro.mobilepoker.AppHost.visibleText;
import static com.melsaro.mobilepoker.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ScreenJobs;
import com.melsaro.mobilepoker.stubserver.StandInGameServer;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.about.AboutActivity;
import com.melsaro.mobilepoker.ui.contactUs.ContactUsActivity;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizeButtonsActivity;
import com.melsaro.mobilepoker.ui.customize.skin.CustomizeSkinActivity;
import com.melsaro.mobilepoker.ui.dialogs.LogoutDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentRegistrationDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.dialogs.version_changelog.VersionChangelogDialog;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.lobby.PopupDialog;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.login.LanguageController;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.login.SignUpWebActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;
import com.melsaro.mobilepoker.util.AlertDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The features that run mostly on the device (customizing, skins, language, about, contacts, sign-up,
 * lobby filters and legend, tournament reminders, the turn notification, app update, logout, closing
 * the app from its notification) through the screens, against the stand-in game server.
 */
public class AppFeaturesJobsTest extends ScreenJobs {

    /**
     * The fragment is found before its dialog exists, so the poll waits for both. It then looks
     * the fragment up again and casts the dialog, so the tag must belong to an AlertDialogFragment
     * whose dialog is an AlertDialog.
     */
    private static AlertDialog alert(FragmentActivity screen, String tag) {
        waitFor(tag, () -> AlertDialogFragment.findFragmentByTag(tag, screen.getSupportFragmentManager()) != null
                && AlertDialogFragment.findFragmentByTag(tag, screen.getSupportFragmentManager()).getDialog() != null);
        return (AlertDialog) AlertDialogFragment.findFragmentByTag(tag, screen.getSupportFragmentManager()).getDialog();
    }

    /**
     * Joins the no-limit Hold'em table (id 1), buys chips and waits for the player's first turn.
     */
    private PokerTableActivity myTurnAtATable(LobbyActivity lobby) {
        PokerTableActivity table = seated(table(lobby, "Hold'em 1/2"));
        // The check/call button is shown only while the player has to act, so its visibility marks
        // her turn.
        waitFor("my turn", table.findViewById(R.id.game_commands_check_call)::isShown);
        return table;
    }

    @Test
    public void theChosenBetButtonsShowAtTheTableOnTheNextTurn() {
        LobbyActivity lobby = lobby();
        CustomizeButtonsActivity customize = fromDrawer(lobby, R.id.navigation_item_customize_buttons, CustomizeButtonsActivity.class);
        PokerSpinner preFlopButton1 = customize.findViewById(R.id.preflop_buttons_container).findViewById(R.id.customize_button_1);
        waitFor("the pre-flop buttons", () -> preFlopButton1.getAdapter() != null);
        preFlopButton1.setSelection(5);
        customize.findViewById(R.id.save_button).performClick();
        customize.finish();

        PokerTableActivity table = myTurnAtATable(lobby);

        assertEquals(string(R.string.ten_bb), ((TextView) table.findViewById(R.id.game_commands_1)).getText().toString());
    }

    @Test
    public void theChosenCardSizeIsUsedForTheTableCards() {
        LobbyActivity lobby = lobby();
        CustomizeSkinActivity customize = fromDrawer(lobby, R.id.navigation_item_customize_skin, CustomizeSkinActivity.class);
        RadioGroup tableCardSizes = customize.findViewById(R.id.customize_skin_table_card_sizes);
        waitFor("the table card sizes", () -> tableCardSizes.getChildCount() == 3);
        tableCardSizes.getChildAt(2).performClick();
        customize.finish();

        PokerTableActivity table = myTurnAtATable(lobby);
        table.findViewById(R.id.game_commands_check_call).performClick();
        TableData tableData = host.getService().getPokerData().getTableData(1);
        waitFor("the flop", () -> tableData.getTableInformation().getPublicCards() != null
                && tableData.getTableInformation().getPublicCards().size() == 3);
        // Gives the table time to show the flop after the data already holds it, before the card's
        // layout params are read.
        host.settle(200);

        View firstCard = table.findViewById(R.id.tableCard1).findViewById(R.id.cardViewDrawable);
        assertEquals(CardView.getCardWidth(table, "table_card_large"), firstCard.getLayoutParams().width);
        assertEquals(CardView.getCardHeight(table, "table_card_large"), firstCard.getLayoutParams().height);
    }

    @Test
    public void aThemeIsDownloadedAndInstalledThenChosenAndItsPicturesUsed() {
        ChangeSkinActivity skins = fromDrawer(lobby(), R.id.navigation_item_change_skin, ChangeSkinActivity.class);
        RecyclerView list = skins.findViewById(R.id.change_skin_recycler_view);
        assertTrue(row(list, string(R.string.change_skin_default)).findViewById(R.id.change_skin_selected).isShown());
        assertTrue(visibleText(list), visibleText(list).contains("Ocean\n" + string(R.string.change_skin_not_installed)));

        row(list, "Ocean").performClick();
        // installed: no status under its name any more
        waitFor("the theme installed", () -> visibleText(list).contains("Ocean\nBanknote\n"));
        assertTrue(skins.getResources().checkChecksum("Ocean"));
        row(list, "Ocean").performClick();

        assertEquals("Ocean", skins.getResources().getThemeId());
        // the stand-in's Ocean table is a disc of this blue
        waitFor("the theme's table", () -> skins.getResources().getDrawable("table") instanceof BitmapDrawable
                && ((BitmapDrawable) skins.getResources().getDrawable("table")).getBitmap().getPixel(32, 20) == 0xFF1565C0);
    }

    @Test
    public void aboutShowsTheVersionAndItsChangelog() {
        AboutActivity about = fromDrawer(lobby(), R.id.navigation_item_about, AboutActivity.class);
        assertTrue(text(about), text(about).contains(string(R.string.version, "2.4.0.61")));

        about.findViewById(R.id.whatsNewTextView).performClick();
        waitFor("the changelog", () -> host.dialog(about, VersionChangelogDialog.class) != null);
        View changelog = host.dialog(about, VersionChangelogDialog.class).getDialog().getWindow().getDecorView();
        assertTrue(visibleText(changelog), visibleText(changelog).contains(string(R.string.version_changelog_title, "2.4.0.61")));
    }

    @Test
    public void contactUsListsTheSettingsContactsAndOpensTheirLinks() {
        ContactUsActivity contacts = fromDrawer(lobby(), R.id.navigation_item_contact_us, ContactUsActivity.class);
        RecyclerView list = contacts.findViewById(R.id.contact_list_recycler_view);

        row(list, "Help pages").performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.test/help", opened.getDataString());
        assertTrue(text(contacts), text(contacts).contains("mailto:support@example.test"));
    }

    @Test
    public void signUpOpensTheSettingsSignUpPage() {
        loginScreen().findViewById(R.id.btn_sign_up).performClick();
        SignUpWebActivity signUp = host.next(SignUpWebActivity.class);

        WebView page = signUp.findViewById(R.id.webView);
        waitFor("the sign-up page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // The URL is built from server.getHttpUrl(), so the check follows the test server's base
        // address plus the Android flag.
        assertEquals(server.getHttpUrl() + "signup?isAndroid=true", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theLanguageChosenOnTheLoginScreenIsStoredAndApplied() {
        LoginActivity login = loginScreen();
        TextView current = login.findViewById(R.id.current_language);
        waitFor("the languages", () -> current.isEnabled());
        assertEquals("English", current.getText().toString());

        login.findViewById(R.id.language_container).performClick();
        AlertDialog languages = alert(login, "language_dialog_tag");
        // A null view is enough here: the list selects position 1 from the position and id alone.
        languages.getListView().performItemClick(null, 1, 1);
        languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(200);

        assertEquals("fr", LanguageController.Preferences.getLanguageCode(login, null));
        assertEquals("fr", login.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aFilterOnTheGameTypeShrinksTheRingList() {
        LobbyActivity lobby = lobby();
        RecyclerView.Adapter<?> tables = ringTables(lobby).getAdapter();
        waitFor("the ring tables", () -> tables.getItemCount() > 1);
        lobby.findViewById(R.id.lobby_menu_filters).performClick();
        RecyclerView filters = lobby.findViewById(R.id.filters_recycler_view);
        host.settle(500);

        row(filters, string(R.string.game_type)).findViewById(R.id.item_container).performClick();
        row(filters, string(R.string.omaha)).findViewById(R.id.filter_option_name).performClick();

        waitFor("the Omaha table alone", () -> tables.getItemCount() == 1);
        assertTrue(visibleText(ringTables(lobby)), visibleText(ringTables(lobby)).contains("Omaha 2/4 fast"));
    }

    @Test
    public void eachStakeFilterFindsTheRingTablesOfItsBlinds() {
        LobbyActivity lobby = lobby();
        RecyclerView.Adapter<?> tables = ringTables(lobby).getAdapter();
        waitFor("the ring tables", () -> tables.getItemCount() > 1);
        int all = tables.getItemCount();
        lobby.findViewById(R.id.lobby_menu_filters).performClick();
        RecyclerView filters = lobby.findViewById(R.id.filters_recycler_view);
        host.settle(500);

        // the settings' stake bands: low from a small blind of 1, medium from 2, high from 5 (none is micro)
        String[][] stakes = {{string(R.string.low), "Hold'em 1/2"}, {string(R.string.medium), "Omaha 2/4 fast"},
                {string(R.string.high), "Private Hold'em 5/10"}};
        int found = 0;
        for (String[] stake : stakes) {
            // The stake row is expanded again on every pass before its option is clicked.
            row(filters, string(R.string.stake)).findViewById(R.id.item_container).performClick();
            row(filters, stake[0]).findViewById(R.id.filter_option_name).performClick();
            waitFor(stake[0] + " stakes", () -> tables.getItemCount() < all);
            // The result is unused; the call looks up the band's expected table in the filtered
            // list.
            row(ringTables(lobby), stake[1]);
            found += tables.getItemCount();
        }
        assertEquals(all, found);
    }

    @Test
    public void theSettingsPopupShowsInTheLobbyUntilClosed() {
        // The settings popup must appear in the lobby on its own, show the configured title and
        // description, and disappear once its close button is pressed.
        LobbyActivity lobby = lobby();

        TextView title = (TextView) dialogView(lobby, PopupDialog.class, R.id.popup_title);
        assertEquals("Welcome to the stand-in", title.getText().toString());
        assertEquals("Every table here plays against the stand-in's bots.",
                ((TextView) dialogView(lobby, PopupDialog.class, R.id.popup_description)).getText().toString());
        dialogView(lobby, PopupDialog.class, R.id.popup_close).performClick();
        waitFor("the popup closed", () -> host.dialog(lobby, PopupDialog.class) == null);
    }

    @Test
    public void aLongPressOnARingTableShowsTheLegendOfItsFeatures() {
        LobbyActivity lobby = lobby();
        // A long press, not a click, opens the legend, which must name the table's fast feature.
        row(ringTables(lobby), "Omaha 2/4 fast").findViewById(R.id.ring_lobby_item_container).performLongClick();

        waitFor("the legend", () -> host.dialog(lobby, LobbyLegendDialog.class) != null);
        String legend = visibleText(host.dialog(lobby, LobbyLegendDialog.class).getDialog().getWindow().getDecorView());
        assertTrue(legend, legend.contains(string(R.string.fast)));
    }

    /**
     * Registers alice for the daily tournament from its details screen, exact alarms allowed.
     */
    private TournamentDetailsActivity registeredForTheDailyTournament() {
        // The reminder is scheduled on registration, so exact alarms are allowed first on the
        // shadow alarm manager. The lobby is switched to the tournament page, the daily
        // tournament's details are opened, and registration is confirmed in its dialog. Callers
        // wait for the outcome themselves.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        LobbyActivity lobby = lobby();
        lobby.setActivePage(TableType.TOURNAMENT.getValue());
        waitFor("the tournaments", () -> tabList(lobby, TournamentFragment.class) != null);
        row(tabList(lobby, TournamentFragment.class), "Daily tournament").findViewById(R.id.tournament_lobby_item_container).performClick();
        TournamentDetailsActivity details = host.next(TournamentDetailsActivity.class);
        View register = details.findViewById(R.id.tournament_info_register_button);
        waitFor("the register button", register::isShown);
        register.performClick();
        waitFor("the registration dialog", () -> host.dialog(details, TournamentRegistrationDialog.class) != null);
        host.dialog(details, TournamentRegistrationDialog.class).getDialog()
                .findViewById(R.id.tournament_registration_register).performClick();
        return details;
    }

    private static ShadowAlarmManager alarms() {
        // Looked up again on every call from the application's alarm service.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void registeringForATournamentSchedulesItsReminderWhichPostsANotification() {
        registeredForTheDailyTournament();
        waitFor("the reminder", () -> alarms().peekNextScheduledAlarm() != null);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        host.settle(100);

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String reminder = string(R.string.tournament_starting_notification_text, "Daily tournament");
        assertTrue(shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(notification -> reminder.equals(shadowOf(notification).getContentText().toString())));
    }

    @Test
    public void tappingTheTurnNotificationBringsBackTheLobbyAndOpensTheTableAtHerTurn() throws Exception {
        LobbyActivity lobby = lobby();
        PokerTableActivity table = seated(table(lobby, "Hold'em 1/2 turbo"));
        View checkOrCall = table.findViewById(R.id.game_commands_check_call);
        waitFor("her turn", checkOrCall::isShown);
        checkOrCall.performClick();
        host.home();

        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        waitFor("the turn notification", () -> notifications.getNotification(9001) != null);
        assertEquals(string(R.string.player_turn_notification_text, "Hold'em 1/2 turbo"),
                shadowOf(notifications.getNotification(9001)).getContentText().toString());
        notifications.getNotification(9001).contentIntent.send();

        assertSame(lobby, host.next(LobbyActivity.class));
        PokerTableActivity again = host.next(PokerTableActivity.class);
        waitFor("her turn at the table", again.findViewById(R.id.game_commands_check_call)::isShown);
    }

    @Test
    public void unregisteringCancelsTheReminder() {
        TournamentDetailsActivity details = registeredForTheDailyTournament();
        View unregister = details.findViewById(R.id.tournament_info_unregister_button);
        waitFor("the registration", () -> unregister.isShown() && alarms().peekNextScheduledAlarm() != null);

        unregister.performClick();

        waitFor("the reminder's cancellation", () -> alarms().peekNextScheduledAlarm() == null);
    }

    /**
     * Runs the main looper alone: the device's download manager (AppHost, at its turns) does not
     * finish the download meanwhile.
     */
    private static void mainLooperUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each idle and polls every 10 ms for up to 10 seconds,
        // failing with the given name on timeout; only the main looper is run in the meantime.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("Timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The percentage the login screen's download dialog shows, null before it shows.
     */
    private static String progress(LoginActivity login) {
        // The dialog is found by its tag, and null is returned until both the fragment and its
        // dialog exist, so the polling caller simply retries.
        AlertDialogFragment dialog = AlertDialogFragment.findFragmentByTag("LoginActivity_progress", login.getSupportFragmentManager());
        return dialog == null || dialog.getDialog() == null ? null
                : ((TextView) dialog.getDialog().findViewById(R.id.progress_percent)).getText().toString();
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServerWithItsProgressAndOffersTheInstall() throws Exception {
        host.settle(0);
        server.publishAppUpdate(2040620);
        Application app = RuntimeEnvironment.getApplication();
        // The network comes back: the app fetches Remote Config again.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("the published update", () -> pokerData.getAppUpdateData().getAppVersion() == 2040620);
        LoginActivity login = loginScreen();

        alert(login, "LoginActivity_version").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        mainLooperUntil("the download", () -> shadowOf(downloads).getRequestCount() == 1);
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(server.getHttpUrl() + StandInGameServer.APP_UPDATE_FILE, shadowOf(request).getUri().toString());
        // Both sizes are set inside one lock on the shadow's class, so a reader that holds the
        // same lock sees them change together.
        synchronized (ShadowDownloadManager.class) {
            shadowOf(request).setTotalSize(2048);
            shadowOf(request).setBytesSoFar(1024);
        }
        mainLooperUntil("half of the download", () -> "50".equals(progress(login)));

        alert(login, "InstallNewAppUIController_install_apk").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // getNextStartedActivity removes the intent from Robolectric's queue, so the lambda keeps
        // it in the array for the assertion.
        waitFor("the installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install[0].getAction());
    }

    @Test
    public void loggingOutFromTheLobbyDrawerGoesBackToTheLoginScreen() {
        LobbyActivity lobby = lobby();
        lobby.findViewById(R.id.navigation_open_settings).performClick();
        lobby.findViewById(R.id.navigation_item_logout).performClick();
        waitFor("the logout dialog", () -> host.dialog(lobby, LogoutDialog.class) != null);
        host.dialog(lobby, LogoutDialog.class).getDialog().findViewById(R.id.base_dialog_positive).performClick();

        host.next(LauncherActivity.class);
        host.next(LoginActivity.class);
        assertFalse(host.getService().getPokerConnection().isUserLoggedIn());
    }

    @Test
    public void afterTheSettingsTimeWithoutInteractionTheLobbyLogsOutToTheLoginScreen() {
        lobby();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(pokerData.getSettings().getLogoutInactivityTime()));

        host.next(LauncherActivity.class);
        host.next(LoginActivity.class);
        assertFalse(host.getService().getPokerConnection().isUserLoggedIn());
    }

    @Test
    public void closeOnTheServicesNotificationEndsTheApp() throws Exception {
        LobbyActivity lobby = lobby();

        shadowOf(host.getService()).getLastForegroundNotification().actions[0].actionIntent.send();

        waitFor("alice logged out at the server", () -> !server.isConnected("alice"));
        assertTrue(lobby.isDestroyed());
        assertTrue(shadowOf(host.getService()).isStoppedBySelf());
        assertTrue(shadowOf((NotificationManager) lobby.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
