/*
 * Forwards key and payload unchanged to EventPoster.post.
 */
package com.code.tool.utilsmodule.util.event;

/**
 * Posts a keyed event with a string payload on the EventBus.
 */
public class EventUtils {

    public static void post(String key, String data) {
        EventPoster.post(key, data);
    }
}
