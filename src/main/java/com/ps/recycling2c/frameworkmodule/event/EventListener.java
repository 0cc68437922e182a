/*
 * Callback contract through which EventBusHelper passes each EventMessage on to its listeners.
 */
package com.ps.recycling2c.frameworkmodule.event;

import com.code.tool.utilsmodule.util.event.EventMessage;

public interface EventListener {
    public void onEvent(EventMessage message);
}
