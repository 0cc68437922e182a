/*
 * Request carrying one scanned device id, set only through the constructor.
 */
package com.ps.recycling2c.bean.req;

/**
 * FileName: ScanToOpenDoorReq
 */
public class ScanToOpenDoorReq {

    private String scanDeviceId;

    public ScanToOpenDoorReq(String scanDeviceId) {
        this.scanDeviceId = scanDeviceId;
    }
}
