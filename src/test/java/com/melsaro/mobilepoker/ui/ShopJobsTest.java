/*
 * Drives the shop, gifts and casino screens from the lobby the way a player taps through them,
 * then checks the result both on the client (pokerData, the shown texts) and on the server
 * (server.cashBalance). Each test logs a player into the lobby with the inherited helpers, opens
 * an activity or dialog, taps a row or button and waits for the reply. Every check after a tap
 * goes through waitFor, because replies arrive later on the main looper and an immediate assertion
 * would still see the old values. Amounts in play chips are in server units, 100 to a shown chip
 * (a shown 5,000 is 500,000), while emotikens and points are plain counts. The tab, shopList and
 * shopText helpers look fragments and dialogs up by type on every call, because those are created
 * only once their screen opens.
 */
package com.melsaro.mobilepoker.ui;

import static com.melsaro.mobilepoker.AppHost.visibleText;
import static com.melsaro.mobilepoker.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ScreenJobs;
import com.melsaro.mobilepoker.communication.server.messages.enums.RakebackLevel;
import com.melsaro.mobilepoker.ui.casino.CasinoCashAmountDialog;
import com.melsaro.mobilepoker.ui.casino.CasinoListActivity;
import com.melsaro.mobilepoker.ui.casino.CasinoWebViewActivity;
import com.melsaro.mobilepoker.ui.dialogs.BuyCurrencyPackageDialog;
import com.melsaro.mobilepoker.ui.dialogs.RakebackLevelDialog;
import com.melsaro.mobilepoker.ui.gifts.BonusesFragment;
import com.melsaro.mobilepoker.ui.gifts.GiftsDialog;
import com.melsaro.mobilepoker.ui.gifts.ReferrerBonusesFragment;
import com.melsaro.mobilepoker.ui.gifts.TicketsFragment;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.shop.emoticons.EmoticonShopDialog;
import com.melsaro.mobilepoker.ui.shop.emotikens.BuyEmotikenPackageDialog;
import com.melsaro.mobilepoker.ui.shop.emotikens.BuyEmotikensActivity;
import com.melsaro.mobilepoker.ui.shop.ring_chips.BuyRingChipsActivity;
import com.melsaro.mobilepoker.ui.shop.tickets.BuyTicketDialog;
import com.melsaro.mobilepoker.ui.shop.tickets.BuyTicketsActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.chat.QuickChatFragment;

import org.junit.Test;

/**
 * The shop, gifts and casino jobs through their screens (opened from the lobby where the app opens
 * them), against the stand-in game server (its settings: standin-server.json, standin-shop.json:
 * alice holds 150 emotikens and 250 points, bob none).
 */
public class ShopJobsTest extends ScreenJobs {
    /**
     * Page positions in the GiftsDialog's ViewPager, passed to tab; they must follow the dialog's
     * page order.
     */
    private static final int BONUSES_TAB = 1;
    private static final int REFERRER_TAB = 2;
    private static final int TICKETS_TAB = 3;

    /**
     * Finds the view with the given id inside the open dialog of the given type and clicks it; it
     * does not wait, so the caller waits for what the click causes.
     */
    private void tapInDialog(FragmentActivity screen, Class<? extends DialogFragment> type, int button) {
        dialogView(screen, type, button).performClick();
    }

