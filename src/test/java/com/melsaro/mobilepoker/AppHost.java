/*
 * Stands in for the device in Robolectric tests: it keeps the app's activities as a stack of
 * controllers, drives their lifecycles as Android would, and runs the game service, downloads and
 * redraws. The constructor installs turn as MainLooper.device, and settle also calls turn
 * directly. Each turn destroys or uncovers finished screens, feeds and ends the service, completes
 * one download and redraws the top screen. Tests call launch, then next, home, rotate and settle,
 * and finish with stop, which tears everything down. HostActivityShadow.taskRemoved is static
 * state shared with the activity shadow and is reset here.
 */
package com.melsaro.mobilepoker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * What the device does for the app under Robolectric: the notification permission is granted, the
 * game service is created when the app starts it and handed to whoever binds it (unbinding does not
 * report a disconnect, as on a device), and each activity the app starts is brought up: the one it
 * leaves is paused and stopped, and destroyed once it has finished; when the screen on top has
 * finished, the one under it comes back, and when one removes its task, all finish. An intent for a
 * single-task activity already up, or for a single-top one on top, goes to it (onNewIntent). Each
 * intent the game service is started with reaches its onStartCommand; once it has stopped itself and
 * no screen binds it, it is destroyed.
 * The screen on top is recreated when the device turns, and all are destroyed when the app ends. Its
 * download manager fetches what the app queues.
 */
