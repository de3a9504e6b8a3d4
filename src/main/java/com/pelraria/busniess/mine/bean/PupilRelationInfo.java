/*
 * Models a relation list: a relationNum, a masterLevel that takes one of LEVEL_1 to LEVEL_4, and
 * Relation entries, each marked by masterType with TYPE_MASTER or TYPE_PUPIL. All of these values
 * are strings, so classification is done by string comparison rather than by numeric checks.
 */
package com.pelraria.busniess.mine.bean;

import java.io.Serializable;
import java.util.List;

public class PupilRelationInfo implements Serializable {
    /**
     * Compare these with Relation.getMasterType() using equals. Only "1" and "-1" are covered, and
     * any other value matches neither constant.
     */
    public static final String TYPE_MASTER = "1";//该条relation代表的是师父
    public static final String TYPE_PUPIL = "-1";//该条relation代表的是徒弟

    /**
     * These are string constants for masterLevel. A value outside "1" to "4" matches none of them,
     * so callers need a fallback branch.
     */
    public static final String LEVEL_1 = "1";
    public static final String LEVEL_2 = "2";
    public static final String LEVEL_3 = "3";
    public static final String LEVEL_4 = "4";

    /**
     * relationNum is a string kept separately from relations, and this class does not keep it in
     * step with relations.size().
     */
    private String relationNum;

    private String masterLevel;//等级，1，2，3，4

    /**
     * Null until setRelations runs. The setter stores the given list reference itself, so later
     * changes to that list show through getRelations.
     */
    private List<Relation> relations;//关系列表

    public String getMasterLevel() {
        return masterLevel;
    }

    public String getRelationNum() {
        return relationNum;
    }

    public List<Relation> getRelations() {
        return relations;
    }

    public void setMasterLevel(String masterLevel) {
        this.masterLevel = masterLevel;
    }

    public void setRelationNum(String relationNum) {
        this.relationNum = relationNum;
    }

    public void setRelations(List<Relation> relations) {
        this.relations = relations;
    }

    /**
     * Must be Serializable for the outer list to serialize. wellnessLevel is an int and reads 0
     * when unset, while the string fields read null.
     */
    public static class Relation implements Serializable {
        private String headImg;
        private String nickName;
        private String accid;
        private String masterType;//1：师父  -1：徒弟
        /** Level of the pair's pupil task (wellness) relation. */
        private int wellnessLevel;
        /** Invite code of the pupil of the pair (the one guarded). */
        private String guardianedCode;

        public int getWellnessLevel() {
            return wellnessLevel;
        }

        public void setWellnessLevel(int wellnessLevel) {
            this.wellnessLevel = wellnessLevel;
        }

        public String getGuardianedCode() {
            return guardianedCode;
        }

        public void setGuardianedCode(String guardianedCode) {
            this.guardianedCode = guardianedCode;
        }

        public String getAccid() {
            return accid;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getMasterType() {
            return masterType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setMasterType(String masterType) {
            this.masterType = masterType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
