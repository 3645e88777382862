// Stand-in for AndroidEventBus' EventBus (library not served): delivers a posted event, on the
// main thread, to every registered method whose @Subscriber tag matches and whose one parameter
// accepts the event.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();

    /**
     * Subscribers are held strongly until unregister, unlike AndroidEventBus, which keeps them
     * through weak references.
     */
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1) {
                    continue;
                }
                method.setAccessible(true);
                Subscription subscription = new Subscription(subscriber, method, annotation.tag());
                if (!subscriptions.contains(subscription)) {
                    subscriptions.add(subscription);
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        for (Subscription subscription : subscriptions) {
            if (subscription.subscriber == subscriber) {
                subscriptions.remove(subscription);
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, final String tag) {
        final List<Subscription> targets = new ArrayList<>();
        for (Subscription subscription : subscriptions) {
            if (subscription.tag.equals(tag) && subscription.accepts(event)) {
                targets.add(subscription);
            }
        }
        Runnable deliver = () -> {
            for (Subscription subscription : targets) {
                if (subscriptions.contains(subscription)) {
                    subscription.invoke(event);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;

        Subscription(Object subscriber, Method method, String tag) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
        }

        boolean accepts(Object event) {
            return event != null && box(method.getParameterTypes()[0]).isInstance(event);
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        }

        private static Class<?> box(Class<?> type) {
            if (!type.isPrimitive()) return type;
            if (type == int.class) return Integer.class;
            if (type == boolean.class) return Boolean.class;
            if (type == long.class) return Long.class;
            if (type == double.class) return Double.class;
            if (type == float.class) return Float.class;
            if (type == short.class) return Short.class;
            if (type == byte.class) return Byte.class;
            return Character.class;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Subscription)) return false;
            Subscription other = (Subscription) o;
            return other.subscriber == subscriber && other.method.equals(method) && other.tag.equals(tag);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(subscriber) * 31 + method.hashCode();
        }
    }
}
