/*
 * Drives the account and cashier screens end to end under Robolectric. Each test reaches a screen
 * through the lobby's settings drawer with the ScreenJobs helpers, fills in fields, clicks, and
 * then waits on the main looper for the toast, alert, balance or view state that the server's
 * answer produces. Some results are checked outside the app as well, by a direct HTTP login to the
 * test server or by its cash balance query. Balances are compared in server units, 100 to the
 * chip. The helpers here keep the pager tab lookup, gateway form filling, alert reading and
 * picture picking in one place.
 */
package com.melsaro.mobilepoker.ui;

import static com.melsaro.mobilepoker.AppHost.visibleText;
import static com.melsaro.mobilepoker.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ScreenJobs;
import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.cashier.fragments.DepositFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.HistoryFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.TransferFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.VerifyFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.WithdrawFragment;
import com.melsaro.mobilepoker.ui.changePassword.ChangePasswordActivity;
import com.melsaro.mobilepoker.ui.forgotPassword.ForgotPasswordActivity;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.memberProfile.MemberProfileActivity;
import com.melsaro.mobilepoker.ui.pick_avatar.PickServerAvatarActivity;
import com.melsaro.mobilepoker.ui.selfExclude.SelfExcludeActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.util.AlertDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The account and cashier jobs through the screens the lobby's settings drawer opens, against the
 * stand-in game server (its settings: standin-server.json, standin-account.json).
 */
public class AccountJobsTest extends ScreenJobs {
    /**
     * Page positions in the cashier's ViewPager, in tab order; tab() hands them to setCurrentItem.
     */
    private static final int DEPOSIT_TAB = 0;
    private static final int WITHDRAW_TAB = 1;
    private static final int HISTORY_TAB = 2;
    private static final int TRANSFER_TAB = 3;
    private static final int VERIFY_TAB = 4;
    /**
     * Colours compared with centre(). AVATAR_3 is what the server's third avatar shows, and PICKED
     * fills every picture that pickedPicture writes, so a match tells which picture a view is
     * showing.
     */
    private static final int AVATAR_3 = 0xFF1976D2;
    private static final int PICKED = 0xFF2E7D32;
    /**
     * Passed to playerView to find the uploader's seat at the table in the approved-upload test.
     */
    private static final int BOB = 8;






