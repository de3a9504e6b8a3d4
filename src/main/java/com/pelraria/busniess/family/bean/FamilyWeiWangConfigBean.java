/*
 * Serializable configuration holding currentFamily and currentPerson ints plus a list of
 * ConfigBean entries. Each entry carries a stage label, a status, family and person ints and an
 * AnimatorSet slot. Both levels are plain getter/setter holders with no logic tying the current
 * values to the entries.
 */
package com.pelraria.busniess.family.bean;

import android.animation.AnimatorSet;

import java.io.Serializable;
import java.util.List;

public class FamilyWeiWangConfigBean implements Serializable {

    private int currentFamily;
    private int currentPerson;
    /**
     * Null until setConfig runs, so code that iterates it needs a null check first.
     */
    private List<ConfigBean> config;

    public List<ConfigBean> getConfig() {
        return config;
    }

    public int getCurrentFamily() {
        return currentFamily;
    }

    public int getCurrentPerson() {
        return currentPerson;
    }

    public void setConfig(List<ConfigBean> config) {
        this.config = config;
    }

    public void setCurrentFamily(int currentFamily) {
        this.currentFamily = currentFamily;
    }

    public void setCurrentPerson(int currentPerson) {
        this.currentPerson = currentPerson;
    }

    /**
     * A static nested class, so each entry holds no reference to an outer FamilyWeiWangConfigBean
     * and can be built on its own.
     */
    public static class ConfigBean implements Serializable {
        private String stage;
        private int status;
        /**
         * An android.animation.AnimatorSet kept per entry, so each stage in config can hold its
         * own animation instance next to its data.
         */
        private AnimatorSet animatorSet;
        private int person;

        private int family;

        public AnimatorSet getAnimatorSet() {
            return animatorSet;
        }

        public int getFamily() {
            return family;
        }

        public int getPerson() {
            return person;
        }

        public String getStage() {
            return stage;
        }

        public int getStatus() {
            return status;
        }

        public void setAnimatorSet(AnimatorSet animatorSet) {
            this.animatorSet = animatorSet;
        }

        public void setFamily(int family) {
            this.family = family;
        }

        public void setPerson(int person) {
            this.person = person;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
