package app.ads.lifecycle;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    private static final long BACKGROUND_DELAY_MS = 600L;

    private boolean foreground = false;
    private boolean paused = true;
    /**
     * Bound to the constructing thread's Looper, so construct this on a thread that has one.
     */
    private Handler handler = new Handler();
    /**
     * Copy-on-write lets listeners add or remove themselves while being notified.
     */
    private List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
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
        // Captured before foreground is set, so only the first resume after a background period
        // notifies listeners.
        boolean wasBackground = !foreground;
        foreground = true;

        if (pendingBackground != null) {
            handler.removeCallbacks(pendingBackground);
        }

        if (wasBackground) {
            for (ForegroundListener listener : listeners) {
                // Listener exceptions are swallowed so one failing listener cannot stop the rest.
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

        // At most one background check is pending, and each pause restarts the 600 ms wait.
        if (pendingBackground != null) {
            handler.removeCallbacks(pendingBackground);
        }

        // Report background only if no activity resumes within the delay
        handler.postDelayed(pendingBackground = new Runnable() {
            @Override
            public void run() {
                // A resume after posting clears paused, so switching activities within 600 ms
                // reports no background.
                if (foreground && paused) {
                    foreground = false;
                    for (ForegroundListener listener : listeners) {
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
    public AppForegroundTracker(Application app) {
        registerCallbacks(app);
    }

    private void registerCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Adds a listener that will be called when app moves to foreground or background
     *
     * @param listener ForegroundListener instance
     */
    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes a listener that will be called when app moves to foreground or background
     *
     * @param listener ForegroundListener instance
     */
    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    /**
     * Checks if app is in background
     *
     * @return True when app is in background, false otherwise
     */
    public boolean isBackground() {
        // Still returns false for up to 600 ms after the last pause.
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
        // Never cleared on pause or destroy; null only before the first resume.
        return currentActivity;
    }
}
