/*
 * Callbacks for a finished MP3 recording file, or an error status with its message.
 */
package com.ps.recycling2c.guide.audio;

import java.io.File;

public interface AudioRecordListener {
    void onFinish(File file);
    void onException(int errorStatus, String errorMsg);
}
