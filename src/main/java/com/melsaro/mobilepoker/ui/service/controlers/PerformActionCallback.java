/*
 * Callback telling the screens which table action the user chose; it is sent for every action,
 * including those the controller acts on.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionPerformActionData;

/**
 * A table action the user picked.
 */
public interface PerformActionCallback extends Callback {

    void doAction(LocalUserInteractionPerformActionData.PerformActionType type);
}
