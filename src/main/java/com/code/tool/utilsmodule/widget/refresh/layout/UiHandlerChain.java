/*
 * Keeps refresh UI handlers in a singly linked list and forwards each UI event to them in the
 * order they were added. The head node can hold no handler, which stands for an empty chain. add
 * appends at the tail unless the same instance is already present. remove unlinks matches and
 * returns the head the caller must keep from then on, because removing the first node changes
 * which node is the head. Each event method walks the list from the node it is called on.
 */
package com.code.tool.utilsmodule.widget.refresh.layout;

import com.code.tool.utilsmodule.widget.refresh.indicator.RefreshIndicator;

/**
 * Process the RefreshUiHandler status in a link
 * 处理RefreshUiHandler状态的链表
 */
class UiHandlerChain implements RefreshUiHandler {

    private RefreshUiHandler handler;

    private UiHandlerChain next;

    /**
     * Matches by reference, not equals(), and a node with no handler never matches.
     */
    private boolean contains(RefreshUiHandler refreshUiHandler) {
        return handler != null && handler == refreshUiHandler;
    }

    private UiHandlerChain() {
    }

    public boolean hasHandler() {
        return handler != null;
    }

    private RefreshUiHandler getHandler() {
        return handler;
    }

    /**
     * Null arguments are ignored. An empty head is filled in place, so a chain from create() gains
     * no extra node for its first handler.
     */
    public static void add(UiHandlerChain uiHandlerHolder, RefreshUiHandler refreshUiHandler) {
        if (refreshUiHandler == null) {
            return;
        }
        if (uiHandlerHolder == null) {
            return;
        }
        if (uiHandlerHolder.handler == null) {
            uiHandlerHolder.handler = refreshUiHandler;
        } else {
            UiHandlerChain current = uiHandlerHolder;
            while (true) {
                // Stops if the instance is already in the chain, so a handler added twice is still
                // notified only once per event.
                if (current.contains(refreshUiHandler)) {
                    break;
                }
                if (current.next == null) {
                    UiHandlerChain longHandlerHolder = new UiHandlerChain();
                    longHandlerHolder.handler = refreshUiHandler;
                    current.next = longHandlerHolder;
                    break;
                }
                current = current.next;
            }
        }
    }

    public static UiHandlerChain create() {
        return new UiHandlerChain();
    }

    /**
     * Every node whose handler is the same instance is unlinked, and detached nodes get their next
     * cleared. For example, removing A from A->B returns B as the new head.
     */
    public static UiHandlerChain remove(UiHandlerChain uiHandlerHolder, RefreshUiHandler uiHandler) {
        if (uiHandlerHolder == null || uiHandler == null || uiHandlerHolder.handler == null) {
            return uiHandlerHolder;
        }

        UiHandlerChain pre = null;
        UiHandlerChain current = uiHandlerHolder;
        UiHandlerChain retHolder = uiHandlerHolder;
        while (true) {
            if (current.contains(uiHandler)) {
                // start remove current
                if (pre == null) {
                    // Removing the head node moves the head to its successor, and that successor
                    // becomes the value returned.
                    retHolder = current.next;
                    current.next = null;
                    current = retHolder;
                } else {
                    pre.next = current.next;
                    current.next = null;
                    current = pre.next;
                }
            } else {
                pre = current;
                current = current.next;
            }

            if (current == null) {
                break;
            }
        }

        // If every node was removed, a fresh empty node is returned so callers never end up
        // holding null.
        if (retHolder == null) {
            retHolder = new UiHandlerChain();
        }

        return retHolder;
    }

    /**
     * The do-while visits this node before testing next, so an empty head is stepped over and the
     * walk still reaches the end.
     */
    @Override
    public void onUIReset(final PtrFrameLayout frame) {
        UiHandlerChain current = this;
        do {
            RefreshUiHandler uiHandler = current.getHandler();
            if (uiHandler != null) {
                uiHandler.onUIReset(frame);
            }
        } while ((current = current.next) != null);
    }

    @Override
    public void onUIRefreshPrepare(final PtrFrameLayout frame) {
        // Returns early when the head has no handler. That only happens in an empty chain, so no
        // handler is skipped.
        if (!hasHandler()) {
            return;
        }
        UiHandlerChain current = this;
        do {
            RefreshUiHandler uiHandler = current.getHandler();
            if (uiHandler != null) {
                uiHandler.onUIRefreshPrepare(frame);
            }
        } while ((current = current.next) != null);
    }

    @Override
    public void onUIRefreshBegin(final PtrFrameLayout frame) {
        UiHandlerChain current = this;
        do {
            RefreshUiHandler uiHandler = current.getHandler();
            if (uiHandler != null) {
                uiHandler.onUIRefreshBegin(frame);
            }
        } while ((current = current.next) != null);
    }

    @Override
    public void onUIRefreshComplete(final PtrFrameLayout frame) {
        UiHandlerChain current = this;
        do {
            RefreshUiHandler uiHandler = current.getHandler();
            if (uiHandler != null) {
                uiHandler.onUIRefreshComplete(frame);
            }
        } while ((current = current.next) != null);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, RefreshIndicator ptrIndicator) {
        UiHandlerChain current = this;
        do {
            RefreshUiHandler uiHandler = current.getHandler();
            if (uiHandler != null) {
                uiHandler.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
            }
        } while ((current = current.next) != null);
    }
}
