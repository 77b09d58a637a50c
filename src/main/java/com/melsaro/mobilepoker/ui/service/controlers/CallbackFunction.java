/*
 * A single action that dispatchData runs once on each registered callback.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * One call made on each registered callback of a controller.
 */
public interface CallbackFunction<T> {
    void callFunction(T callback);
}
