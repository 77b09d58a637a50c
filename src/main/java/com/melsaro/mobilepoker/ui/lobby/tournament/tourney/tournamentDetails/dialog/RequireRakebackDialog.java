/*
 * Dialog opened with arguments built by makeBundle. When its view is created it wires the levels
 * and close buttons. Once the game service connects, it reads the arguments, finds the currency's
 * rakeback levels and the player's level, looks up the tournament's name and fills in the message.
 * The message is set only in onGameServiceConnected, so it stays empty until the service connects,
 * and that step relies on onDialogViewCreated having already set messageTextView.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.enums.RakebackLevel;
import com.melsaro.mobilepoker.ui.dialogs.RakebackLevelDialog;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;

/**
 * Tells the user a tournament registration was refused because it needs a higher rakeback level,
 * naming the level required and the user's own level in that currency.
 */
public class RequireRakebackDialog extends StockAlertDialogFragment {

    /**
     * Argument keys written by makeBundle and read back in onGameServiceConnected, so both sides
     * must use these same keys.
     */
    private static final String REQUIRED_LEVEL = "required_level";
    private static final String CURRENCY_ID = "currency_id";
    private static final String TOURNAMENT_ID = "tournament_id";

    private PokerTextView messageTextView;

    /**
     * The server's error carries the required level in Value2 and the currency in Value3.
     */
    public static Bundle makeBundle(int requiredLevel, int currencyId, int tournamentId) {
        // Sized for the three values it holds.
        Bundle bundle = new Bundle(3);
        bundle.putInt(REQUIRED_LEVEL, requiredLevel);
        bundle.putInt(CURRENCY_ID, currencyId);
        bundle.putInt(TOURNAMENT_ID, tournamentId);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        messageTextView = rootView.findViewById(R.id.require_rakeback_message);
        // Opens the level table and then dismisses this dialog, so the two dialogs are not left
        // stacked.
        rootView.findViewById(R.id.require_rakeback_levels).setOnClickListener(v -> {
            getStockActivity().showPokerDialog(RakebackLevelDialog.class);
            dismiss();
        });
        // Close only dismisses; nothing is sent back to the caller.
        rootView.findViewById(R.id.require_rakeback_close).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        Bundle arguments = getArguments();
        // A missing key reads as 0 through Bundle.getInt, so the currency id must have been put by
        // makeBundle.
        int currencyId = arguments.getInt(CURRENCY_ID);
        // Null when no structure matches the currency; getLevelName then falls back to showing
        // level numbers.
        List<RakebackLevel> levels = getLevels(pokerData.getRakebackLevelStructures(), currencyId);
        String requiredLevel = getLevelName(levels, arguments.getInt(REQUIRED_LEVEL));
        PlayerLevelStatusData levelStatus = pokerData.getPlayerLevelStatusForCurrency(currencyId);
        // A player with no status in this currency is shown with the "none" text, not as level 0.
        String currentLevel = levelStatus == null ? getString(R.string.lobby_rakeback_level_none) : getLevelName(levels, levelStatus.getLevel());
        // The tournament may no longer be known, in which case its name is left empty in the
        // message.
        TournamentSummaries tournament = pokerData.getAnyTournamentSummaries(arguments.getInt(TOURNAMENT_ID));
        String tournamentName = tournament == null ? "" : tournament.getName();
        // The format string takes the tournament name, the required level and the current level,
        // in that order.
        messageTextView.setText(getString(R.string.lobby_tournament_requires_rakeback, tournamentName, requiredLevel, currentLevel));
    }

    /**
     * Returns the level list of the first structure for the currency, or null when none matches,
     * which getLevelName accepts.
     */
    private List<RakebackLevel> getLevels(List<RakebackLevelStructure> structures, int currencyId) {
        for (RakebackLevelStructure structure : structures) {
            if (structure.getCurrency() == currencyId) {
                return structure.getRakebackLevelList();
            }
        }
        return null;
    }

    /**
     * The level's name, or its number when the currency has no level of that number.
     */
    private String getLevelName(List<RakebackLevel> levels, int level) {
        if (levels != null) {
            for (RakebackLevel rakebackLevel : levels) {
                if (rakebackLevel.getLevel() == level) {
                    return rakebackLevel.getName();
                }
            }
        }
        // Example: a required level 3 with no level 3 in the list, or no list at all, shows as
        // "3".
        return String.valueOf(level);
    }

    @Override
    protected int getLayout() {
        return R.layout.require_rakeback_dialog_layout;
    }
}
