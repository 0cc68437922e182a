/*
 * Process-wide bridge between the default EventBus and a list of local listeners. The single
 * helper subscribes to EventMessage posts and passes each one to every non-null listener in the
 * order they were added. register must run before any message reaches listeners. unregister clears
 * and drops the list and detaches from the bus; a later addListener creates a new list.
 */
package com.ps.recycling2c.frameworkmodule.event;

import java.util.ArrayList;
import java.util.List;

import com.code.tool.utilsmodule.util.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class EventBusHelper {
    private static EventBusHelper instance;
    private List<EventListener> listeners = new ArrayList<>();

    private EventBusHelper() {

    }

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static EventBusHelper getInstance() {
        if (instance == null) {
            instance = new EventBusHelper();
        }
        return instance;
    }

    public void register() {
        // The isRegistered check stops repeat calls from registering twice; any failure is
        // printed, not rethrown.
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void unregister() {
        if (listeners != null) {
            listeners.clear();
        }
        // With the list set to null, dispatch returns at once until addListener creates a new
        // list.
        listeners = null;
        EventBus.getDefault().unregister(this);
    }

    public void addListener(EventListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Subscribe
    public void onHandleEventBus(EventMessage message) {
        if (listeners == null) {
            return;
        }
        for (EventListener listener : listeners) {
            if (null == listener) {
                continue;
            }
            listener.onEvent(message);
        }
    }
}
