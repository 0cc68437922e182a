package com.ps.recycling2c.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A Handler implementation that doesn't retain a strong reference
 * to a given callback and Runnable.
 */
public class SafeHandler {

    /**
     * One lock is shared by the head and every node, so all list edits are serialized. Being
     * reentrant, it lets findAndUnlink call unlink while holding it.
     */
    private Lock lock = new ReentrantLock();
    @VisibleForTesting
    final RunnableNode head = new RunnableNode(lock, null);
    private final WeakCallbackHandler handler;
    /**
     * This strong field keeps the callback alive as long as this SafeHandler. WeakCallbackHandler
     * holds it only weakly.
     */
    private final Handler.Callback callback;

    /**
     * Creates a handler without a callback.
     */
    public SafeHandler() {
        this.callback = null;
        this.handler = new WeakCallbackHandler();
    }

    /**
     * The Handler allow to pass a Callback that is wrapped with WeakReference.
     * @param callback to wrapped with WeakReference
     */
    public SafeHandler(@Nullable Handler.Callback callback) {
        this.callback = callback;
        this.handler = new WeakCallbackHandler(new WeakReference<>(callback));
    }

    /**
     * The Handler allow to pass a Looper.
     * @param looper to attach to the {@link WeakCallbackHandler}
     */
    public SafeHandler(@NonNull Looper looper) {
        this.callback = null;
        this.handler = new WeakCallbackHandler(looper);
    }

