/*
 * Resident-card binding request. The constructor sets a card number plus a province, city, area
 * and address. The getters only read these back, and no setters exist, so the values stay fixed
 * after construction.
 */
package com.ps.recycling2c.bean.req;

public class BindWdfResidentCardReq {
	private String cardNo;
	private String provinceName;
	private String cityName;
	private String areaName;
	private String address;

	public BindWdfResidentCardReq(String cardNo, String provinceName, String cityName, String areaName, String address) {
		this.cardNo = cardNo;
		this.provinceName = provinceName;
		this.cityName = cityName;
		this.areaName = areaName;
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCityName() {
		return cityName;
	}

	public String getProvinceName() {
		return provinceName;
	}
}
