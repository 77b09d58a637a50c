/*
 * Declaration order sets each reason's ordinal, so reordering changes ordinal-based checks.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

/**
 * Why a chat message or emoticon cannot be sent now.
 */
public enum ChatError {
    MUST_WAIT,
    MAX_REACHED,
    MAX_REACHED_AND_NO_MONEY
}
