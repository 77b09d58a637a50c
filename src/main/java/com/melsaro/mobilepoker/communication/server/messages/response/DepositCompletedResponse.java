package com.melsaro.mobilepoker.communication.server.messages.response;

import com.melsaro.mobilepoker.communication.server.MessageResponse;

/**
 * Tells the client a deposit went through; the client reads nothing from it.
 */
public class DepositCompletedResponse extends MessageResponse {
}
