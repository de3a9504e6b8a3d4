/*
 * Serializable pair of paths. ImageCropActivity keeps the source image in targetPath and the
 * output file in cropPath.
 */
package com.pelraria.common.crop;

import java.io.Serializable;

public class FilePathBean implements Serializable {

    private String cropPath;
    private String targetPath;

    public String getCropPath() {
        return cropPath;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }
}
