/*
 * Shows a player's tournament result: the tournament name, finishing position, prize and, for
 * bounty tournaments, the bounty earned. The static show method packs the data into the fragment's
 * argument Bundle, with the prize already formatted as currency text. onDialogViewCreated rebuilds
 * everything from those arguments, so the dialog can be recreated without the original objects.
 * Each amount is colored with the accent color by finding its text inside the localized label and
 * spanning over it.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.PokerLog;

public class TournamentEndDialog extends StockAlertDialogFragment {

	private static final String TAG = "TournamentEndDialog";
	
	private static final String TOURNAMENT_END_POSITION_ENDED = "tournament_end_position_ended";
	private static final String TOURNAMENT_END_PRIZE_WON = "tournament_end_prize_won";
	private static final String TOURNAMENT_END_NAME = "tournament_end_name";
	private static final String TOURNAMENT_PLAYER_DATA = "tournament_player_data";
	private static final String TOURNAMENT_CURRENCY_DATA = "tournament_currency_data";
    private static final String TOURNAMENT_IS_BOUNTY = "tournament_is_bounty";


	/**
	 * Reuses a fragment already registered under TAG. If it is already added, the call does
	 * nothing, so a second result that arrives while one is showing is not displayed.
	 */
	public static void show(FragmentManager fragmentManager, TournamentEndResultData tournamentEndData, CurrencyData currencyData, boolean isBountyRelated) {
        TournamentEndDialog dialog = (TournamentEndDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new TournamentEndDialog();
        }

        dialog.setCancelable(true);
        if (!dialog.isAdded()) {

            Bundle bundle = new Bundle();

            // The prize is formatted here, so the dialog stores only the finished text for it.
            String prizeWon = currencyData.getUserFriendlyValue(tournamentEndData.getMoneyWon());

            bundle.putInt(TOURNAMENT_END_POSITION_ENDED, tournamentEndData.getPosition());
            bundle.putString(TOURNAMENT_END_PRIZE_WON, prizeWon);
            bundle.putString(TOURNAMENT_END_NAME, tournamentEndData.getTournamentName());
            // The player data and currency are stored as objects because the bounty amount is
            // formatted later, inside the dialog.
            bundle.putSerializable(TOURNAMENT_PLAYER_DATA, tournamentEndData.getPlayerData());
            bundle.putSerializable(TOURNAMENT_CURRENCY_DATA, currencyData);
            // The boolean is boxed by putSerializable and read back with getBoolean in
            // onDialogViewCreated.
            bundle.putSerializable(TOURNAMENT_IS_BOUNTY, isBountyRelated);

            dialog.setArguments(bundle);
            // Any exception from show, for example one thrown when the fragment manager's state is
            // already saved, is logged and dropped, so the dialog simply does not appear.
            try {
                dialog.show(fragmentManager, TAG);
            } catch (Exception e) {
                PokerLog.d(TAG, e.getMessage());
            }
        }
    }
	
	@Override
	protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
		
		// getArguments is dereferenced without a check, so this dialog has to be opened through
		// show, which sets the arguments.
		int positionEnded = getArguments().getInt(TOURNAMENT_END_POSITION_ENDED);
		String prizeWon = getArguments().getString(TOURNAMENT_END_PRIZE_WON);
		String tournamentName = getArguments().getString(TOURNAMENT_END_NAME);
        PlayerData playerData = (PlayerData) getArguments().getSerializable(TOURNAMENT_PLAYER_DATA);
        CurrencyData currencyData = (CurrencyData)getArguments().getSerializable(TOURNAMENT_CURRENCY_DATA);
        boolean isBountyRelated = getArguments().getBoolean(TOURNAMENT_IS_BOUNTY);

        ImageView cancelImageView = (ImageView) view.findViewById(R.id.cancel);
        PokerTextView tournamentEndTitle = (PokerTextView) view.findViewById(R.id.tournamentEndTitle);
        PokerTextView tournamentFinalPosition = (PokerTextView) view.findViewById(R.id.tournamentFinalPosition);
        PokerTextView tournamentPrizeWon = (PokerTextView) view.findViewById(R.id.tournamentPrizeWon);
        PokerTextView tournamentBountyWon = (PokerTextView) view.findViewById(R.id.tournamentBountyWon);
        cancelImageView.setOnClickListener(v -> dismiss());
        
		// The formatted position is used both as the label argument and as the search text for its
		// color span, so the two must be identical.
		String positionFormatted = FormattingUtil.formatOrderNumber(positionEnded);
        tournamentEndTitle.setText(tournamentName);

        AndroidUtil.showView(tournamentPrizeWon);
        String labelWithPlaceholder = getString(R.string.prize_won_with_placeholder, prizeWon);
        SpannableString spannablePrizeWon = new SpannableString(labelWithPlaceholder);
        // indexOf takes the first place where the prize text appears in the label. The span runs
        // from there for the prize's length.
        int prizeWonIndex = spannablePrizeWon.toString().indexOf(prizeWon);
        int prizeWonEndIndex = prizeWonIndex + prizeWon.length();
        // SPAN_INCLUSIVE_INCLUSIVE also colors text inserted at either edge of the span.
        spannablePrizeWon.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.accent)), prizeWonIndex, prizeWonEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tournamentPrizeWon.setText(spannablePrizeWon);

        // When the tournament is bounty related, playerData must be non-null, because its bounty
        // amount is read and formatted here.
        if (isBountyRelated) {
            AndroidUtil.showView(tournamentBountyWon);
            String bountyWon = currencyData.getUserFriendlyValue(playerData.getBountyEarned());
            String bountyWonLabelWithPlaceholder = getString(R.string.bounty_won_with_amount, bountyWon);
            SpannableString spannableBountyWon = new SpannableString(bountyWonLabelWithPlaceholder);
            int bountyWonIndex = spannableBountyWon.toString().indexOf(bountyWon);
            int bountyWonEndIndex = bountyWonIndex + bountyWon.length();
            // If the localized label does not contain the amount text, indexOf returns -1 and the
            // label is shown without color instead of setting an invalid span.
            if (bountyWonIndex != -1) {
                spannableBountyWon.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.accent)), bountyWonIndex, bountyWonEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tournamentBountyWon.setText(spannableBountyWon);
        }
        else {
            AndroidUtil.hideView(tournamentBountyWon);
        }

        // The position label is built the same way as the prize label: format it, find the
        // inserted text, then color that range.
        String labelWithPlaceholderPosition = getString(R.string.final_position_with_placeholder, positionFormatted);
        SpannableString spannableFinalPosition = new SpannableString(labelWithPlaceholderPosition);
        int finalPositionIndex = spannableFinalPosition.toString().indexOf(positionFormatted);
        int finalPositionEndIndex = finalPositionIndex + positionFormatted.length();
        spannableFinalPosition.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.accent)), finalPositionIndex, finalPositionEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tournamentFinalPosition.setText(spannableFinalPosition);
        
        return builder.create();
	}

	@Override
	protected int getLayout() {
		return R.layout.tournament_end_dialog_layout;
	}

}
