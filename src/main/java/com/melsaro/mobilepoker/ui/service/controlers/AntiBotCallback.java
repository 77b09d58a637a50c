/*
 * Callback whose screen shows the server's anti-bot question to the user.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;

/**
 * The server asks the user an anti-bot question.
 */
public interface AntiBotCallback extends Callback {

    void displayAntiBotQuestion(AntiBotQuestionData data);
}
