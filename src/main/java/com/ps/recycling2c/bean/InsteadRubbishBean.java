package com.ps.recycling2c.bean;

import com.ps.recycling2c.bean.resp.InsteadRubbishResp;

/**
 * The home page's copy of the pick-up service state; the same fields as InsteadRubbishResp.
 */
public class InsteadRubbishBean extends InsteadRubbishResp {
}
