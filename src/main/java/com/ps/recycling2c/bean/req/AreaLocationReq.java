/*
 * Mutable map-area query state. It holds the parent area's identity and type, the zoom level, the
 * current and previous coordinates and a moved flag. A zoom-direction marker takes its values from
 * the nested SpringWasherType constants.
 */
package com.ps.recycling2c.bean.req;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class AreaLocationReq {
	/**
	 * 上级区域Code
	 */
	public String parentAreaCode = "";
	/**
	 * 上级区域名称
	 */
	public String parentAreaName = "";
	/**
	 * 地图级别
	 */
	public int parentAreaType = 0;
	/**
	 * 地图的缩放级别
	 */
	public int zoom = 0;
	/**
	 * 当前纬度
	 */
	public double latitude = 0;
	/**
	 * 当前经度
	 */
	public double longitude = 0;
	/**
	 * 上一次纬度
	 */
	public double oldLatitude = 0;
	/**
	 * 上一次经度
	 */
	public double oldLongitude = 0;

	/**
	 * 是否移动了地图
	 */
	public boolean isLocationChange = true;

	/**
	 * Source-retained annotation for parameters that holds int constants for the zoom direction;
	 * it does not exist at runtime.
	 */
	@Target({ElementType.PARAMETER})
	@Retention(RetentionPolicy.SOURCE)
	public @interface SpringWasherType {
		/**
		 * 正常, 无缩放
		 */
		int NORMAL = 0;
		/**
		 * 放大
		 */
		int ENLARGE = 1;
		/**
		 * 缩小
		 */
		int NARROW = 2;
	}

	/**
	 * Starts at NORMAL (0), meaning no zoom change.
	 */
	public int mSpringWasher = SpringWasherType.NORMAL;

	public AreaLocationReq() {

	}

	public AreaLocationReq(String parentAreaCode, String parentAreaName, int parentAreaType) {
		this.parentAreaCode = parentAreaCode;
		this.parentAreaName = parentAreaName;
		this.parentAreaType = parentAreaType;
	}
}
