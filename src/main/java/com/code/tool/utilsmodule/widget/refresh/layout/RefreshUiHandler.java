/*
 * Receives a PtrFrameLayout's status changes and, from movePos, every step its content moves.
 */
package com.code.tool.utilsmodule.widget.refresh.layout;

import com.code.tool.utilsmodule.widget.refresh.indicator.RefreshIndicator;

/**
 * Follows the pull-to-refresh states of a {@link PtrFrameLayout}, e.g. to animate its header.
 */
public interface RefreshUiHandler {

    /**
     * The content is back at its start position.
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * The content left its start position and a refresh may follow.
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * Sent once the status is LOADING and before the layout's onRefreshBegin.
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * Sent from refreshComplete before the content starts back.
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * Sent after each real move, with status and indicator already updated.
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, RefreshIndicator ptrIndicator);
}
