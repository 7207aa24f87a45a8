package app.ads.session;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Utility class that tracks app foreground / background state
 */
public class AppSessionTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Session listener that allows foreground / background session tracking
     */
    public interface SessionListener {
        void onForeground();

        void onBackground();
    }

    private static final long BACKGROUND_DELAY_MS = 600L;

    private boolean foreground = false;
    private boolean paused = true;
    /**
     * The no-argument Handler needs a Looper on the thread that creates the tracker.
     */
    private Handler handler = new Handler();
    /**
     * Copy-on-write allows listeners to unregister from inside a callback during iteration.
     */
    private List<SessionListener> listeners = new CopyOnWriteArrayList<>();
    private Runnable pendingBackground;
    private Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        paused = false;
        // Read before foreground is set, so moving between activities never fires onForeground a
        // second time.
        boolean wasBackground = !foreground;
        foreground = true;

        if (pendingBackground != null) {
            handler.removeCallbacks(pendingBackground);
        }

        if (wasBackground) {
            for (SessionListener listener : listeners) {
                // Exceptions from one listener are caught so the others still get notified.
                try {
                    listener.onForeground();
                } catch (Exception ignored) {
                    ignored.getMessage();
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        // Replaces any earlier pending check, so the 600 ms count starts from the latest pause.
        if (pendingBackground != null) {
            handler.removeCallbacks(pendingBackground);
        }

        // Report background only if no activity resumes within the delay
        handler.postDelayed(pendingBackground = new Runnable() {
            @Override
            public void run() {
                // paused is false again if any activity resumed meanwhile, and the foreground
                // check keeps onBackground from firing twice.
                if (foreground && paused) {
                    foreground = false;
                    for (SessionListener listener : listeners) {
                        try {
                            listener.onBackground();
                        } catch (Exception ignored) {
                            ignored.getMessage();
                        }
                    }
                }
            }
        }, BACKGROUND_DELAY_MS);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Constructor
     *
     * @param app Application instance
     */
    public AppSessionTracker(Application app) {
        registerCallbacks(app);
    }

    private void registerCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Adds a listener that will be called when app moves to foreground or background
     *
     * @param listener SessionListener instance
     */
    public void addListener(SessionListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes a listener that will be called when app moves to foreground or background
     *
     * @param listener SessionListener instance
     */
    public void removeListener(SessionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Checks if app is in background
     *
     * @return True when app is in background, false otherwise
     */
    public boolean isBackground() {
        // Lags the real state by up to 600 ms after the last pause.
        return !foreground;
    }

    /**
     * Checks if app is in foreground
     *
     * @return True when app is in foreground, false otherwise
     */
    public boolean isForeground() {
        return foreground;
    }

    /**
     * Returns current activity
     *
     * @return Current activity instance
     */
    public @Nullable Activity getCurrentActivity() {
        // Holds the last resumed activity even after it pauses; null before any resume.
        return currentActivity;
    }
}
