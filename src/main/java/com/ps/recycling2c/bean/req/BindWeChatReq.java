/*
 * Serializable WeChat binding request holding an int type plus an open id, a WeChat number and a
 * nickname, all set by the constructor.
 */
package com.ps.recycling2c.bean.req;

import java.io.Serializable;

public class BindWeChatReq implements Serializable {
	public BindWeChatReq(int type, String openId, String wxNumber, String nickName) {
		this.type = type;
		this.openId = openId;
		this.wxNumber = wxNumber;
		this.nickName = nickName;
	}
	public int type;
	public String openId;
	public String wxNumber;
	public String nickName;
}
