/*
 * Field-only request carrying one site code.
 */
package com.ps.recycling2c.bean.req;

public class MachineReq {
	public String siteCode;
}
