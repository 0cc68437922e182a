/*
 * Request fields holding string coordinates plus an area code and area name.
 */
package com.ps.recycling2c.bean.req;

/**
 * FileName: QueryAreaIsOpenReq
 */
public class QueryAreaIsOpenReq {
    public String longitude ;
    public String latitude ;
    public String areaCode ;
    public String areaName ;
}
