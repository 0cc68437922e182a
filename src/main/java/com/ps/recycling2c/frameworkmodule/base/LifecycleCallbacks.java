/*
 * Lifecycle hook interface with start, stop, pause and destroy notifications.
 */
package com.ps.recycling2c.frameworkmodule.base;

public interface LifecycleCallbacks {

    void onStart2();

    void onStop();

    void onPause2();

    void onDestroy2();

}
