/*
 * Turns server tournament summaries into immutable rows for a lobby list. The static factory walks
 * the summaries in input order and builds one row from each, copying the plain fields and working
 * out the ticket flag and three currency-formatted strings once, at construction. The id passed to
 * the base class, together with equals and hashCode, lets a differ tell an unchanged row from a
 * changed one. Any field added to the row must be added to both methods, or changes to it will not
 * be redrawn.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament;

import android.content.Context;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerDifferItemData;
import com.melsaro.mobilepoker.util.PokerUtil;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One lobby row of a tournament, Sit & Go or Spin & Go, with its amounts already formatted in the
 * given currency.
 */
public class TournamentUIData extends RecyclerDifferItemData {
    private final String name;
    private final int color;
    private final int limit;
    private final int variant;
    /**
     * Raw status number of the summary; TourneyStatus.getByValue maps it to a named status and
     * reads unknown numbers as HIDDEN.
     */
    private final int status2;
    private final int nbPlayerRegistered;
    private final int maxPlayers;
    private final boolean imRegistered;
    /**
     * Worked out from the ticket list at build time and final, so a ticket gained or spent shows
     * only after the rows are rebuilt with the new list.
     */
    private final boolean hasTicketForTournament;
    private final boolean registrationOnlyTickets;
    private final boolean isFast;
    private final boolean isReEntry;
    private final boolean isDoubleRebuy;
    private final int reBuyNbLimit;
    private final int lateRegistrationDuration;
    private final int bounty;
    /**
     * Kept as the summary's own string, with no formatting applied here.
     */
    private final String dateStarting;
    private final String buyInTitle;
    private final String formattedBuyInTitle;
    private final String prizeGuaranteed;

    /**
     * Private, so rows come only from makeFromTournamentSummaries; the currency and context are
     * used here to format strings and are not kept.
     */
    private TournamentUIData(TournamentSummaries summaries, CurrencyData currencyData, Context context, List<Ticket> tickets) {
        // The summary id becomes the row's identity in the base class, and equals and hashCode
        // compare it as well.
        super(summaries.getId());
        name = summaries.getName();
        color = summaries.getColor();
        limit = summaries.getLimit();
        variant = summaries.getVariant();
        status2 = summaries.getStatus2();
        nbPlayerRegistered = summaries.getNbPlayerRegistered();
        maxPlayers = summaries.getMaxPlayers();
        imRegistered = summaries.getImRegistered();
        // Looks for this summary's id in the ticket list given to the factory; every row of one
        // build shares that same list.
        hasTicketForTournament = PokerUtil.hasTicketForTournament(summaries.getId(), tickets);
        registrationOnlyTickets = summaries.isRegistrationOnlyTickets();
        isFast = summaries.isFast();
        isReEntry = summaries.isReEntry();
        isDoubleRebuy = summaries.isDoubleRebuy();
        reBuyNbLimit = summaries.getReBuyNbLimit();
        lateRegistrationDuration = summaries.getLateRegistrationDuration();
        bounty = summaries.getBounty();
        dateStarting = summaries.getDateStarting();
        // Amounts are formatted once per row, so a change of currency needs the rows to be rebuilt
        // rather than just redrawn.
        buyInTitle = TournamentUtil.getBuyInTitle(currencyData, summaries.getEntryFee(), summaries.getHouseFeePercentage());
        // Passes the ticket-only and free-initial-buy-in flags so the helper can pick among the
        // text forms listed on the getter.
        formattedBuyInTitle = TournamentUtil.getFormattedBuyInTitle(context, currencyData, false, summaries.getEntryFee(),
                summaries.isRegistrationOnlyTickets(), summaries.isInitialBuyFree(), summaries.getHouseFeePercentage());
        // Empty when nothing is guaranteed.
        prizeGuaranteed = summaries.getPrizeGuaranteed() > 0 ? currencyData.getUserFriendlyValue(summaries.getPrizeGuaranteed()) : "";
    }

