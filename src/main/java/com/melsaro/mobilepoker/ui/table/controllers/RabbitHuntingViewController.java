/*
 * Shows or hides the table's rabbit-hunting button and gives it a plain caption or one with its
 * charge, then sends a request and hides the button once it is clicked.
 * announceRabbitHuntingRequest shows who asked for the hunt, colours the name and hides the
 * button. The nested Null subclass overrides init, handleRabbitHunting and
 * announceRabbitHuntingRequest with empty bodies.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.requests.RabbitHuntingRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class RabbitHuntingViewController {

  private PokerButton rabbitHuntingButton;
  private View rabbitHuntingContainer;
  private PokerTextView rabbitHuntingRequestedTextView;

  public void init(StockActivity stockActivity) {
    rabbitHuntingButton = stockActivity.findViewById(R.id.rabbitHunting);
    rabbitHuntingContainer = stockActivity.findViewById(R.id.rabbitHuntingContainer);
    rabbitHuntingRequestedTextView = rabbitHuntingContainer.findViewById(R.id.informationTextView);
  }

  public void handleRabbitHunting(StockActivity stockActivity, TableData tableData) {
    // The user's never-rabbit-hunt setting hides the button even when the table reports hunting as
    // active.
    boolean doesNeedVisuals = !stockActivity.getTableSettingsStorage().getNeverRabbitHuntStatus();
    rabbitHuntingButton.setVisibility(tableData.isRabbitHuntingActive() && doesNeedVisuals ? View.VISIBLE : View.GONE);
    String caption;
    // While free requests remain, the caption shows no price. Otherwise, for the three charged
    // types with a currency present, the caption includes the charge as a user-friendly value. A
    // missing currency or any other type falls back to the plain caption.
    if (tableData.getNumberOfFreeRabbitHuntRequests() != 0) {
      caption = stockActivity.getString(R.string.rabbit_hunting);
    } else {
      int chargeAmount = tableData.getRabbitHuntingChargeAmount();
      switch (tableData.getRabbitHuntingChargeType()) {
        case Emotikens:
        case BigBlind:
        case Currency:
          CurrencyData currencyData = tableData.getRabbitHuntingCurrency();
          if (currencyData != null) {
            caption = stockActivity.getString(R.string.rabbit_hunting_with_amount, currencyData.getUserFriendlyValue(chargeAmount));
          } else {
            caption = stockActivity.getString(R.string.rabbit_hunting);
          }
          break;
        default:
          caption = stockActivity.getString(R.string.rabbit_hunting);
      }
    }
    rabbitHuntingButton.setText(caption);
    // The listener is replaced on every call and captures the tableData passed in that call.
    rabbitHuntingButton.setOnClickListener(v -> {
      sendRabbitHuntingRequest(stockActivity, tableData);
    });
  }

  private void sendRabbitHuntingRequest(StockActivity stockActivity, TableData tableData) {
    RabbitHuntingRequest request = RabbitHuntingRequest.create(
        tableData.getTableInformation().getId(),
        tableData.getTableInformation().getHandNumber()
    );
    stockActivity.sendMessage(request);
    // Clearing the active flag keeps the button hidden on later handleRabbitHunting calls that use
    // this tableData.
    tableData.setRabbitHuntingActive(false);
    AndroidUtil.hideView(rabbitHuntingButton);
  }

  public void announceRabbitHuntingRequest(PlayerData player) {
    Context context = rabbitHuntingRequestedTextView.getContext();
    String message = context.getString(R.string.rabbit_hunting_started_with_name, player.getName());
    SpannableString spannable = new SpannableString(message);
    // Colours as many leading characters as the name has, so the colour falls on the name only
    // when the formatted message starts with it.
    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.accent)), 0, player.getName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    rabbitHuntingRequestedTextView.setText(spannable);
    rabbitHuntingContainer.setVisibility(View.VISIBLE);
    rabbitHuntingButton.setVisibility(View.GONE);
  }

  public void resetState() {
    AndroidUtil.hideView(rabbitHuntingContainer);
    AndroidUtil.hideView(rabbitHuntingButton);
  }

  /**
   * Empty overrides stop init, handleRabbitHunting and announceRabbitHuntingRequest from touching
   * any views.
   */
  public static class Null extends RabbitHuntingViewController {
    @Override
    public void init(StockActivity stockActivity) {
    }

    @Override
    public void handleRabbitHunting(StockActivity stockActivity, TableData tableData) {

    }

    @Override
    public void announceRabbitHuntingRequest(PlayerData player) {
    }
  }
}
