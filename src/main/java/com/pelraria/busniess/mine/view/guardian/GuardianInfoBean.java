/*
 * Holds a guardian summary: a description, a list of guardians, a separate top entry and a total
 * count kept as a string. It is a plain serializable holder with no checks, so getGuardians and
 * getTopOne return null until set.
 */
package com.pelraria.busniess.mine.view.guardian;

import java.io.Serializable;
import java.util.List;

public class GuardianInfoBean implements Serializable {
    private String guardianDesc;
    private List<GuardianBean> guardians;
    private GuardianBean topOne;
    private String totalNum;

    public String getGuardianDesc() {
        return this.guardianDesc;
    }

    public List<GuardianBean> getGuardians() {
        return this.guardians;
    }

    public GuardianBean getTopOne() {
        return this.topOne;
    }

    public String getTotalNum() {
        return this.totalNum;
    }

    public void setGuardianDesc(String guardianDesc) {
        this.guardianDesc = guardianDesc;
    }

    public void setGuardians(List<GuardianBean> list) {
        this.guardians = list;
    }

    public void setTopOne(GuardianBean guardianBean) {
        this.topOne = guardianBean;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
