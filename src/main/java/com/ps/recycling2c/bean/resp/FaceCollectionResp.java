/*
 * Empty response type with no fields or methods of its own.
 */
package com.ps.recycling2c.bean.resp;

public class FaceCollectionResp {
}
