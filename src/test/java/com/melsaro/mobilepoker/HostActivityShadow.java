/*
 * A Robolectric shadow of Activity that sets a static flag whenever finishAndRemoveTask is called,
 * then finishes the activity as ShadowActivity does.
 */
package com.melsaro.mobilepoker;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric's activity, which also tells AppHost when an activity finishes and removes its task,
 * so that AppHost finishes every activity of the task, as a device does.
 */
@Implements(Activity.class)
public class HostActivityShadow extends ShadowActivity {
    /**
     * Static, so AppHost can read it without holding the shadow instance; only this class sets it.
     */
    static boolean taskRemoved;

    @Implementation
    @Override
    protected void finishAndRemoveTask() {
        taskRemoved = true;
        // Keeps ShadowActivity's own finishing, so the activity still ends.
        super.finishAndRemoveTask();
    }
}
