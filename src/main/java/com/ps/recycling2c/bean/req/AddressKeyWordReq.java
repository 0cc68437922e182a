/*
 * Serializable keyword query with a name and an optional address code; the one-argument
 * constructor leaves addressCode null.
 */
package com.ps.recycling2c.bean.req;

import java.io.Serializable;

public class AddressKeyWordReq implements Serializable {
	public String name;
	public String addressCode;

	public AddressKeyWordReq(String name) {
		this.name = name;
	}

	public AddressKeyWordReq(String name, String addressCode) {
		this.addressCode = addressCode;
		this.name = name;
	}
}
