/*
 * Turns a boolean into a switch code: true gives 2 and false gives 1.
 */
package com.ps.recycling2c.bean.req;

/**
 * FileName: SwitchReq
 */
public class SwitchReq {
    public int switchMark = 1;      //1关2开

    public SwitchReq(boolean mark) {
        if (mark) {
            switchMark = 2;
        } else {
            switchMark = 1;
        }
    }
}
