/*
 * Registered as activity lifecycle callbacks, it counts the activities that are started but not
 * yet stopped to detect when the whole app moves between foreground and background. It notifies
 * its listeners only on those transitions. It also keeps a weak reference to the most recently
 * resumed activity. Listeners sit in a copy-on-write list, so they can be added while a
 * notification loop runs.
 */
package cn.com.elrotor.composebase.foreground;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.com.elrotor.mobile.common.utils.SimpleActivityLifecycleCallbacks;

/** Tracks the resumed activity and tells its listeners when the app comes to or leaves the front. */
public class ForegroundManager extends SimpleActivityLifecycleCallbacks {
    private static final ForegroundManager INSTANCE = new ForegroundManager();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Weak, so the tracked activity can still be garbage-collected after it is destroyed.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private int startedCount;

    public static ForegroundManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public LifecycleOwner getLifecycleOwner() {
        // Returns the process lifecycle, which is separate from the counter kept here.
        return ProcessLifecycleOwner.get();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment notifies only on the 0→1 step. For example, starting A moves 0→1 and
        // notifies; starting B next moves 1→2 and does not.
        if (startedCount++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives for an activity whose
        // start was never counted. Only the 1→0 step notifies.
        if (startedCount > 0 && --startedCount == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one, because a newer activity
        // may already have replaced it on resume.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    /**
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    public interface Listener {
        default void onBecameForeground() {
        }

        default void onBecameBackground() {
        }

        default void onForeground() {
        }

        default void onBackground() {
        }
    }
}
