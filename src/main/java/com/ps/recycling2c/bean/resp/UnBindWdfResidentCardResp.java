/*
 * Has no fields, so parsing a reply into it discards the body's content.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class UnBindWdfResidentCardResp implements Serializable {
}