public class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One controller is built in the constructor and reused for every start, so the app always
     * sees the same service object.
     */
    private final ServiceController<FlavorGameService> service;
    /**
     * The activities brought up and not destroyed, the one on top first.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final DownloadManager downloadManager;
    /**
     * The id of the next download the app queues (the download manager counts from 0).
     */
    private long nextDownload;
    /**
     * The start id of the next intent the game service is started with.
     */
    private int nextStart = 1;
    /**
     * Once true, no intents are fed to the service and stop does not destroy it a second time.
     */
    private boolean serviceDestroyed;

    public AppHost() {
        // Granted before anything runs, so no code path waits on a permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        service = Robolectric.buildService(FlavorGameService.class).create();
        // The binder from a single onBind call is handed to every bindService call for this
        // component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FlavorGameService.class),
                service.get().onBind(new Intent(app, FlavorGameService.class)));
        downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        MainLooper.device = this::turn;
        // The flag is static and may be left set by an earlier test, so it starts cleared.
        HostActivityShadow.taskRemoved = false;
    }

    /**
     * What the device does at each turn of the main looper.
     */
    private void turn() {
        // The order matters: uncover first, so the service check counts only screens still up, and
        // draw last, on the screen left on top.
        uncover();
        startOrEndService();
        download();
        draw();
    }

    /**
     * The game service gets each intent it is started with (by the app or by a pending intent of its
     * notification), and is started again by it when it had stopped itself (this host keeps one service,
     * so Robolectric's record of the stop is cleared); once it has stopped itself and no screen binds it
     * any more (a screen binds it while started), it is destroyed.
     */
    private void startOrEndService() {
        // All queued start intents are drained in one turn; intents for other services are taken
        // off the queue and skipped.
        for (Intent started; !serviceDestroyed && (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(FlavorGameService.class.getName())) {
                // The shadow's private selfStopped field is cleared by reflection, so
                // isStoppedBySelf reports only a stop made after this start.
                ReflectionHelpers.setField(shadowOf(service.get()), "selfStopped", false);
                // Start ids count 1, 2, 3 and so on across the test, as the system numbers them.
                service.withIntent(started).startCommand(0, nextStart++);
            }
        }
        // A service that stopped itself is destroyed only once no screen is at least STARTED.
        if (!serviceDestroyed && shadowOf(service.get()).isStoppedBySelf() && screens.stream().noneMatch(screen ->
                ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))) {
            serviceDestroyed = true;
            service.destroy();
        }
    }

    /**
     * The screen on top is drawn again once a view on it has changed, as the display's frames do
     * (the table's slider reports its bet as it draws).
     */
    private void draw() {
        View window = screens.isEmpty() ? null : top().getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a window that has not been laid
        // out is skipped.
        if (window != null && window.isDirty() && window.getWidth() > 0 && window.getHeight() > 0) {
            // The bitmap is thrown away; the draw pass runs only for its side effects on the
            // views.
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * The download manager's part: the next download the app queued is fetched into its destination,
     * marked done (or failed) and its completion broadcast sent, once the app listens for that
     * broadcast (it registers its receiver on a thread of its own).
     */
    private void download() {
        // Downloads are served strictly in id order, one per turn; nextDownload names the one
        // awaited.
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, nextDownload);
        DownloadManager.Request request;
        // The request record is read, and later updated, while holding the ShadowDownloadManager
        // class lock.
        synchronized (ShadowDownloadManager.class) {
            request = shadowOf(downloadManager).getRequest(nextDownload);
        }
        // Until the request is queued and a receiver is listening, nothing changes, so the same id
        // is tried again next turn.
        if (request == null || !shadowOf(app).hasReceiverForIntent(done)) {
            return;
        }
        ShadowDownloadManager.ShadowRequest queued = shadowOf(request);
        File destination = new File(queued.getDestination().getPath());
        boolean fetched;
        try (InputStream body = new URL(queued.getUri().toString()).openStream()) {
            // Parent folders are created first so the copy has a place to write; REPLACE_EXISTING
            // overwrites an earlier file.
            destination.getParentFile().mkdirs();
            Files.copy(body, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            fetched = true;
        } catch (IOException e) {
            fetched = false;
        }
        synchronized (ShadowDownloadManager.class) {
            queued.setStatus(fetched ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_FAILED);
            // On failure, File.length gives 0 for a missing file, so the sizes reflect whatever
            // actually landed.
            queued.setTotalSize(destination.length());
            queued.setBytesSoFar(destination.length());
        }
        nextDownload++;
        // The broadcast comes after the status update, so a receiver querying the download sees
        // its final state.
        app.sendBroadcast(done);
    }

    public FlavorGameService getService() {
        return service.get();
    }

    public Activity launch() {
        // The launcher becomes the first screen on the stack.
        return show(Robolectric.buildActivity(LauncherActivity.class));
    }

    /**
     * Waits for the next activity the app starts and brings it up.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Class<T> expected) {
        // A one-slot array lets the lambda hand the matching intent out.
        Intent[] started = new Intent[1];
        MainLooper.waitFor(expected.getSimpleName(), () -> {
            // getNextStartedActivity consumes each intent, so started activities of other classes
            // are dropped while waiting.
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && expected.getName().equals(intent.getComponent().getClassName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        ActivityController<? extends Activity> running = running(started[0]);
        // An activity already up under a single-task or single-top launch mode gets the intent;
        // otherwise a new controller is built with it and shown.
        return running != null ? (T) bringBack(running, started[0]) : show(Robolectric.buildActivity(expected, started[0]));
    }

    /**
     * The player leaves the app (Home): the screen on top is paused and stopped.
     */
    public void home() {
        // The screen stays on the stack, stopped, so a later bringBack restarts it.
        screens.peek().pause().stop();
    }

    /**
     * The player turns the device (qualifiers as RuntimeEnvironment.setQualifiers takes them): the
     * screen on top, which does not handle the change itself, is recreated with its saved state, and
     * shown.
     */
    public Activity rotate(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        // A new activity instance is returned; the old reference is no longer valid.
        return screens.peek().configurationChange().visible().get();
    }

    /**
     * The activity of the intent when its launch mode is singleTask and it is up, or singleTop and it
     * is on top, else null.
     */
    private ActivityController<? extends Activity> running(Intent intent) {
        int launchMode;
        try {
            launchMode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown component fails the test, since every started activity must be declared.
            throw new IllegalStateException(e);
        }
        if (launchMode != ActivityInfo.LAUNCH_SINGLE_TASK && launchMode != ActivityInfo.LAUNCH_SINGLE_TOP) {
            return null;
        }
        // Single-top looks only at the top screen, while single-task searches the whole stack.
        // Finishing screens never match.
        return screens.stream().limit(launchMode == ActivityInfo.LAUNCH_SINGLE_TOP ? 1 : screens.size())
                .filter(screen -> !screen.get().isFinishing() && screen.get().getComponentName().equals(intent.getComponent()))
                .findFirst().orElse(null);
    }

    /**
     * A single-task (or single-top) activity takes the intent: those over it are finished, it comes
     * back (restarted when it was stopped) and gets onNewIntent before it resumes; then those over it
     * are stopped (when they were showing) and destroyed.
     */
    private Activity bringBack(ActivityController<? extends Activity> screen, Intent intent) {
        // The top screen is paused only if it was resumed; after home it is already stopped.
        boolean shown = ((LifecycleOwner) screens.peek().get()).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
        if (shown) {
            screens.peek().pause();
        }
        List<ActivityController<? extends Activity>> over = new ArrayList<>();
        // Screens above the target are finished and kept for teardown after the target resumes, as
        // on a device.
        while (screens.peek() != screen) {
            ActivityController<? extends Activity> finished = screens.pop();
            finished.get().finish();
            over.add(finished);
        }
        // A restart is needed when the target was stopped, either under other screens or after
        // home. For example, if the target is itself the resumed top, it is only paused, then
        // given newIntent and resumed.
        if (!shown || !over.isEmpty()) {
            screen.restart();
        }
        screen.newIntent(intent).resume();
        for (ActivityController<? extends Activity> finished : over) {
            (shown ? finished.stop() : finished).destroy();
        }
        return screen.get();
    }

    /**
     * The activity comes up over the one on top, which is paused first, then stopped, and destroyed
     * when it has finished.
     */
    private <T extends Activity> T show(ActivityController<T> controller) {
        ActivityController<? extends Activity> left = screens.peek();
        if (left != null) {
            // The old screen pauses before the new one is set up, which runs it through create,
            // start and resume.
            left.pause();
        }
        controller.setup();
        screens.push(controller);
        if (left != null) {
            // Stopping comes after the new screen resumes, matching the platform's order; a screen
            // that finished while starting this one is destroyed and dropped.
            left.stop();
            if (left.get().isFinishing()) {
                left.destroy();
                screens.remove(left);
            }
        }
        return controller.get();
    }

    /**
     * Finished activities under the top one are destroyed; a finished one on top goes, and the one under
     * it comes back; the last one goes when it starts no other. When one has removed its task, all are
     * finished.
     */
    private void uncover() {
        if (HostActivityShadow.taskRemoved) {
            HostActivityShadow.taskRemoved = false;
            // Every screen is marked finishing, and the steps below then tear them all down.
            screens.forEach(screen -> screen.get().finish());
        }
        // The loop runs over an array copy because screens are removed from the deque during it.
        for (ActivityController<? extends Activity> screen : screens.toArray(new ActivityController<?>[0])) {
            if (screen != screens.peek() && screen.get().isFinishing()) {
                screen.destroy();
                screens.remove(screen);
            }
        }
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            // Each finished top is torn down and the one under it restarted and resumed, repeating
            // while tops keep finishing.
            screens.pop().pause().stop().destroy();
            screens.peek().restart().resume();
        }
        // peekNextStartedActivity does not consume the intent, so a last screen that has started
        // another stays until next brings that one up, and show then destroys it.
        if (screens.size() == 1 && top().isFinishing() && shadowOf(app).peekNextStartedActivity() == null) {
            screens.pop().pause().stop().destroy();
        }
    }

    /**
     * The screen on top.
     */
    public Activity top() {
        // Call only while a screen is up; on an empty stack peek returns null.
        return screens.peek().get();
    }

    public void settle(int millis) {
        // The do-while runs at least one turn even for 0 milliseconds.
        long end = System.currentTimeMillis() + millis;
        do {
            turn();
            // idle runs the tasks posted to the main looper; the sleep lets background threads
            // such as picture or network loads make progress between turns.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    public DialogFragment dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        // Only the activity's top-level fragments are searched; the first instance of the type
        // wins, and null means none is attached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /**
     * The texts a player sees on the screen, one line each.
     */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        // GONE and INVISIBLE both hide a whole subtree; alpha is not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A view's own text comes before its children's, in depth-first layout order.
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /**
     * The app ends: its screens, the one on top first, and its game service are destroyed.
     */
    public void stop() {
        // The device hook is replaced with a no-op first, so no device turn can act on screens
        // while they are being torn down.
        MainLooper.device = () -> {
        };
        while (!screens.isEmpty()) {
            ActivityController<? extends Activity> screen = screens.pop();
            Lifecycle.State state = ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState();
            // Each screen steps down only from the state it is in: a resumed one is paused, a
            // started one stopped, and every one destroyed.
            if (state == Lifecycle.State.RESUMED) {
                screen.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                screen.stop();
            }
            screen.destroy();
        }
        // A service already destroyed by startOrEndService is not destroyed again.
        if (!serviceDestroyed) {
            service.destroy();
        }
    }
}
