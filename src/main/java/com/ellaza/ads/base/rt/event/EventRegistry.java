/*
 * Combines a typed data holder with a process-wide publish/subscribe channel. Each instance
 * carries a data value and an optional Class tag that matchesType compares by identity. The static
 * side keeps one list of subscribers, and every event goes to all of them in registration order.
 */
package com.ellaza.ads.base.rt.event;

import com.ellaza.ads.base.rt.RuntimeScheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A typed piece of tracking data, and the SDK's event channel: processors post events, and the
 * request handler subscribed for the event's response receives them.
 */
public class EventRegistry<T> {
    /** Receives the events of one response. */
    public interface Subscriber {
        void onEvent(Event event);
    }

    /**
     * CopyOnWriteArrayList lets subscribers register or unregister during a dispatch. The loop
     * iterates over a snapshot, so such changes take effect from the next event.
     */
    private static final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public T data;
    private Class<?> type;

    public EventRegistry<T> ofType(Class<?> type) {
        this.type = type;
        return this;
    }

    public boolean matchesType(Class<?> type) {
        // Compares by identity: a subclass of the tag does not match, and an untagged instance
        // matches nothing, not even null.
        return this.type != null && this.type == type;
    }

    public static void register(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    public static void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    /** Delivers later, on the main thread. */
    public static void post(final Event event) {
        // Queues the dispatch on the main looper, so subscribers always run on the main thread no
        // matter which thread posts.
        RuntimeScheduler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(event);
            }
        });
    }

    /** Delivers now, on the calling thread. */
    public static void dispatch(Event event) {
        // Runs synchronously, so an exception thrown by one subscriber stops the remaining
        // subscribers from receiving this event.
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(event);
        }
    }
}
