/*
 * Holds one purchasable pack: its commodity identifiers, names, tag, pay type, price-related
 * strings and the list of Tools it contains. Every field is read and written only through plain
 * getters and setters with no checks, so null or unset strings and a null tools list pass through
 * unchanged. Because it is Serializable, it can be written whole with Java serialization, which
 * needs each Tools element to be Serializable too, as it is.
 */
package com.pelraria.busniess.airdrops.bean;

import java.io.Serializable;
import java.util.List;

public class AirdropsBean implements Serializable {

    private String appleProductId;
    /**
     * The prices and the discount are kept as strings, and no field here is parsed or computed.
     */
    private String cPrice;
    private String commodityId;
    private String commodityName;
    private String dPrice;
    private String discount;
    private String pack_name;
    private String pack_tag;
    private String payType;
    private String price;

    /**
     * setTools stores the reference it is given, so the caller's list is what this field holds.
     */
    private List<Tools> tools;

    public String getAppleProductId() {
        return appleProductId;
    }

    public String getCPrice() {
        return cPrice;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getDPrice() {
        return dPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPack_name() {
        return pack_name;
    }

    public String getPack_tag() {
        return pack_tag;
    }

    public String getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public List<Tools> getTools() {
        return tools;
    }

    public void setAppleProductId(String appleProductId) {
        this.appleProductId = appleProductId;
    }

    public void setCPrice(String cPrice) {
        this.cPrice = cPrice;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setDPrice(String dPrice) {
        this.dPrice = dPrice;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public void setPack_tag(String pack_tag) {
        this.pack_tag = pack_tag;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTools(List<Tools> tools) {
        this.tools = tools;
    }
}
