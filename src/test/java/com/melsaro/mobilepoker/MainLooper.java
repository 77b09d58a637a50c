/*
 * Loops until a condition holds or 20 s pass. Each turn runs the device hook, drains the main
 * looper, then tests the condition. It sleeps 10 ms between turns so the server's threads can post
 * more work.
 */
package com.melsaro.mobilepoker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a condition holds: the stand-in server answers on other threads, and
 * the app posts what arrives to the main looper.
 */
public final class MainLooper {

    /**
     * What the device does beside the main looper at each turn (AppHost: its activities), or nothing.
     */
    static Runnable device = () -> {
    };

    private MainLooper() {
    }

    /**
     * At most 20 s: a hand the betting bots play alone, with the wait before its end, takes about 11.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // A fixed deadline from the first call; the loop's own turns count against it.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Runs before the looper drains, so activity changes made by the hook are processed in
            // the same turn.
            device.run();
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Tested after the condition, so a condition that holds right at the deadline still
            // passes; fail throws, which ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turns the interrupt into an unchecked exception, which ends the wait.
                throw new IllegalStateException(e);
            }
        }
    }
}
