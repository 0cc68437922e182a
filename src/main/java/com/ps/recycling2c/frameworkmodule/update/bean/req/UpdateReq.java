/*
 * Request parameter holding a single update-type code, fixed at construction; the class has no
 * getter or setter for it.
 */
package com.ps.recycling2c.frameworkmodule.update.bean.req;

/**
 * 更新接口请求参数集合
 */
public class UpdateReq {


	public static final int TYPE_APP_UPDATE = 1;
	public static final int TYPE_CONFIG_UPDATE = 2;
	public static final int TYPE_ALL_UPDATE = 3;//检测app和配置文件

	/**
	 * 更新类型标识
	 * type -- 1:appUpdate;
	 *         2:configFileUpdate
	 */
	private int type;

	/**
	 * Callers are expected to pass one of the TYPE_ constants; any other int is stored as given.
	 */
	public UpdateReq(int type) {
		this.type = type;
	}
}
