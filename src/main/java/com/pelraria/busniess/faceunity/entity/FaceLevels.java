package com.pelraria.busniess.faceunity.entity;

/**
 * The four beauty levels of a scene (BeautyConfig: face slimming, whitening, skin smoothing, eye
 * enlarging). All four start at 100. There are only setters, so values can be written but not
 * read through this class.
 */
public class FaceLevels {


    private int levelA = 100;
    private int levelB = 100;
    private int levelC = 100;
    private int levelD = 100;

    public void setEyeLevel(int levelD) {
        this.levelD = levelD;
    }

    public void setFaceLevel(int levelA) {
        this.levelA = levelA;
    }

    public void setSkinLevel(int levelC) {
        this.levelC = levelC;
    }

    public void setWhiteningLevel(int levelB) {
        this.levelB = levelB;
    }


}