    /**
     * Moves the pager to the position, then polls the fragment manager until a fragment of the
     * requested type has a view. The one-element array lets the lambda keep a match from one poll
     * to the next, and the ternary keeps an earlier match when later fragments don't fit. Callers
     * get the fragment only after the looper idle below, so its views are ready to be filled in.
     */
    private <T extends Fragment> T tab(CashierActivity cashier, int position, Class<T> type) {
        ((ViewPager) cashier.findViewById(R.id.pager)).setCurrentItem(position);
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment fragment : cashier.getSupportFragmentManager().getFragments()) {
                found[0] = type.isInstance(fragment) && fragment.getView() != null ? fragment : found[0];
            }
            return found[0] != null;
        });
        // The tab's own binding to the service arrives on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(found[0]);
    }

    /**
     * The gateway form shows only after the gateways load, so it is awaited before typing.
     * Deposits pass an empty account; withdrawals pass the account value for the gateway's single
     * field.
     */
    private void submitGateway(Fragment tab, String amount, String account) {
        waitFor("the gateways", () -> tab.getView().findViewById(R.id.gateway_form).isShown());
        ((EditText) tab.getView().findViewById(R.id.gateway_amount)).setText(amount);
        ((EditText) tab.getView().findViewById(R.id.gateway_field_value)).setText(account);
        tab.getView().findViewById(R.id.gateway_submit).performClick();
    }




    /**
     * The text of the alert the screen shows now, "" when none.
     */
    private String alert(CashierActivity cashier) {
        // A fragment whose dialog isn't created yet also counts as no alert, so callers polling
        // with contains() just keep waiting instead of failing on a null dialog.
        DialogFragment alert = host.dialog(cashier, AlertDialogFragment.class);
        return alert == null || alert.getDialog() == null ? "" : visibleText(alert.getDialog().getWindow().getDecorView());
    }

    /**
     * The stand-in's answer to a login over HTTP.
     */
    private JsonNode login(String username, String password) throws IOException {
        // The JSON is built by concatenation, so the usernames and passwords the tests pass must
        // not contain quotes or backslashes.
        String body = "{\"Username\":\"" + username + "\",\"Password\":\"" + password + "\"}";
        Request request = new Request.Builder().url(server.getHttpUrl() + "api/login/token")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        // The body is read fully inside try-with-resources, which closes the response. Callers
        // look for a Token field on success or read ErrorCode from the returned tree.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new ObjectMapper().readTree(response.body().string());
        }
    }

    /**
     * What the system's picker gives back for a small picture.
     */
    private static Intent pickedPicture(String name) throws IOException {
        // Writes a 4x4 PNG filled entirely with PICKED to a temp file and returns an intent
        // carrying its file URI, shaped like a picker's result. Since every pixel has the same
        // colour, any view showing the picture has PICKED at its centre.
        File file = File.createTempFile(name, ".png");
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICKED);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the pixels written.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    /**
     * The first attempt reuses the current password and must be refused; the second must succeed.
     * Direct logins then confirm the server swapped them: the new password returns a Token and the
     * old one no longer does.
     */
    @Test
    public void aChangedPasswordLogsInAndTheCurrentOneIsRefusedAsNew() throws IOException {
        ChangePasswordActivity screen = fromDrawer(lobby("alice"),
                R.id.navigation_item_change_password, ChangePasswordActivity.class);
        confirmNewPassword(screen, "alice-pass");
        waitForToast(string(R.string.password_change_fail));

        confirmNewPassword(screen, "alice-new");
        waitForToast(string(R.string.password_change_success));
        assertTrue(login("alice", "alice-new").has("Token"));
        assertFalse(login("alice", "alice-pass").has("Token"));
    }

    /**
     * This account is flagged for a forced password change, so the login passes through the lobby
     * straight to ChangePasswordActivity. The first candidate has eight letters but no digit,
     * which breaks the shown rule; adding a digit satisfies it. After back closes the app, a fresh
     * start and login must reach the ring tables, and the profile must no longer carry the
     * forced-change flag.
     */
    @Test
    public void aForcedPasswordChangeTakesAPasswordOfTheRuleWhichThenLogsIn() {
        logIn("dave", "dave-pass");
        host.next(LobbyActivity.class);
        ChangePasswordActivity screen = host.next(ChangePasswordActivity.class);
        assertEquals("At least 8 letters or digits, one of them a digit.",
                ((TextView) screen.findViewById(R.id.password_requirements_description)).getText().toString());
        confirmNewPassword(screen, "davepass");
        waitForToast(string(R.string.password_not_match_requirements));

        confirmNewPassword(screen, "davepass9");
        waitForToast(string(R.string.password_change_success));
        // the forced screen's back button closes the app
        screen.onBackPressed();
        waitFor("the app closed", screen::isDestroyed);
        startAgain();
        logIn("dave", "davepass9");
        LobbyActivity lobby = host.next(LobbyActivity.class);
        waitFor("the ring tables", () -> ringTables(lobby) != null && ringTables(lobby).getChildCount() > 0);
        assertFalse(pokerData.getMemberProfile().isForceChangePassword());
    }

    /**
     * The new password typed twice, and confirmed.
     */
    private static void confirmNewPassword(ChangePasswordActivity screen, String password) {
        ((EditText) screen.findViewById(R.id.changeNewPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.changeConfirmPassword)).setText(password);
        // Both fields get the same text, so a refusal can only come from the password rule or from
        // reusing the current password, never from a mismatch.
        screen.findViewById(R.id.changeConfirm).performClick();
    }

    @Test
    public void aForgottenPasswordIsResetOnlyWithTheSecurityCode() throws IOException {
        // The forgot-password link gets its listener only after the screen has set up, so the test
        // waits for that before clicking.
        LoginActivity login = loginScreen();
        waitFor("the forgot-password link", () -> login.findViewById(R.id.link_forgot_password).hasOnClickListeners());
        login.findViewById(R.id.link_forgot_password).performClick();
        ForgotPasswordActivity screen = host.next(ForgotPasswordActivity.class);
        ((EditText) screen.findViewById(R.id.forgot_password_user_name)).setText("bob");
        screen.findViewById(R.id.forgot_password_send_code).performClick();
        // The code must be requested first; the reset then checks the code the server sent.
        waitForToast(string(R.string.forgot_password_code_sent));

        EditText code = screen.findViewById(R.id.forgot_password_security_code);
        ((EditText) screen.findViewById(R.id.forgot_password_new_password)).setText("bob-new");
        code.setText("654321");
        // A wrong code must only give the toast and leave the screen open.
        screen.findViewById(R.id.forgot_password_reset).performClick();
        waitForToast("Wrong security code");
        // standin-server.json's "securityCode"
        code.setText("123456");
        screen.findViewById(R.id.forgot_password_reset).performClick();
        // Finishing the screen is the sign of success that the test waits for; the HTTP login
        // below then proves the new password is stored.
        waitFor("the reset", screen::isFinishing);

        assertTrue(login("bob", "bob-new").has("Token"));
    }

    @Test
    public void anEditedProfileIsSaved() {
        MemberProfileActivity screen = fromDrawer(lobby("alice"), R.id.navigation_avatar, MemberProfileActivity.class);
        // Profile fields are created inside the container and found by tag, so this lookup depends
        // on the tag matching the field name.
        EditText city = screen.findViewById(R.id.user_data_container).findViewWithTag("City");

        city.setText("Lyon");
        screen.findViewById(R.id.saveButton).performClick();
        waitForToast(string(R.string.profile_updated_msg));
        assertEquals("Lyon", pokerData.getMemberProfile().getCity());
        // The email is checked unchanged, to show that saving one field leaves the other fields as
        // they were.
        assertEquals("alice@example.test", pokerData.getMemberProfile().getEmail());
    }

    @Test
    public void anUploadedAvatarWaitsForApproval() throws IOException {
        MemberProfileActivity screen = fromDrawer(lobby("alice"), R.id.navigation_avatar, MemberProfileActivity.class);

        screen.findViewById(R.id.pickFromGalleryButton).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // receiveResult hands the result straight to the activity; the started intent is used only
        // to match the pending request.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, pickedPicture("avatar"));
        waitForToast(string(R.string.profile_avatar_waiting_approve_msg));
        // The upload isn't applied to the profile yet: the avatar stays null until it is approved.
        assertNull(pokerData.getMemberProfile().getAvatar());
    }

    @Test
    public void anApprovedUploadShowsInTheProfileTheDrawerAndAtHisSeat() throws IOException {
        // For this account the upload is approved, so the same picture must appear in three places
        // in turn: the profile, the lobby drawer once the profile closes, and the seat found
        // through BOB at the table.
        LobbyActivity lobby = lobby("bob");
        MemberProfileActivity profile = fromDrawer(lobby, R.id.navigation_avatar, MemberProfileActivity.class);
        profile.findViewById(R.id.pickFromGalleryButton).performClick();
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, pickedPicture("avatar"));

        waitFor("the picture in the profile", () -> centre(profile.findViewById(R.id.user_avatar)) == PICKED);
        profile.finish();
        waitFor("the picture in the drawer", () -> centre(lobby.findViewById(R.id.navigation_avatar)) == PICKED);
        PokerTableActivity table = seated(table(lobby, "Hold'em 1/2"));
        waitFor("the picture at his seat", () -> centre(playerView(table, BOB).findViewById(R.id.playerIcon)) == PICKED);
    }

    @Test
    public void theServerAvatarsShowTheirPicturesAndThePickedOneShowsInTheDrawer() {
        LobbyActivity lobby = lobby("alice");
        MemberProfileActivity profile = fromDrawer(lobby, R.id.navigation_avatar, MemberProfileActivity.class);
        profile.findViewById(R.id.pickFromServerButton).performClick();
        PickServerAvatarActivity picker = host.next(PickServerAvatarActivity.class);
        RecyclerView avatars = picker.findViewById(R.id.server_avatar_recycler_view);
        // the stand-in's avatar 3 is a blue disc
        waitFor("the pictures", () -> avatars.getChildCount() == 4
                && centre(avatars.getChildAt(2).findViewById(R.id.server_avatar_image)) == AVATAR_3);

        avatars.getChildAt(2).performClick();
        waitFor("the avatar taken", picker::isFinishing);
        profile.finish();
        ImageView drawerAvatar = lobby.findViewById(R.id.navigation_avatar);
        waitFor("the avatar in the drawer", () -> centre(drawerAvatar) == AVATAR_3);
    }

    /**
     * The colour at the middle of the picture the view shows, 0 for one that is no picture.
     */
    private static int centre(ImageView view) {
        // Anything not backed by a bitmap, such as an empty drawable, gives 0, which matches
        // neither expected colour, so waitFor keeps polling.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Integer halving picks the middle; for the 4x4 picked picture that is pixel (2, 2).
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    @Test
    public void aSelfExcludedPlayerIsLoggedOutAndCannotLogIn() throws IOException {
        SelfExcludeActivity screen = fromDrawer(lobby("bob"),
                R.id.navigation_item_self_exclusion, SelfExcludeActivity.class);
        screen.findViewById(R.id.self_exclude_one_week).performClick();
        screen.findViewById(R.id.self_exclude_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the logout", () -> !host.getService().getPokerConnection().isUserLoggedIn());
        assertEquals(ErrorType.LOGIN_SELF_EXCLUSION.getValue(), login("bob", "bob-pass").path("ErrorCode").asInt());
    }

    @Test
    public void aDepositOpensTheGatewaysPageRaisesTheBalanceAndIsListedInTheHistory() {
        CashierActivity cashier = fromDrawer(lobby("alice"), R.id.navigation_item_cashier, CashierActivity.class);
        // A deposit needs no account field, so it is left empty.
        submitGateway(tab(cashier, DEPOSIT_TAB, DepositFragment.class), "50", "");

        // alice has 10,000 play chips (1,000,000 in server units, 100 to the chip)
        waitFor("the new balance", () -> balance(PLAY_CHIPS) == 1_005_000);
        Intent page = shadowOf(cashier).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().startsWith("https://pay.example.test/deposit"));
        assertEquals(pokerData.getDefaultCurrency().getUserFriendlyValue(1_005_000),
                ((TextView) cashier.findViewById(R.id.balance)).getText().toString());
        HistoryFragment history = tab(cashier, HISTORY_TAB, HistoryFragment.class);
        waitFor("the deposit in the history", () -> visibleText(history.getView()).contains("Deposit (Card)"));

        // 10.20 chips are 1020 units, though 10.20 * 100 comes to 1019.999... in a double
        submitGateway(tab(cashier, DEPOSIT_TAB, DepositFragment.class), "10.20", "");
        // Waits first for any rise, so the exact amount is asserted once and gives a value
        // mismatch rather than a timeout.
        waitFor("the second deposit", () -> balance(PLAY_CHIPS) > 1_005_000);
        // 1,005,000 + 1,020 = 1,006,020; converting 1019.999... by truncation would give 1,006,019
        // and fail this check.
        assertEquals(1_006_020, balance(PLAY_CHIPS));
    }

    @Test
    public void aWithdrawalOverTheBalanceIsRefusedAndOneWithinIsPaidOut() {
        CashierActivity cashier = fromDrawer(lobby("alice"), R.id.navigation_item_cashier, CashierActivity.class);
        WithdrawFragment withdraw = tab(cashier, WITHDRAW_TAB, WithdrawFragment.class);
        // over alice's 10,000 play chips, within the gateway's maximum
        submitGateway(withdraw, "15000", "FR76 3000 6000");
        waitFor("the refusal", () -> alert(cashier).contains("Not enough funds."));
        // The refusal alert is dismissed so that the next contains() poll reads only the payout
        // alert.
        host.dialog(cashier, AlertDialogFragment.class).dismiss();
        assertEquals(1_000_000, balance(PLAY_CHIPS));

        submitGateway(withdraw, "100", "FR76 3000 6000");
        waitFor("the payout", () -> alert(cashier).contains(string(R.string.withdrawal_request_sent)));
        waitFor("the new balance", () -> balance(PLAY_CHIPS) == 990_000);
    }

    @Test
    public void theHistoryTabBuiltBeforeAWithdrawalShowsIt() {
        // Checks that a history tab built before the withdrawal still picks it up. 50 chips is
        // 5,000 units, so the payout leaves 995,000, and the already built tab must then list the
        // withdrawal.
        CashierActivity cashier = fromDrawer(lobby("alice"), R.id.navigation_item_cashier, CashierActivity.class);
        WithdrawFragment withdraw = tab(cashier, WITHDRAW_TAB, WithdrawFragment.class);
        // the tab next to the one shown is built too
        waitFor("the empty history", () -> fragment(cashier, HistoryFragment.class) != null
                && visibleText(fragment(cashier, HistoryFragment.class).getView()).contains(string(R.string.no_transactions)));
        submitGateway(withdraw, "50", "FR76 3000 6000");
        waitFor("the payout", () -> balance(PLAY_CHIPS) == 1_000_000 - 5000);

        HistoryFragment history = tab(cashier, HISTORY_TAB, HistoryFragment.class);
        waitFor("the withdrawal in the history", () -> visibleText(history.getView()).contains("Withdrawal (Bank transfer)"));
    }

    @Test
    public void aTransferMovesMoneyToAnExistingPlayerOnly() {
        CashierActivity cashier = fromDrawer(lobby("alice"), R.id.navigation_item_cashier, CashierActivity.class);
        TransferFragment transfer = tab(cashier, TRANSFER_TAB, TransferFragment.class);
        EditText recipient = transfer.getView().findViewById(R.id.transfer_input_user_name);
        ((EditText) transfer.getView().findViewById(R.id.transfer_input_reason)).setText("lunch");
        // A username the server doesn't know.
        recipient.setText("carol");
        ((EditText) transfer.getView().findViewById(R.id.transfer_input_amount)).setText("25");
        transfer.getView().findViewById(R.id.transfer_button).performClick();
        waitForToast(string(R.string.username_not_found));

        recipient.setText("bob");
        transfer.getView().findViewById(R.id.transfer_button).performClick();
        waitForToast(string(R.string.money_transfer_success));
        waitFor("the new balance", () -> balance(PLAY_CHIPS) == 997_500);
        assertEquals(202_500, server.cashBalance("bob", PLAY_CHIPS));
    }

    @Test
    public void identityPicturesMakeAnUnverifiedAccountPending() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CashierActivity cashier = fromDrawer(lobby("bob"), R.id.navigation_item_cashier, CashierActivity.class);
        // Both sides of the identity document are chosen before upload; each choose button starts
        // a picker, and its result, a separate picture file, is fed straight back.
        VerifyFragment verify = tab(cashier, VERIFY_TAB, VerifyFragment.class);

        verify.getView().findViewById(R.id.verify_choose_file1).performClick();
        shadowOf(cashier).receiveResult(shadowOf(cashier).getNextStartedActivity(), Activity.RESULT_OK, pickedPicture("front"));
        verify.getView().findViewById(R.id.verify_choose_file2).performClick();
        shadowOf(cashier).receiveResult(shadowOf(cashier).getNextStartedActivity(), Activity.RESULT_OK, pickedPicture("back"));
        verify.getView().findViewById(R.id.verify_upload_button).performClick();

        TextView message = verify.getView().findViewById(R.id.verifyMessage);
        waitFor("the pending status", () -> message.getText().toString().equals(string(R.string.already_uploaded_waiting_for_approval)));
        // Besides the message shown, the stored profile status must now be PENDING.
        assertEquals(MemberStatus.PENDING.getValue(), pokerData.getMemberProfile().getStatus());
    }
}
