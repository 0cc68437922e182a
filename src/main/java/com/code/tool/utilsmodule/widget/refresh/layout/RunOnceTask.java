/*
 * Wraps a Runnable so that starting it calls run() only once: start moves it from idle to running,
 * further starts are ignored until finish() marks it done, and after that each start just replays
 * the callback until reset().
 */
package com.code.tool.utilsmodule.widget.refresh.layout;

/**
 * 一次性的任务包装
 */
public abstract class RunOnceTask implements Runnable {
    private static final byte STATE_IDLE = 0;
    private static final byte STATE_RUNNING = 1;
    private static final byte STATE_DONE = 2;
    private byte state = STATE_IDLE;
    private Runnable callback;

    public void start() {
        startWith(null);
    }

    /**
     * A null callback keeps any callback set earlier rather than clearing it.
     */
    public void startWith(Runnable callback) {
        if (callback != null) {
            this.callback = callback;
        }

        switch (state) {
            case STATE_IDLE:
                state = STATE_RUNNING;
                run();
                break;
            case STATE_RUNNING:
                break;
            case STATE_DONE:
                finish();
                break;
        }
    }

    public void reset() {
        this.state = STATE_IDLE;
    }

    /**
     * The callback runs before the state becomes done, so a start made from inside the callback
     * still sees running and is ignored.
     */
    public void finish() {
        if (callback != null) {
            callback.run();
        }
        state = STATE_DONE;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }
}