    /**
     * One row per summary, in input order.
     */
    public static List<RecyclerDifferItemData> makeFromTournamentSummaries(List<TournamentSummaries> tournamentSummaries, CurrencyData currencyData,
                                                                           Context context, List<Ticket> tickets) {
        // A new list on each call; an empty input gives an empty list, and a null input list
        // throws when the loop starts.
        List<RecyclerDifferItemData> uiData = new ArrayList<>();
        for (TournamentSummaries summaries : tournamentSummaries) {
            // Every row gets the same currency, context and tickets, so all rows of one call are
            // formatted alike.
            uiData.add(new TournamentUIData(summaries, currencyData, context, tickets));
        }
        return uiData;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public int getLimit() {
        return limit;
    }

    public int getVariant() {
        return variant;
    }

    public int getStatus2() {
        return status2;
    }

    public int getNbPlayerRegistered() {
        return nbPlayerRegistered;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public boolean getImRegistered() {
        return imRegistered;
    }

    public boolean hasTicketForTournament() {
        return hasTicketForTournament;
    }

    public boolean isRegistrationOnlyTickets() {
        return registrationOnlyTickets;
    }

    public boolean isFast() {
        return isFast;
    }

    public boolean isReEntry() {
        return isReEntry;
    }

    public boolean isDoubleRebuy() {
        return isDoubleRebuy;
    }

    public int getReBuyNbLimit() {
        return reBuyNbLimit;
    }

    public int getLateRegistrationDuration() {
        return lateRegistrationDuration;
    }

    public int getBounty() {
        return bounty;
    }

    public String getDateStarting() {
        return dateStarting;
    }

    /**
     * Buy-in plus fee, e.g. "100 + 10".
     */
    public String getBuyInTitle() {
        return buyInTitle;
    }

    /**
     * Freeroll, first buy-in free, ticket only or the buy-in plus fee.
     */
    public String getFormattedBuyInTitle() {
        return formattedBuyInTitle;
    }

    public String getPrizeGuaranteed() {
        return prizeGuaranteed;
    }

    /**
     * Compares every shown field, so the differ redraws a row whenever any of them changes.
     */
    @Override
    public boolean equals(Object o) {
        // An identical reference matches at once, and a different class never matches, so a
        // subclass row never equals a plain one.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TournamentUIData that = (TournamentUIData) o;
        // The id from the base class and the cheap int and boolean fields are checked before the
        // strings, so most mismatches end early.
        return getId() == that.getId() &&
                color == that.color &&
                limit == that.limit &&
                variant == that.variant &&
                status2 == that.status2 &&
                nbPlayerRegistered == that.nbPlayerRegistered &&
                maxPlayers == that.maxPlayers &&
                imRegistered == that.imRegistered &&
                hasTicketForTournament == that.hasTicketForTournament &&
                registrationOnlyTickets == that.registrationOnlyTickets &&
                isFast == that.isFast &&
                isReEntry == that.isReEntry &&
                isDoubleRebuy == that.isDoubleRebuy &&
                reBuyNbLimit == that.reBuyNbLimit &&
                lateRegistrationDuration == that.lateRegistrationDuration &&
                bounty == that.bounty &&
                Objects.equals(name, that.name) &&
                Objects.equals(dateStarting, that.dateStarting) &&
                Objects.equals(buyInTitle, that.buyInTitle) &&
                Objects.equals(formattedBuyInTitle, that.formattedBuyInTitle) &&
                Objects.equals(prizeGuaranteed, that.prizeGuaranteed);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal rows get equal hashes; keep the
        // two lists in step.
        return Objects.hash(getId(), name, color, limit, variant, status2, nbPlayerRegistered, maxPlayers, imRegistered, hasTicketForTournament,
                registrationOnlyTickets, isFast, isReEntry, isDoubleRebuy, reBuyNbLimit, lateRegistrationDuration, bounty, dateStarting,
                buyInTitle, formattedBuyInTitle, prizeGuaranteed);
    }
}
