/*
 * Activity for the ticket shop. It builds a BuyTicketsUIController, binds it to the root view,
 * gives it every currency and sets its picker label. Ticket lists from the server go straight to
 * the controller. A successful purchase shows a toast with the ticket name, and a funds shortage
 * shows the shared not-enough-funds toast.
 */
package com.melsaro.mobilepoker.ui.shop.tickets;

import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.BuyTicketsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

import java.util.List;

public class BuyTicketsActivity extends StockActivity implements BuyTicketsCallback {
    private BuyTicketsUIController buyTicketsUIController;

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        buyTicketsUIController = new BuyTicketsUIController(this, screenOrientation);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData gameServiceData) {
        super.initControllers(screenOrientation, gameServiceData);

        // The view is bound before the currencies and label are passed in.
        buyTicketsUIController.initView(getRootView());

        // Unlike the ring chip screen, the picker gets every currency from getAllCurrencies, not
        // just the playable ones.
        buyTicketsUIController.initCurrencies(gameServiceData.getAllCurrencies());
        buyTicketsUIController.setCurrencyPickerLabel(getString(R.string.tickets_for));
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.buy_tickets);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_buy_tickets;
    }

    @Override
    public void onTickets(List<Ticket> tickets) {
        // The ticket list is passed through unchanged, and the controller decides what to show.
        buyTicketsUIController.updateData(tickets);
    }

    @Override
    public void onSuccessfullyBoughtTicket(Ticket ticket) {
        // The bought ticket's name is inserted into the success message.
        PokerToast.showToast(this, getString(R.string.successfully_bought_ticket, ticket.getName()), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNotEnoughFunds() {
        PokerToast.showToast(this, getString(R.string.not_enough_funds_emotiken_message), Toast.LENGTH_SHORT);
    }
}
