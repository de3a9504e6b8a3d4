/*
 * Holds the first-recharge offer as a Serializable bean: a list of Reward entries, one Gold
 * package and the last payment text, each with a getter and setter. Reward and Gold are
 * Serializable themselves, so writing the whole offer reaches into them. rewardList also needs a
 * serializable List implementation, such as ArrayList, for that to work. There are no name
 * annotations, and last_payment keeps its underscore form in both the field and its accessors.
 */
package com.pelraria.busniess.charge.info;

import java.io.Serializable;
import java.util.List;

/**
 * The first-recharge offer: the rewards it brings (gold, head frame or gift, by type), the package
 * to buy (gold) and how the user paid last time.
 */
public class FirstChargeRewardInfo implements Serializable {

    /**
     * Stays null until it is set, so readers should check it before iterating.
     */
    private List<Reward> rewardList;

    private Gold gold;

    /**
     * This is text, not an enum or number, and nothing here validates it.
     */
    private String last_payment;

    public List<Reward> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<Reward> rewardList) {
        this.rewardList = rewardList;
    }

    public Gold getGold() {
        return gold;
    }

    public void setGold(Gold gold) {
        this.gold = gold;
    }

    /**
     * The accessor keeps the underscore, so bean-style tools see the property as last_payment.
     */
    public String getLast_payment() {
        return last_payment;
    }

    public void setLast_payment(String last_payment) {
        this.last_payment = last_payment;
    }

    public static class Reward implements Serializable {
        /**
         * type is a text code that decides what kind of reward an entry is. Nothing here checks it
         * against the known kinds.
         */
        private String type;
        /**
         * Counts are kept as text. Arithmetic needs parsing, which throws NumberFormatException on
         * empty or non-numeric text.
         */
        private String num;
        private String icon;
        /**
         * strategyId and giftId are separate ids held side by side. Either may be null, depending
         * on the reward's type.
         */
        private String strategyId;
        private String giftId;
        private String name;
        private String desc;
        /**
         * expire is stored as text exactly as given and is never parsed here.
         */
        private String expire;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getStrategyId() {
            return strategyId;
        }

        public void setStrategyId(String strategyId) {
            this.strategyId = strategyId;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }
    }

    /**
     * The package the offer sells; chargeValue is the offer's first-recharge price text.
     */
    public static class Gold implements Serializable {
        private String id;
        private String type;
        /**
         * Both price and amount are text, so comparing or summing them needs parsing first.
         */
        private String price;
        private String amount;
        private String gift;
        /**
         * appleId and huaweiId are kept beside id as separate strings and are not derived from it.
         */
        private String appleId;
        private String huaweiId;
        /**
         * chargeValue is independent of price; setting one does not change the other.
         */
        private String chargeValue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public String getAppleId() {
            return appleId;
        }

        public void setAppleId(String appleId) {
            this.appleId = appleId;
        }

        public String getHuaweiId() {
            return huaweiId;
        }

        public void setHuaweiId(String huaweiId) {
            this.huaweiId = huaweiId;
        }

        public String getChargeValue() {
            return chargeValue;
        }

        public void setChargeValue(String chargeValue) {
            this.chargeValue = chargeValue;
        }
    }
}