    /**
     * Selects a page of the dialog's pager and returns that page's fragment once its view exists.
     * The pager is only searched after the dialog has a view and the pager has an adapter, because
     * setCurrentItem has no pages to select before then.
     */
    private static <T extends Fragment> T tab(DialogFragment dialog, int position, Class<T> type) {
        waitFor("the tabs", () -> dialog.getView() != null
                && ((ViewPager) dialog.getView().findViewById(R.id.pager)).getAdapter() != null);
        ((ViewPager) dialog.getView().findViewById(R.id.pager)).setCurrentItem(position);
        // A one-element array holds the match, since the lambda below can only capture effectively
        // final locals.
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment fragment : dialog.getChildFragmentManager().getFragments()) {
                // Keeps the last fragment of the type that has a view; other fragments leave the
                // slot as it is, so a match from an earlier poll is never lost.
                found[0] = type.isInstance(fragment) && fragment.getView() != null ? fragment : found[0];
            }
            return found[0] != null;
        });
        // The cast is checked, so a wrong type fails here instead of later.
        return type.cast(found[0]);
    }

    @Test
    public void emotikensAreBoughtInTheDrawersShop() {
        // lobby logs the named player in and returns the lobby once it shows.
        LobbyActivity lobby = lobby("alice");
        fromDrawer(lobby, R.id.navigation_item_shop);
        // host.next returns the activity that the drawer tap started.
        BuyEmotikensActivity shop = host.next(BuyEmotikensActivity.class);
        RecyclerView packages = shop.findViewById(R.id.itemsRecyclerView);

        // row finds the package's row by its shown name.
        row(packages, "Handful of emotikens").findViewById(R.id.emotiken_item_buy_button).performClick();
        tapInDialog(shop, BuyEmotikenPackageDialog.class, R.id.emotiken_dialog_buyButton);
        TextView balance = shop.findViewById(R.id.currentBalanceTextView);
        // 150 held plus the 100 of the handful gives 250; comparing the formatted text checks what
        // the screen shows, not just the model.
        waitFor("the new emotiken balance", () -> balance.getText().toString()
                .equals(pokerData.getEmotikenCurrency().getUserFriendlyValue(250)));
        // The handful costs 50,000 in server units (500 shown chips), taken from 1,000,000, and
        // the server must agree with the client.
        assertEquals(1_000_000 - 50_000, balance(PLAY_CHIPS));
        assertEquals(1_000_000 - 50_000, server.cashBalance("alice", PLAY_CHIPS));
    }

    /**
     * Back from the drawer's shop, the lobby's settings drawer opens and closes again.
     */
    @Test
    public void theDrawerOpensAndClosesAgainAfterAVisitToTheShop() {
        LobbyActivity lobby = lobby("alice");
        // The overload that takes a class returns the activity the drawer item opened; going back
        // finishes it.
        fromDrawer(lobby, R.id.navigation_item_shop, BuyEmotikensActivity.class).onBackPressed();
        // Both checks are needed: the lobby must be on top and resumed before its settings button
        // responds.
        waitFor("the lobby again", () -> host.top() == lobby && lobby.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED);
        DrawerLayout drawers = lobby.findViewById(R.id.drawer_layout);

        lobby.findViewById(R.id.navigation_open_settings).performClick();
        waitFor("the drawer open", () -> drawers.isDrawerOpen(GravityCompat.START));
        lobby.onBackPressed();
        // Waiting for the drawer to be not visible, not just not open, counts a drawer still
        // sliding shut as open.
        waitFor("the drawer closed", () -> !drawers.isDrawerVisible(GravityCompat.START));
        host.settle(200);
    }

    @Test
    public void theEmotikenShopShowsTheBalanceAndThePriceAndRefusesAPurchaseOverTheBalance() {
        // This player holds no emotikens and too few play chips for the bag.
        BuyEmotikensActivity shop = fromDrawer(lobby("bob"), R.id.navigation_item_shop, BuyEmotikensActivity.class);
        TextView balance = shop.findViewById(R.id.currentBalanceTextView);
        // The shown balance is the formatted zero.
        waitFor("the balance on opening", () -> balance.getText().toString()
                .equals(pokerData.getEmotikenCurrency().getUserFriendlyValue(0)));

        row(shop.findViewById(R.id.itemsRecyclerView), "Bag of emotikens").findViewById(R.id.emotiken_item_buy_button).performClick();
        TextView cost = (TextView) dialogView(shop, BuyEmotikenPackageDialog.class, R.id.emotiken_dialog_cost);
        // bob has 2,000 play chips; the bag costs 5,000 (500,000 in server units)
        waitFor("the price", () -> cost.getText().toString()
                .equals(string(R.string.cost_with_amount, pokerData.getDefaultCurrency().getUserFriendlyValue(500_000))));
        tapInDialog(shop, BuyEmotikenPackageDialog.class, R.id.emotiken_dialog_buyButton);
        waitForToast(string(R.string.not_enough_emotikens_message));
        // The server balance is unchanged at 200,000, so the refused purchase charged nothing.
        assertEquals(200_000, server.cashBalance("bob", PLAY_CHIPS));
    }

    @Test
    public void ringChipsAreBoughtWithEmotikens() {
        // The ring chips shop is reached from the emotiken shop, not from the drawer.
        fromDrawer(lobby("alice"), R.id.navigation_item_shop, BuyEmotikensActivity.class)
                .findViewById(R.id.shop_ring_chips_button).performClick();
        BuyRingChipsActivity shop = host.next(BuyRingChipsActivity.class);
        RecyclerView packages = shop.findViewById(R.id.ringChipPackagesRecyclerView);

        row(packages, "Stack of chips").findViewById(R.id.currency_package_buy_button).performClick();
        tapInDialog(shop, BuyCurrencyPackageDialog.class, R.id.buyButton);
        // The success toast is awaited before the balances, so a failed purchase fails here with a
        // clear label.
        waitFor("the success", () -> toast().equals(string(R.string.successfully_bought_currency_package)));
        // 1,000 shown chips at 100 server units each add 100,000 to 1,000,000.
        waitFor("the new balances", () -> balance(PLAY_CHIPS) == 1_000_000 + 1000 * 100);
        // The stack costs 50 of the 150 emotikens, leaving 100.
        assertEquals(150 - 50, pokerData.getEmotikenBalance().getValue());
        // The server's record must match the client's 1,100,000.
        assertEquals(1_100_000, server.cashBalance("alice", PLAY_CHIPS));
    }

    @Test
    public void aBoughtTicketCostsEmotikensAndIsListedInTheGifts() {
        LobbyActivity lobby = lobby("alice");
        BuyEmotikensActivity emotikens = fromDrawer(lobby, R.id.navigation_item_shop, BuyEmotikensActivity.class);
        emotikens.findViewById(R.id.shop_tickets_button).performClick();
        BuyTicketsActivity shop = host.next(BuyTicketsActivity.class);
        RecyclerView tickets = shop.findViewById(R.id.shopTicketsRecyclerView);

        // The ticket row is found by its name; the dialog's buy button confirms.
        row(tickets, "Daily tournament ticket").findViewById(R.id.shop_ticket_buy_button).performClick();
        tapInDialog(shop, BuyTicketDialog.class, R.id.buyButton);
        waitFor("the success", () -> toast().equals(string(R.string.successfully_bought_ticket, "Daily tournament ticket")));
        // The shop's list now shows an owned count of 1 for the ticket.
        waitFor("the owned count", () -> visibleText(tickets).contains(string(R.string.shop_ticket_owned, 1)));
        // The ticket costs 40 of the 150 emotikens.
        assertEquals(150 - 40, pokerData.getEmotikenBalance().getValue());

        // Finishing both shop activities returns to the lobby, which must be resumed before its
        // drawer is used again.
        shop.finish();
        emotikens.finish();
        waitFor("the lobby back", () -> lobby.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        fromDrawer(lobby, R.id.navigation_item_gifts);
        waitFor("the gifts", () -> host.dialog(lobby, GiftsDialog.class) != null);
        // The owned tickets page lists what the player holds, so the bought ticket must appear
        // there too.
        TicketsFragment owned = tab(host.dialog(lobby, GiftsDialog.class), TICKETS_TAB, TicketsFragment.class);
        waitFor("the ticket among the player's", () -> visibleText(owned.getView()).contains("Daily tournament ticket"));
    }

    @Test
    public void aGiftIsUnlockedForThePointsItRequires() {
        LobbyActivity lobby = lobby("alice");
        fromDrawer(lobby, R.id.navigation_item_gifts);
        waitFor("the gifts", () -> host.dialog(lobby, GiftsDialog.class) != null);
        BonusesFragment bonuses = tab(host.dialog(lobby, GiftsDialog.class), BONUSES_TAB, BonusesFragment.class);
        RecyclerView list = bonuses.getView().findViewById(R.id.gifts_recycler_view);
        // The page lists exactly two bonuses, sign-up first and deposit second, so positions 0 and
        // 1 are used below.
        waitFor("the sign-up and deposit bonuses", () -> list.getChildCount() == 2);
        View depositBonus = list.getChildAt(1).findViewById(R.id.gift_item_unlock_button);
        // The deposit bonus needs 1,000 points and the player holds 250, so its unlock button is
        // disabled.
        assertFalse("1000 points needed", depositBonus.isEnabled());

        // Unlocking the sign-up bonus costs 100 points, leaving 150.
        list.getChildAt(0).findViewById(R.id.gift_item_unlock_button).performClick();
        waitFor("the unlock", () -> toast().equals(string(R.string.successfully_unlocked_bonus)));
        // The bonus pays 5,000 server units onto 1,000,000.
        waitFor("the bonus paid", () -> balance(PLAY_CHIPS) == 1_005_000);
        assertEquals(250 - 100, pokerData.getPointsCurrencyBalance(PLAY_CHIPS).getValue());
        // An unlocked bonus leaves the list, so one row remains.
        waitFor("the unlocked bonus gone", () -> list.getChildCount() == 1);
    }

    @Test
    public void aLockedChatBubbleIsBoughtWithEmotikensOfferedAtTheTableAndStillHersAtTheNextStart() {
        LobbyActivity lobby = lobby("alice");
        BuyEmotikensActivity shop = fromDrawer(lobby, R.id.navigation_item_shop, BuyEmotikensActivity.class);
        shop.findViewById(R.id.shop_chat_bubbles_button).performClick();
        // visibleText joins the shown texts with newlines; the two tab titles come first, then
        // each bubble with its state.
        waitFor("the chat bubbles", () -> shopText(shop).contains("All bubbles\nMy bubbles\nNice hand\nUnlocked\nGood luck\nUnlocked\nAll in!\nLocked\n"));
        // alice's 150 emotikens: All in! costs 100, the Crown 120 (standin-shop.json)
        row(shopList(shop), "All in!").performClick();
        // The text expected once All in! is bought: it shows as Unlocked wherever it is listed.
        String hers = "All in!\nUnlocked\nNice hand\nUnlocked\nGood luck\nUnlocked\nAll in!\nUnlocked\n";
        waitFor("All in! unlocked and among hers", () -> shopText(shop).contains(hers));
        TextView balance = shop.findViewById(R.id.currentBalanceTextView);
        waitFor("the emotikens left", () -> balance.getText().toString()
                .equals(pokerData.getEmotikenCurrency().getUserFriendlyValue(50)));
        // The chat bubble and emoticon shops are both EmoticonShopDialog, so the first must be
        // gone before the second opens, or shopText and shopList would find the old one.
        host.dialog(shop, EmoticonShopDialog.class).dismiss();
        waitFor("the chat bubble shop closed", () -> host.dialog(shop, EmoticonShopDialog.class) == null);

        shop.findViewById(R.id.shop_emoticons_button).performClick();
        waitFor("the emoticons", () -> shopText(shop).contains("All emoticons\nMy emoticons\nThumbs up\nUnlocked\nCrown\nLocked\n"));
        row(shopList(shop), "Crown").performClick();
        // The Crown costs 120 and only 50 are left, so it is refused.
        waitForToast(string(R.string.not_enough_emotikens_message));
        // After the refusal the Crown still reads Locked.
        assertTrue(shopText(shop).contains("Crown\nLocked\n"));

        shop.finish();
        waitFor("the lobby back", () -> lobby.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        PokerTableActivity table = table(lobby, "Hold'em 1/2");
        // The history button opens the side panel that holds the quick chat, where a bought bubble
        // is offered.
        table.findViewById(R.id.table_history_button).performClick();
        waitFor("All in! in the quick chat", () -> fragment(table, QuickChatFragment.class) != null
                && visibleText(fragment(table, QuickChatFragment.class).getView()).contains("All in!"));

        // After startAgain a fresh login must still show All in! as hers, so its ownership is not
        // held only by the screens of this run.
        startAgain();
        BuyEmotikensActivity again = fromDrawer(lobby("alice"), R.id.navigation_item_shop, BuyEmotikensActivity.class);
        again.findViewById(R.id.shop_chat_bubbles_button).performClick();
        waitFor("All in! still unlocked and hers", () -> shopText(again).contains(hers));
    }

    /**
     * The list of the emoticon (or chat bubble) shop's first tab, all of them.
     */
    private RecyclerView shopList(BuyEmotikensActivity shop) {
        // Only valid while the shop dialog is open, since it reads that dialog's view without a
        // null check.
        return host.dialog(shop, EmoticonShopDialog.class).getView().findViewById(R.id.shop_emoticons_recycler_view);
    }

    /**
     * What the emoticon (or chat bubble) shop shows, "" while it is not open.
     */
    private String shopText(BuyEmotikensActivity shop) {
        DialogFragment dialog = host.dialog(shop, EmoticonShopDialog.class);
        // Returns an empty string rather than null, so contains checks inside waitFor are just
        // false until the dialog shows.
        return dialog == null || dialog.getView() == null ? "" : visibleText(dialog.getView());
    }

    @Test
    public void theReferrersGiftIsUnlockedAndTheRakebackLevelIsShown() {
        LobbyActivity lobby = lobby("alice");
        fromDrawer(lobby, R.id.navigation_item_gifts);
        waitFor("the gifts", () -> host.dialog(lobby, GiftsDialog.class) != null);
        ReferrerBonusesFragment referrals = tab(host.dialog(lobby, GiftsDialog.class), REFERRER_TAB, ReferrerBonusesFragment.class);
        // The referral row is found by the referred player's name, and its unlock button is
        // tapped.
        row(referrals.getView().findViewById(R.id.bonus_recycler_view), "bob").findViewById(R.id.refer_bonus_unlock_button).performClick();
        waitForToast(string(R.string.successfully_unlocked_bonus));
        // The referrer's gift pays 3,000 server units onto 1,000,000.
        waitFor("the referrer's gift paid", () -> balance(PLAY_CHIPS) == 1_000_000 + 3000);
        // The gifts dialog is dismissed so the rakeback dialog opens over the lobby alone.
        host.dialog(lobby, GiftsDialog.class).dismiss();

        lobby.findViewById(R.id.rakebackContainer).performClick();
        TextView rank = (TextView) dialogView(lobby, RakebackLevelDialog.class, R.id.currentRankTextView);
        // The rank shown must equal the name of RakebackLevel.SILVER.
        waitFor("alice's rank", () -> rank.getText().toString().equals(RakebackLevel.SILVER.getName()));
    }

    @Test
    public void theCasinoTakesTheBuyInForItsTokenAndGivesItBack() {
        LobbyActivity lobby = lobby("alice");
        // The casino button shows only once the lobby has loaded it, so it is awaited before the
        // tap.
        waitFor("the casino button", () -> lobby.findViewById(R.id.lobby_casino_button).isShown());
        lobby.findViewById(R.id.lobby_casino_button).performClick();
        CasinoListActivity casinos = host.next(CasinoListActivity.class);
        RecyclerView list = casinos.findViewById(R.id.casino_list_recycler_view);
        waitFor("the casinos", () -> visibleText(list).contains("Blackjack"));

        // The first casino row, checked above to include Blackjack, is opened.
        list.getChildAt(0).performClick();
        // The dialog fragment and its Dialog are both awaited, because the window whose views are
        // read exists only once the fragment has created the Dialog.
        waitFor("the amount", () -> host.dialog(casinos, CasinoCashAmountDialog.class) != null
                && host.dialog(casinos, CasinoCashAmountDialog.class).getDialog() != null);
        // The fields live in the Dialog's window, so they are found through its decor view.
        View amount = host.dialog(casinos, CasinoCashAmountDialog.class).getDialog().getWindow().getDecorView();
        ((EditText) amount.findViewById(R.id.money_value)).setText("25");
        amount.findViewById(R.id.ok).performClick();
        CasinoWebViewActivity casino = host.next(CasinoWebViewActivity.class);
        WebView page = casino.findViewById(R.id.webView);
        waitFor("the casino page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // The loaded URL is the failure message, and it must carry a token parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("token="));
        waitFor("the buy-in taken", () -> balance(PLAY_CHIPS) == 1_000_000 - 2500);

        // Leaving the casino page returns the 2,500 buy-in, bringing the balance back to
        // 1,000,000.
        casino.onBackPressed();
        waitFor("the buy-in back", () -> balance(PLAY_CHIPS) == 1_000_000);
    }
}
