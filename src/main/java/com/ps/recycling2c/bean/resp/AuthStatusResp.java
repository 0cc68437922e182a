package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

/**
 * Reply of the real-name status query; the screens read no field of it.
 */
public class AuthStatusResp implements Serializable {
}
