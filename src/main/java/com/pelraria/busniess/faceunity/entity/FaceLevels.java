package com.pelraria.busniess.faceunity.entity;

/**
 * All four levels start at 100. There are only setters, so values can be written but not read
 * through this class.
 */
public class FaceLevels {


    private int levelA = 100;
    private int levelB = 100;
    private int levelC = 100;
    private int levelD = 100;

    public void setLevelD(int levelD) {
        this.levelD = levelD;
    }

    public void setLevelA(int levelA) {
        this.levelA = levelA;
    }

    public void setLevelC(int levelC) {
        this.levelC = levelC;
    }

    public void setLevelB(int levelB) {
        this.levelB = levelB;
    }


}
