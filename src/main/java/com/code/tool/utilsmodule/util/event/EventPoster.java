/*
 * Wraps a key and optional data in an EventMessage and posts it on the default EventBus, either
 * plainly or as a sticky event.
 */
package com.code.tool.utilsmodule.util.event;

import android.support.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件通信Post
 */
public class EventPoster {

    public static void post(@NonNull String key) {
        EventBus.getDefault().post(new EventMessage(key, null));
    }

    public static void post(@NonNull String key, @NonNull Object data) {
        EventBus.getDefault().post(new EventMessage(key, data));
    }

    /**
     * EventBus keeps one sticky event per event class, so each sticky post here replaces the
     * previous one, whatever its key.
     */
    public static void postSticky(@NonNull String key, @NonNull Object data) {
        EventBus.getDefault().postSticky(new EventMessage(key, data));
    }

    public static void postSticky(@NonNull String key) {
        EventBus.getDefault().postSticky(new EventMessage(key, null));
    }

}
