/*
 * Carries one user's card data for chat as a Serializable bean: an accid, two label strings,
 * hobbies, a shared description, photo URL strings and skills. Fields start null and change only
 * through the setters, which accept any value without checks.
 */
package com.pelraria.busniess.im.bean;

import com.pelraria.busniess.mine.bean.UserSkillBean;

import java.io.Serializable;
import java.util.List;

public class ChatUserCardBean
implements Serializable {
    private String accid;
    private String hobbies;
    private String lab1;
    private String lab2;
    /**
     * Stored and returned by reference with no copy, so changes made to the list after
     * setPhotoUrls show through getPhotoUrls; the same holds for skills.
     */
    private List<String> photoUrls;
    private String sameDesc;
    private List<UserSkillBean> skills;

    public String getAccid() {
        return this.accid;
    }

    public String getHobbies() {
        return this.hobbies;
    }

    public String getLab1() {
        return this.lab1;
    }

    public String getLab2() {
        return this.lab2;
    }

    public List<String> getPhotoUrls() {
        return this.photoUrls;
    }

    public String getSameDesc() {
        return this.sameDesc;
    }

    public List<UserSkillBean> getSkills() {
        return this.skills;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public void setLab1(String lab1) {
        this.lab1 = lab1;
    }

    public void setLab2(String lab2) {
        this.lab2 = lab2;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public void setSameDesc(String sameDesc) {
        this.sameDesc = sameDesc;
    }

    public void setSkills(List<UserSkillBean> skills) {
        this.skills = skills;
    }
}
