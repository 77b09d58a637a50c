/*
 * Shows the player's rakeback rank and progress toward the next rank for the default currency.
 * When the game service connects, onGameServiceConnected reads the level status, the default
 * currency and the level structures from PokerData and passes them to updateUI. updateUI picks the
 * structure for that currency and fills the views. It writes to the view fields that
 * onDialogViewCreated binds, so the view must be created first or those fields are still null.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.TooltipCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.enums.RakebackLevel;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

public class RakebackLevelDialog extends StockAlertDialogFragment {
	
	private PokerTextView currentRankTextView;
	private PokerTextView rakePaidTextView;
	private PokerTextView rakebackEarnedTextView;
	private PokerTextView rakebackLevelTextView;
    private PokerTextView currentRakebackLevelTextView;
    private PokerTextView nextRakebackLevelTextView;
    private PokerTextView percentageProgressTextView;
    private PokerTextView nextRakebackLevelCurrencyTextView;
    private ProgressBar rakeProgressBar;
    private View progressContainer;
	
    public RakebackLevelDialog() {
	}
    
    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        updateUI(
        		pokerData.getPlayerLevelStatusForCurrency(pokerData.getDefaultCurrency().getId()),
        		pokerData.getDefaultCurrency(), pokerData.getRakebackLevelStructures());
    }
    
    /**
     * Uses the first structure whose currency matches the currency id. If no structure matches,
     * rakebackLevels stays null and the dialog falls back to the not-available text.
     */
    private void updateUI(PlayerLevelStatusData playerLevelStatus, CurrencyData currencyData, List<RakebackLevelStructure> rakebackLevelStructures){
    	List<RakebackLevel> rakebackLevels = null;
    	for (RakebackLevelStructure rakebackLevelStructure : rakebackLevelStructures) {
			if(rakebackLevelStructure.getCurrency() == currencyData.getId()){
				rakebackLevels = rakebackLevelStructure.getRakebackLevelList();
				break;
			}
		}
    	// The context is needed to resolve colors and strings. If the fragment is detached, or the
    	// status or levels are missing, only the fallback message is shown.
    	if(playerLevelStatus != null && rakebackLevels != null && getContext() != null){
    		// The player's level is used directly as a list index, so it must be between 0 and
    		// size - 1 of this currency's level list.
    		RakebackLevel currentRank = rakebackLevels.get(playerLevelStatus.getLevel());
    		currentRankTextView.setText(currentRank.getName());
			currentRankTextView.setTextColor(currentRank.getColor(getContext()));

			rakebackEarnedTextView.setText(currencyData.getUserFriendlyValue(playerLevelStatus.getTotalRakebackEarned()));
			rakePaidTextView.setText(currencyData.getUserFriendlyValue(playerLevelStatus.getRakebackPaidAmount()));
			// The cast truncates the reward percentage, so 12.7 is shown as 12%.
			rakebackLevelTextView.setText(getContext().getString(R.string.number_with_percent, (int) playerLevelStatus.getRewardPercentage()));
			
			// At the top rank there is no next level, so the progress block is hidden. For
			// example, with 5 levels a rank whose level is 4 hides it.
			if(currentRank.getLevel() == rakebackLevels.size() - 1){
				progressContainer.setVisibility(View.GONE);
			}
			else {
				// Reached only when the current rank is not the last one, so level + 1 stays
				// within the list.
				RakebackLevel nextRank = rakebackLevels.get(playerLevelStatus.getLevel() + 1);
				String percentage = FormattingUtil.getFormattedValue(playerLevelStatus.getRewardPercentageNextLevel());
				progressContainer.setVisibility(View.VISIBLE);
				currentRakebackLevelTextView.setText(currencyData.getUserFriendlyValue(playerLevelStatus.getCurrentLevelAmount()));
				// The same progress value drives the bar, the percentage label and the tooltip. It
				// is treated as a whole percentage.
				rakeProgressBar.setProgress(playerLevelStatus.getProgress());
				String nextRankText = getContext().getString(R.string.rakeback_level_with_percentage_one_row, 
							nextRank.getName(), percentage);
				nextRakebackLevelCurrencyTextView.setText(currencyData.getUserFriendlyValue(playerLevelStatus.getNextLevelAmount()));
				nextRakebackLevelCurrencyTextView.setTextColor(nextRank.getColor(getContext()));
				nextRakebackLevelTextView.setText(nextRankText);
				nextRakebackLevelTextView.setTextColor(nextRank.getColor(getContext()));
				percentageProgressTextView.setText(getContext().getString(R.string.number_with_percent, playerLevelStatus.getProgress()));
				TooltipCompat.setTooltipText(rakeProgressBar, getContext().getString(R.string.number_with_percent, playerLevelStatus.getProgress()));
			}
    	}
    	else {
			// Only the rank text is replaced here. The other views keep whatever they showed
			// before.
			currentRankTextView.setText(R.string.data_not_available_for_currency);
    	}
    }

	@Override
	protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
		currentRankTextView = (PokerTextView) view.findViewById(R.id.currentRankTextView);
		rakePaidTextView = (PokerTextView) view.findViewById(R.id.rakePaidTextView);
		rakebackEarnedTextView = (PokerTextView) view.findViewById(R.id.rakebackEarnedTextView);
		rakebackLevelTextView = (PokerTextView) view.findViewById(R.id.rakebackLevelTextView);
		currentRakebackLevelTextView = (PokerTextView) view.findViewById(R.id.currentRakebackLevelTextView);
		nextRakebackLevelTextView = (PokerTextView) view.findViewById(R.id.nextRakebackLevelTextView);
		nextRakebackLevelCurrencyTextView = (PokerTextView) view.findViewById(R.id.nextRakebackLevelCurrencyTextView);
		percentageProgressTextView = (PokerTextView) view.findViewById(R.id.percentageProgressTextView);
		rakeProgressBar = (ProgressBar) view.findViewById(R.id.rakeProgressBar);
		progressContainer = view.findViewById(R.id.progress_container);
		view.findViewById(R.id.howItWorksTextView);

		// The cancel view is the dialog's own close control.
		view.findViewById(R.id.cancel).setOnClickListener(view1 -> dismiss());

		return builder.create();
	}

	@Override
	protected int getLayout() {
		return R.layout.rakeback_level_dialog_layout;
	}
}
