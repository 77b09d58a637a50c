package com.melsaro.mobilepoker.ui;

import static com.melsaro.mobilepoker.AppHost.visibleText;
import static com.melsaro.mobilepoker.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ScreenJobs;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyCurrencyPackageRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyEmotikenPackageRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyTicketRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.GiftUnlockRequest;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.casino.CasinoCashAmountDialog;
import com.melsaro.mobilepoker.ui.casino.CasinoListActivity;
import com.melsaro.mobilepoker.ui.casino.CasinoWebViewActivity;
import com.melsaro.mobilepoker.ui.dialogs.BuyCurrencyPackageDialog;
import com.melsaro.mobilepoker.ui.gifts.BonusesFragment;
import com.melsaro.mobilepoker.ui.gifts.GiftsDialog;
import com.melsaro.mobilepoker.ui.gifts.TicketsFragment;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;
import com.melsaro.mobilepoker.ui.service.controlers.ErrorCallback;
import com.melsaro.mobilepoker.ui.shop.emotikens.BuyEmotikenPackageDialog;
import com.melsaro.mobilepoker.ui.shop.emotikens.BuyEmotikensActivity;
import com.melsaro.mobilepoker.ui.shop.ring_chips.BuyRingChipsActivity;
import com.melsaro.mobilepoker.ui.shop.tickets.BuyTicketDialog;
import com.melsaro.mobilepoker.ui.shop.tickets.BuyTicketsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop, gifts and casino jobs through their screens (opened from the lobby where the app opens
 * them), against the stand-in game server (its settings: standin-server.json, standin-shop.json:
 * alice holds 150 emotikens and 250 points, bob none).
 */
public class ShopJobsTest extends ScreenJobs {
    private static final int USD = 2;
    private static final int BONUSES_TAB = 1;
    private static final int TICKETS_TAB = 3;

    private void fromDrawer(LobbyActivity lobby, int item) {
        lobby.findViewById(R.id.navigation_open_settings).performClick();
        lobby.findViewById(item).performClick();
    }

