package com.melsaro.mobilepoker;

/**
 * What a build flavour switches on or off; PokerApplication holds the flavour's instance.
 */
public abstract class PokerAppConfiguration {

    /**
     * True when the app may download and install its own updates.
     */
    public abstract boolean isPokerUpdateEnabled();
}
