/*
 * Reflection-based publish/subscribe bus. register scans an object's class chain for one-parameter
 * @Subscribe methods and stores them under that object. post makes sure delivery runs on the main
 * thread, either at once or via a Handler. deliver copies the entries under the lock, then calls
 * each method whose parameter type accepts the event. Objects stay referenced by the map until
 * unregister is called.
 */
package cn.com.elrotor.composebase.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus: register() finds the object's {@link Subscribe} methods, post() hands the
 * event to each whose parameter type accepts it, on the main thread.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * Keyed by the subscriber's equals and hashCode; insertion order is the delivery order.
     */
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        // A second register is a no-op, so no object gets the same event twice from duplicate
        // entries.
        if (subscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        // Walks up the superclasses as well, so inherited @Subscribe methods are found too.
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                    // Lets methods that are private, or that belong to private classes, be
                    // invoked.
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            // Off the main thread the event is queued, so it arrives after post returns and in
            // order with other queued posts.
            mainHandler.post(() -> deliver(event));
        }
    }

    private void deliver(Object event) {
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (this) {
            // The copy lets handlers register or unregister during delivery without disturbing
            // this loop.
            targets = new ArrayList<>(subscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> target : targets) {
            for (Method method : target.getValue()) {
                // The containsKey check skips an object that an earlier handler unregistered
                // during this same delivery.
                if (method.getParameterTypes()[0].isInstance(event) && subscribers.containsKey(target.getKey())) {
                    try {
                        method.invoke(target.getKey(), event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        // A handler's exception is rethrown around its cause, so the remaining
                        // subscribers do not get this event.
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
