package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Tencent IM SDK (TIMImageElem): an image element backed by a local file. */
public class TIMImageElem extends TIMElem {
    private String path;
    private int level;

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** The original, thumbnail and large sizes; all three are the local file here. */
    public ArrayList<TIMImage> getImageList() {
        ArrayList<TIMImage> images = new ArrayList<>();
        if (path != null) {
            images.add(new TIMImage(TIMImageType.Original, path));
            images.add(new TIMImage(TIMImageType.Thumb, path));
            images.add(new TIMImage(TIMImageType.Large, path));
        }
        return images;
    }
}
