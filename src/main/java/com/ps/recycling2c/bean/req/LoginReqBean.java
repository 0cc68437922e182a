/*
 * SMS login request. The two-argument constructor sends only the phone and code, while the
 * six-argument one adds an invite code, a city and coordinates.
 */
package com.ps.recycling2c.bean.req;

public class LoginReqBean {
	/**
	 * 手机号
	 */
	public String phone;
	/**
	 * 验证码
	 */
	public String smsCode;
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
	 * 邀请码
	 */
	private String inviteCode;

	public LoginReqBean(String phone, String smsCode) {
		this.phone = phone;
		this.smsCode = smsCode;
	}

	/**
	 * Parameter order differs from field order: inviteCode comes third, and longitude comes before
	 * latitude.
	 */
	public LoginReqBean(String phone, String smsCode, String inviteCode, String cityName, String longitude, String latitude) {
		this.phone = phone;
		this.smsCode = smsCode;
		this.cityName = cityName;
		this.longitude = longitude;
		this.latitude = latitude;
		this.inviteCode = inviteCode;
	}


}
