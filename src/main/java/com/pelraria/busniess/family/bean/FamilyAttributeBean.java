/*
 * Holds one attribute entry: a name, an int percent, an int type and a member count kept as text,
 * with plain getters and setters and Java serialization.
 */
package com.pelraria.busniess.family.bean;

import java.io.Serializable;

public class FamilyAttributeBean implements Serializable {
    private String itemName;
    /**
     * percent is stored as given with no range check, and it reads 0 until it is set.
     */
    private int percent;
    private int type;
    private String memberNumStr;

    public String getItemName() {
        return this.itemName;
    }

    public String getMemberNumStr() {
        return this.memberNumStr;
    }

    public int getPercent() {
        return this.percent;
    }

    public int getType() {
        return this.type;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMemberNumStr(String memberNumStr) {
        this.memberNumStr = memberNumStr;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setType(int type) {
        this.type = type;
    }
}