    /**
     * The Handler allow to pass a Looper and a Callback.
     * @param looper to attach to the {@link WeakCallbackHandler}
     * @param callback to wrapped with WeakReference
     */
    public SafeHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.callback = callback;
        this.handler = new WeakCallbackHandler(looper, new WeakReference<>(callback));
    }

    /***
     * All methods below here are the same as Handler except that
     * the Runnables are wrapped with {@link WeakRunnable}.
     */

    /**
     * @see Handler#post(Runnable)
     */
    public final boolean post(@NonNull Runnable action) {
        // The queue holds only the WeakRunnable. The list owned by this object holds the runnable
        // strongly until it runs or is removed.
        return handler.post(wrap(action));
    }

    /**
     * @see Handler#postAtTime(Runnable, long)
     */
    public final boolean postAtTime(@NonNull Runnable action, long uptimeMillis) {
        return handler.postAtTime(wrap(action), uptimeMillis);
    }

    /**
     * @see Handler#postAtTime(Runnable, Object, long)
     */
    public final boolean postAtTimeWithToken(Runnable action, Object token, long uptimeMillis) {
        return handler.postAtTime(wrap(action), token, uptimeMillis);
    }

    /**
     * @see Handler#postDelayed(Runnable, long)
     */
    public final boolean postDelayed(Runnable action, long delayMillis) {
        return handler.postDelayed(wrap(action), delayMillis);
    }

    /**
     * @see Handler#postAtFrontOfQueue(Runnable)
     */
    public final boolean postAtFrontOfQueue(Runnable action) {
        return handler.postAtFrontOfQueue(wrap(action));
    }

    /**
     * @see Handler#removeCallbacks(Runnable)
     */
    public final void removeCallbacks(Runnable action) {
        // Matching is by identity. Only the first match from head is removed, which is the most
        // recent post, so an action posted twice still has an older post queued.
        WeakRunnable weakRunnable = head.findAndUnlink(action);
        if (weakRunnable != null) {
            // The wrapper is what was queued, so the wrapper is what must be removed.
            handler.removeCallbacks(weakRunnable);
        }
    }

    /**
     * @see Handler#removeCallbacks(Runnable, Object)
     */
    public final void removeCallbacksWithToken(Runnable action, Object token) {
        // Same single, newest-first match as removeCallbacks.
        WeakRunnable weakRunnable = head.findAndUnlink(action);
        if (weakRunnable != null) {
            handler.removeCallbacks(weakRunnable, token);
        }
    }

    /***
     * All methods below here are the same as Handler.
     */

    /**
     * @see Handler#sendMessage(Message)
     */
    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    /**
     * @see Handler#sendEmptyMessage(int)
     */
    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    /**
     * @see Handler#sendEmptyMessageDelayed(int, long)
     */
    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * @see Handler#sendEmptyMessageAtTime(int, long)
     */
    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    /**
     * @see Handler#sendMessageDelayed(Message, long)
     */
    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * @see Handler#sendMessageAtTime(Message, long)
     */
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    /**
     * @see Handler#sendMessageAtFrontOfQueue(Message)
     */
    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * @see Handler#removeMessages(int)
     */
    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * @see Handler#removeMessages(int, Object)
     */
    public final void removeMessagesWithToken(int what, Object object) {
        handler.removeMessages(what, object);
    }

    /**
     * @see Handler#removeCallbacksAndMessages(Object)
     */
    public final void removeCallbacksAndMessages(Object token) {
        // Queued wrappers are removed, but their nodes stay linked. Those runnables stay strongly
        // held until this SafeHandler is collected or removeCallbacks unlinks them.
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * @see Handler#hasMessages(int)
     */
    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    /**
     * @see Handler#hasMessages(int, Object)
     */
    public final boolean hasMessagesWithToken(int what, Object object) {
        return handler.hasMessages(what, object);
    }

    /**
     * @see Handler#getLooper()
     */
    public final Looper getLooper() {
        return handler.getLooper();
    }

    /**
     * Each call makes a new node, so every post gets its own wrapper even for the same Runnable.
     */
    private WeakRunnable wrap(@NonNull Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        final RunnableNode node = new RunnableNode(lock, runnable);
        // Inserting right after head keeps the newest post first.
        head.insertAfter(node);
        return node.wrapper;
    }

    /**
     * Handler.Callback is wrapped with {@link WeakReference}
     */
    private static class WeakCallbackHandler extends Handler {

        private final WeakReference<Callback> callbackRef;

        /**
         * Default constructor associates this handler with the {@link Looper} for the
         * current thread.
         */
        WeakCallbackHandler() {
            // Uses the current thread's Looper. Handler throws if this thread has no Looper.
            this.callbackRef = null;
        }

        /**
         * Constructor accept a WeakReference of the {@link Callback}. The {@link Looper} will be
         * chosen automatically.
         * @param callbackRef a WeakReference of the {@link Callback}
         */
        WeakCallbackHandler(WeakReference<Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        /**
         * Use the provided {@link Looper} instead of the default one and not accept a callback.
         * @param looper to use the provided {@link Looper} instead of the default one
         */
        WeakCallbackHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        /**
         * Use the provided {@link Looper} instead of the default one.
         * @param looper to use the provided {@link Looper} instead of the default one
         * @param callbackRef a WeakReference of the {@link Callback}
         */
        WeakCallbackHandler(Looper looper, WeakReference<Callback> callbackRef) {
            super(looper);
            this.callbackRef = callbackRef;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            Callback callback;
            // With no callback, or one already collected, messages without a Runnable are dropped
            // silently.
            if(callbackRef == null ||
                    (callback = callbackRef.get()) == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }

    /**
     * wrap a Runnable with the weak reference
     */
    static class WeakRunnable implements Runnable {

        /**
         * Both references are weak so the queued message keeps neither the runnable nor its node
         * alive.
         */
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableNode> nodeRef;

        WeakRunnable(WeakReference<Runnable> runnableRef,
                     WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = this.runnableRef.get();
            RunnableNode node = this.nodeRef.get();

            // Unlink self from the list before running
            if(node != null) {
                // Unlinking first keeps the list from holding finished runnables. A
                // removeCallbacks made during run will then not find this entry.
                node.unlink();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * A Double linked list node which manage Runnables
     */
    static class RunnableNode {
        @NonNull
        final Runnable runnable;
        @NonNull
        final WeakRunnable wrapper;
        @Nullable
        RunnableNode prev;
        @Nullable
        RunnableNode next;
        @NonNull
        Lock lock;

        /**
         * Create a linked list node
         * @param runnable associate to object
         */
        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The wrapper refers to its node only weakly. The strong path to the runnable runs
            // only through the list.
            wrapper = new WeakRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Remove myself from the double linked list
         */
        public WeakRunnable unlink() {
                lock.lock();
                try {
                    if (this.prev != null) {
                        this.prev.next = this.next;
                    }
                    if (this.next != null) {
                        this.next.prev = this.prev;
                    }
                    this.prev = null;
                    this.next = null;
                    return wrapper;
                } finally {
                    lock.unlock();
                }
            }

        /**
         * Insert the provided node right after this node
         *
         * @param target the node to insert into the double linked list.
         */
        public void insertAfter(@NonNull RunnableNode target) {
            lock.lock();
            try {
                // Updates the old successor first so its prev points at target before target takes
                // its place.
                if (this.next != null) {
                    this.next.prev = target;
                }
                target.next = this.next;
                this.next = target;
                target.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Remove the runnable from the double linked list if found
         *
         * @param runnable search the runnable from head of this node
         * @return the wrapper of the found Runnable or null if not found
         */
        @Nullable
        public WeakRunnable findAndUnlink(Runnable runnable) {
            lock.lock();
            try {
                // Linear scan under the lock, starting after this node, which is the head sentinel
                // when called from SafeHandler.
                RunnableNode entry = this.next;
                while (entry != null) {
                    if (entry.runnable == runnable) {
                        return entry.unlink();
                    } else {
                        entry = entry.next;
                    }
                }
                return null;
            } finally {
                lock.unlock();
            }
        }
    }
}
