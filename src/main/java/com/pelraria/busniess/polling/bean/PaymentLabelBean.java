/*
 * Serializable holder for a payment label's site and type strings, with constants for site values
 * "1" to "3" and type values ALIPAY and WXPAY; the setters store any value without checking it
 * against them.
 */
package com.pelraria.busniess.polling.bean;

import java.io.Serializable;

public class PaymentLabelBean implements Serializable {

    public static final String SITE_1 = "1";
    public static final String SITE_2 = "2";
    public static final String SITE_3 = "3";

    public static final String TYPE_ALIPAY = "ALIPAY";
    public static final String TYPE_WXPAY = "WXPAY";

    private String site;// 位置

    private String type;


    public String getSite() {
        return site;
    }

    public String getType() {
        return type;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setType(String type) {
        this.type = type;
    }
}
