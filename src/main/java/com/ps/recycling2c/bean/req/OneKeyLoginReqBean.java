/*
 * One-tap login request built from an auth token, a city and coordinates; the constructor fills
 * every other field with a fixed value.
 */
package com.ps.recycling2c.bean.req;

/**
 * 一键登陆
 */
public class OneKeyLoginReqBean {

	public OneKeyLoginReqBean(String authToken, String cityName, String longitude, String latitude) {
		this.authToken = authToken;
		this.cityName = cityName;
		this.longitude = longitude;
		this.latitude = latitude;
		// Sets a fixed client name and an empty invite code, and uses the same Android channel tag
		// for both login and registration.
		this.clientName = "C端APP";
		this.inviteCode = "";
		this.loginChannel = "app_android";
		this.registerChannel = "app_android";
	}

	private String authToken;

	/**
	 * 城市地区
	 */
	private String cityName;
	/**
	 * 经度
	 */
	private String longitude;
	/**
	 * 纬度
	 */
	private String latitude;

	/**
	 * 客户端名称
	 */
	private String clientName;
	/**
	 * 邀请码
	 */
	private String inviteCode;
	/**
	 * 登录渠道
	 */
	private String loginChannel;
	/**
	 * 注册渠道
	 */
	private String registerChannel;


}
