/*
 * Runs the left and right drawers of one screen. init finds the DrawerLayout through the parent of
 * either drawer view, locks any side that has no default actor, and adds a listener that tracks
 * the open actor and restores the default content once both drawers are closed. openDrawer
 * switches the visible content before opening its side. destroy hands back the open actor so the
 * next instance of the screen can pass it to restoreState. Until init has found a DrawerLayout,
 * and again after destroy, every method does nothing.
 */
package com.melsaro.mobilepoker.ui.drawer;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Opens and closes the drawers of a screen whose layout holds a DrawerLayout with the drawer
 * views R.id.nav_view_left (start) and R.id.nav_view_right (end). A side without a default actor
 * is locked closed.
 */
public class DrawerManager {

    /**
     * Null whenever the screen has no drawers; every public method checks it first.
     */
    private DrawerLayout drawerLayout;
    private View leftDrawer;
    private View rightDrawer;
    private DrawerActor defaultLeftActor;
    private DrawerActor defaultRightActor;
    /**
     * The actor now shown in an open drawer. It is set by openDrawer, or by the listener when a
     * drawer is opened by swipe, and cleared when both drawers are closed.
     */
    private DrawerActor openedActor;
    /**
     * Kept so destroy can remove the same listener instance that init added.
     */
    private DrawerLayout.DrawerListener drawerListener;

    public void init(StockActivity activity, DrawerActor defaultLeftActor, DrawerActor defaultRightActor) {
        this.defaultLeftActor = defaultLeftActor;
        this.defaultRightActor = defaultRightActor;
        leftDrawer = activity.findViewById(R.id.nav_view_left);
        rightDrawer = activity.findViewById(R.id.nav_view_right);
        // Both drawers are expected to share the one DrawerLayout parent, so either drawer view is
        // enough to find it.
        View anyDrawer = leftDrawer != null ? leftDrawer : rightDrawer;
        // If neither drawer view is found, or its parent is not a DrawerLayout, drawerLayout stays
        // null and the manager stays inert.
        if (anyDrawer == null || !(anyDrawer.getParent() instanceof DrawerLayout)) {
            return;
        }
        drawerLayout = (DrawerLayout) anyDrawer.getParent();
        drawerLayout.setDrawerLockMode(defaultLeftActor == null ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START);
        drawerLayout.setDrawerLockMode(defaultRightActor == null ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
        drawerListener = new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // A null value means the drawer was opened by a swipe rather than by openDrawer,
                // so the opened side's default actor is recorded. An actor set by openDrawer is
                // left as it is.
                if (openedActor == null) {
                    openedActor = drawerView == rightDrawer ? defaultRightActor : defaultLeftActor;
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // One side closing while the other is still open changes nothing. Only when both
                // are shut is the tracked actor cleared and each side reset to its default
                // content, undoing any swap done by openDrawer.
                if (!drawerLayout.isDrawerOpen(GravityCompat.START) && !drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    openedActor = null;
                    showContent(defaultLeftActor);
                    showContent(defaultRightActor);
                }
            }
        };
        drawerLayout.addDrawerListener(drawerListener);
        // Each side starts out showing its default actor's view, so a swipe opens the default
        // content.
        showContent(defaultLeftActor);
        showContent(defaultRightActor);
    }

    public void openDrawer(DrawerActor actor) {
        if (drawerLayout == null || actor == null) {
            return;
        }
        // Only one drawer is open at a time: the opposite side is closed without animation before
        // this side opens.
        int otherSide = actor.getGravity() == Gravity.START ? GravityCompat.END : GravityCompat.START;
        drawerLayout.closeDrawer(otherSide, false);
        // The content is switched before opening, so the drawer slides in with the actor's view
        // already visible.
        showContent(actor);
        // Set before openDrawer so that onDrawerOpened sees a non-null value and keeps this actor
        // instead of the side's default. Locking only blocks the user's swipe, so a locked side
        // can still be opened from here.
        openedActor = actor;
        drawerLayout.openDrawer(actor.getGravity() == Gravity.START ? GravityCompat.START : GravityCompat.END);
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null
                && (drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END));
    }

    /**
     * Reopens the actor a previous instance of the screen had open (see destroy); a settings actor
     * of the other orientation reopens as this screen's left default.
     */
    public void restoreState(String openedActorName, ScreenOrientation screenOrientation) {
        if (drawerLayout == null || TextUtils.isEmpty(openedActorName)) {
            return;
        }
        DrawerActor actor;
        // An unknown name throws IllegalArgumentException from valueOf; it is swallowed, so stale
        // or renamed saved state just leaves the drawers closed.
        try {
            actor = DrawerActor.valueOf(openedActorName);
        } catch (IllegalArgumentException e) {
            return;
        }
        // Every settings actor, whichever screen or orientation saved it, is replaced by this
        // screen's left default. If that default is null, openDrawer ignores it.
        if (isSettings(actor)) {
            actor = defaultLeftActor;
        }
        openDrawer(actor);
    }

    /**
     * Closes the drawers at once and returns the actor that was open, or null.
     */
    public DrawerActor destroy() {
        // The actor is read before closing, because the listener clears openedActor once both
        // drawers are shut. It is returned only if a drawer is really open.
        DrawerActor actor = isDrawerOpen() ? openedActor : null;
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
            // The non-animated closes put both drawers into the closed state at once instead of
            // leaving them mid-animation on a screen being torn down.
            drawerLayout.closeDrawer(GravityCompat.START, false);
            drawerLayout.closeDrawer(GravityCompat.END, false);
            // The listener is removed so that later drawer callbacks cannot change this manager's
            // state after destroy.
            drawerLayout.removeDrawerListener(drawerListener);
        }
        drawerLayout = null;
        openedActor = null;
        return actor;
    }

    private boolean isSettings(DrawerActor actor) {
        return actor == DrawerActor.LOBBY_PORTRAIT_SETTINGS || actor == DrawerActor.LOBBY_LANDSCAPE_SETTINGS
                || actor == DrawerActor.TABLE_PORTRAIT_SETTINGS || actor == DrawerActor.TABLE_LANDSCAPE_SETTINGS;
    }

    /**
     * Shows the actor's content view in its drawer and hides the other actors' content views
     * there; does nothing when the drawer has no such view.
     */
    private void showContent(DrawerActor actor) {
        if (actor == null) {
            return;
        }
        View drawer = actor.getGravity() == Gravity.START ? leftDrawer : rightDrawer;
        if (drawer == null || drawer.findViewById(actor.getContentId()) == null) {
            return;
        }
        // Checks every actor's content id inside this drawer. A view matching the requested id is
        // shown, and every other matching view is hidden. Example: for HAND_ID in a left drawer
        // holding both the settings view and the hand-history view, hand history becomes VISIBLE
        // and settings GONE. Because ids are compared, actors that share an id all reveal the same
        // view.
        for (DrawerActor other : DrawerActor.values()) {
            View content = drawer.findViewById(other.getContentId());
            if (content != null) {
                content.setVisibility(other.getContentId() == actor.getContentId() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Manager of a screen without drawers.
     */
    public static class Null extends DrawerManager {

        @Override
        public void init(StockActivity activity, DrawerActor defaultLeftActor, DrawerActor defaultRightActor) {
        }

        @Override
        public void openDrawer(DrawerActor actor) {
        }

        @Override
        public void closeDrawer() {
        }

        @Override
        public boolean isDrawerOpen() {
            return false;
        }

        @Override
        public void restoreState(String openedActorName, ScreenOrientation screenOrientation) {
        }

        @Override
        public DrawerActor destroy() {
            return null;
        }
    }
}
