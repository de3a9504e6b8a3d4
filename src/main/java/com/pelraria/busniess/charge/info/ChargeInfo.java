package com.pelraria.busniess.charge.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One recharge package of the recommend list (Gson from the shop's "recommend" array): its id is
 * what an order is made for, price is in yuan and amount the gold it buys.
 */
public class ChargeInfo implements Serializable {

    private String id;

    private String type;

    private String price;

    private String amount;

    private Custom custom;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public Custom getCustom() {
        return custom;
    }

    /**
     * Texts the shop sets for a package: the gold shown instead of the amount, and a label.
     */
    public static class Custom implements Serializable {

        @SerializedName("amount_text")
        private String amountText;

        private String label;

        public String getAmountText() {
            return amountText;
        }

        public String getLabel() {
            return label;
        }
    }
}
