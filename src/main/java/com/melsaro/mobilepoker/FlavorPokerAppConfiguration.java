/*
 * Flavour settings whose update switch is always on, so the app updates itself.
 */
package com.melsaro.mobilepoker;

/**
 * The "standard" flavour: installed from the APK, so it updates itself.
 */
public class FlavorPokerAppConfiguration extends PokerAppConfiguration {

    @Override
    public boolean isPokerUpdateEnabled() {
        return true;
    }
}
