package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * Question the server asks to check that a person is playing.
 */
public class AntiBotQuestionData implements Serializable {
}