    /**
     * A shop screen that no screen of the app opens (ring chips, tickets), started directly.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private void tapInDialog(FragmentActivity screen, Class<? extends DialogFragment> type, int button) {
        dialogView(screen, type, button).performClick();
    }

    private static <T extends Fragment> T tab(DialogFragment dialog, int position, Class<T> type) {
        waitFor("the tabs", () -> dialog.getView() != null
                && ((ViewPager) dialog.getView().findViewById(R.id.pager)).getAdapter() != null);
        ((ViewPager) dialog.getView().findViewById(R.id.pager)).setCurrentItem(position);
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment fragment : dialog.getChildFragmentManager().getFragments()) {
                found[0] = type.isInstance(fragment) && fragment.getView() != null ? fragment : found[0];
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void emotikensAreBoughtInTheDrawersShop() {
        LobbyActivity lobby = lobby("alice");
        fromDrawer(lobby, R.id.navigation_item_shop);
        BuyEmotikensActivity shop = host.next(BuyEmotikensActivity.class);
        RecyclerView packages = shop.findViewById(R.id.itemsRecyclerView);

        row(packages, "Handful of emotikens").findViewById(R.id.emotiken_item_buy_button).performClick();
        tapInDialog(shop, BuyEmotikenPackageDialog.class, R.id.emotiken_dialog_buyButton);
        TextView balance = shop.findViewById(R.id.currentBalanceTextView);
        waitFor("the new emotiken balance", () -> balance.getText().toString()
                .equals(pokerData.getEmotikenCurrency().getUserFriendlyValue(250)));
        assertEquals(50_000 - 499, balance(USD));
        assertEquals(50_000 - 499, server.cashBalance("alice", USD));
    }

    @Test
    public void ringChipsAreBoughtWithEmotikens() {
        lobby("alice");
        BuyRingChipsActivity shop = open(BuyRingChipsActivity.class);
        RecyclerView packages = shop.findViewById(R.id.ringChipPackagesRecyclerView);

        row(packages, "Stack of chips").findViewById(R.id.currency_package_buy_button).performClick();
        tapInDialog(shop, BuyCurrencyPackageDialog.class, R.id.buyButton);
        waitFor("the success", () -> toast().equals(string(R.string.successfully_bought_currency_package)));
        waitFor("the new balances", () -> balance(PLAY_CHIPS) == 1_000_000 + 1000 * 100);
        assertEquals(150 - 50, pokerData.getEmotikenBalance().getValue());
        assertEquals(1_100_000, server.cashBalance("alice", PLAY_CHIPS));
    }

    @Test
    public void aBoughtTicketCostsEmotikensAndIsListedInTheGifts() {
        LobbyActivity lobby = lobby("alice");
        BuyTicketsActivity shop = open(BuyTicketsActivity.class);
        RecyclerView tickets = shop.findViewById(R.id.shopTicketsRecyclerView);

        row(tickets, "Daily tournament ticket").findViewById(R.id.shop_ticket_buy_button).performClick();
        tapInDialog(shop, BuyTicketDialog.class, R.id.buyButton);
        waitFor("the success", () -> toast().equals(string(R.string.successfully_bought_ticket, "Daily tournament ticket")));
        waitFor("the owned count", () -> visibleText(tickets).contains(string(R.string.shop_ticket_owned, 1)));
        assertEquals(150 - 40, pokerData.getEmotikenBalance().getValue());

        fromDrawer(lobby, R.id.navigation_item_gifts);
        waitFor("the gifts", () -> host.dialog(lobby, GiftsDialog.class) != null);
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
        waitFor("the sign-up and deposit bonuses", () -> list.getChildCount() == 2);
        View depositBonus = list.getChildAt(1).findViewById(R.id.gift_item_unlock_button);
        assertFalse("1000 points needed", depositBonus.isEnabled());

        list.getChildAt(0).findViewById(R.id.gift_item_unlock_button).performClick();
        waitFor("the unlock", () -> toast().equals(string(R.string.successfully_unlocked_bonus)));
        waitFor("the bonus paid", () -> balance(PLAY_CHIPS) == 1_005_000);
        assertEquals(250 - 100, pokerData.getPointsCurrencyBalance(PLAY_CHIPS).getValue());
        waitFor("the unlocked bonus gone", () -> list.getChildCount() == 1);
    }

    @Test
    public void theCasinoTakesTheBuyInForItsTokenAndGivesItBack() {
        LobbyActivity lobby = lobby("alice");
        waitFor("the casino button", () -> lobby.findViewById(R.id.lobby_casino_button).isShown());
        lobby.findViewById(R.id.lobby_casino_button).performClick();
        CasinoListActivity casinos = host.next(CasinoListActivity.class);
        RecyclerView list = casinos.findViewById(R.id.casino_list_recycler_view);
        waitFor("the casinos", () -> visibleText(list).contains("Blackjack"));

        list.getChildAt(0).performClick();
        waitFor("the amount", () -> host.dialog(casinos, CasinoCashAmountDialog.class) != null
                && host.dialog(casinos, CasinoCashAmountDialog.class).getDialog() != null);
        View amount = host.dialog(casinos, CasinoCashAmountDialog.class).getDialog().getWindow().getDecorView();
        ((EditText) amount.findViewById(R.id.money_value)).setText("25");
        amount.findViewById(R.id.ok).performClick();
        CasinoWebViewActivity casino = host.next(CasinoWebViewActivity.class);
        WebView page = casino.findViewById(R.id.webView);
        waitFor("the casino page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("token="));
        waitFor("the buy-in taken", () -> balance(PLAY_CHIPS) == 1_000_000 - 2500);

        casino.onBackPressed();
        waitFor("the buy-in back", () -> balance(PLAY_CHIPS) == 1_000_000);
    }

    @Test
    public void purchasesOverTheBalanceAndUnlocksWithoutPointsAreRefused() {
        lobby("bob");
        List<ErrorType> errors = new ArrayList<>();
        host.getService().setCallback((ErrorCallback) (type, data) -> errors.add(type));

        host.getService().sendMessage(BuyTicketRequest.create(6));
        host.getService().sendMessage(BuyTicketRequest.create(999));
        host.getService().sendMessage(BuyCurrencyPackageRequest.create(1));
        host.getService().sendMessage(BuyEmotikenPackageRequest.create(1));
        host.getService().sendMessage(GiftUnlockRequest.create(1, 5000));
        waitFor("the refusals", () -> errors.size() == 5);

        assertEquals(List.of(ErrorType.BUY_TICKET_NO_MONEY, ErrorType.BUY_TICKET_NO_TICKET, ErrorType.BUY_EMOTICON_NO_MONEY,
                ErrorType.NOT_ENOUGH_FUNDS_ERROR, ErrorType.GIFT_UNLOCK_ERROR), errors);
        assertEquals(200_000, server.cashBalance("bob", PLAY_CHIPS));
        assertEquals(0, pokerData.getEmotikenBalance().getValue());
    }
}
