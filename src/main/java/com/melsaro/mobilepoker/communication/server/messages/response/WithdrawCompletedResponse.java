package com.melsaro.mobilepoker.communication.server.messages.response;

import com.melsaro.mobilepoker.communication.server.MessageResponse;

/**
 * Tells the client a withdrawal went through ("WithdrawalCompleted"); the client reads nothing
 * from it.
 */
public class WithdrawCompletedResponse extends MessageResponse {
}
