/*
 * Request holding one card number, set at construction and read through its getter.
 */
package com.ps.recycling2c.bean.req;

public class UnBindWdfResidentCardReq  {

    private String cardNo;


    public UnBindWdfResidentCardReq(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return this.cardNo;
    }


}
