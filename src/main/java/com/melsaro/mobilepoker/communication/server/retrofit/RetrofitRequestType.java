/*
 * Names each kind of HTTP request; every subclass of RetrofitMessageRequest passes one of these to
 * its base constructor.
 */
package com.melsaro.mobilepoker.communication.server.retrofit;

/**
 * The HTTP calls; each response reaches the controllers with its type.
 */
public enum RetrofitRequestType {
    GAME_TOKEN,
    GAME_SETTINGS,
    THEMES,
    GET_SECURITY_CODE,
    RESET_PASSWORD_WITH_SECURITY_CODE
}
