/*
 * Serializable response that pairs an InsteadRubbishResp entry with a presence flag and two
 * integer codes, all behind plain getters and setters.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class InsteadRubbishShowResp implements Serializable {
    private InsteadRubbishResp rubbishServer;
    /**
     * Stored on its own instead of being computed from whether rubbishServer is null, so callers
     * read it directly.
     */
    private boolean hasRubbishServer;
    /**
     * The urgency and type codes default to 0 when they are not set.
     */
    private int rubbishUrgent;
    private int rubbishType;

    public InsteadRubbishResp getRubbishServer() {
        return rubbishServer;
    }

    public void setRubbishServer(InsteadRubbishResp rubbishServer) {
        this.rubbishServer = rubbishServer;
    }

    public boolean isHasRubbishServer() {
        return hasRubbishServer;
    }

    public void setHasRubbishServer(boolean hasRubbishServer) {
        this.hasRubbishServer = hasRubbishServer;
    }

    public int getRubbishUrgent() {
        return rubbishUrgent;
    }

    public void setRubbishUrgent(int rubbishUrgent) {
        this.rubbishUrgent = rubbishUrgent;
    }

    public int getRubbishType() {
        return rubbishType;
    }

    public void setRubbishType(int rubbishType) {
        this.rubbishType = rubbishType;
    }
}
