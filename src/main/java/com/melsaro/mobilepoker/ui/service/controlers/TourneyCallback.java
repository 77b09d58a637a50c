package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;

import java.util.List;

/**
 * The tournaments of the default currency that pass the lobby filters, with the user's tickets.
 */
public interface TourneyCallback extends Callback {
    void updateTournaments(List<TournamentSummaries> tournaments, CurrencyData currency, List<Ticket> tickets);
}
