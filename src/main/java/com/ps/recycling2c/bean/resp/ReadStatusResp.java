/*
 * Carries an int message count, which reads 0 both when there are none and when the field is
 * absent.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class ReadStatusResp implements Serializable {
    private int msgCount;

    public int getMsgCount() {
        return msgCount;
    }
}
