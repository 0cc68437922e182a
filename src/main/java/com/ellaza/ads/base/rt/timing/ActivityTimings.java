/*
 * Mutable holder of timestamps, where -1 marks a stage not yet recorded; check for it before
 * computing a duration.
 */
package com.ellaza.ads.base.rt.timing;

/**
 * When the last ad activity went through create, resume and destroy; -1 until recorded.
 */
public final class ActivityTimings {
    public long createStartTime = -1;
    public long createEndTime = -1;
    public long resumeStartTime = -1;
    public long resumeEndTime = -1;
    public long destroyEndTime = -1;
}
