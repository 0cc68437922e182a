/*
 * Holds the content's pull distance in pixels, the previous distance and the distance that
 * triggers a refresh. The layout writes each new position through setCurrentPos and reads the
 * derived checks to move its status on.
 */
package com.code.tool.utilsmodule.widget.refresh.indicator;

/**
 * Where the content of a pull-to-refresh layout is: how far it is pulled down, and how far it
 * must be pulled for a refresh.
 */
public class RefreshIndicator {

    private int currentPos;
    private int lastPos;
    private int offsetToRefresh;
    private boolean underTouch;

    public void setCurrentPos(int pos) {
        // Keeps the prior value for hasJustLeftStartPosition; e.g. 0 then 12 reports true, but a
        // following 20 does not, because lastPos is then 12.
        lastPos = currentPos;
        currentPos = pos;
    }

    public int getCurrentPosY() {
        return currentPos;
    }

    public void setOffsetToRefresh(int offset) {
        offsetToRefresh = offset;
    }

    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    public boolean isOverOffsetToRefresh() {
        // Reaching the offset exactly counts, so a header of 120 is armed at a pull of 120.
        return currentPos >= offsetToRefresh;
    }

    public boolean isInStartPosition() {
        return currentPos == 0;
    }

    public boolean hasJustLeftStartPosition() {
        return lastPos == 0 && currentPos != 0;
    }

    public void setUnderTouch(boolean underTouch) {
        this.underTouch = underTouch;
    }

    public boolean isUnderTouch() {
        return underTouch;
    }
}
