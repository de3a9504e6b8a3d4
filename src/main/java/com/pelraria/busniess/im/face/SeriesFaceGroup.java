/*
 * Serializable data holder for one series of faces: id, icon string, label, its SeriesFace list
 * and a word list, with plain getters and setters.
 */
package com.pelraria.busniess.im.face;

import java.io.Serializable;
import java.util.List;

/**
 * 系列表情
 */
public class SeriesFaceGroup implements Serializable {
    private int id;
    private String icon;
    private String label;
    private List<SeriesFace> images;
    private List<String> word;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * getSeriesBeans and setSeriesFace read and write the same images list without copying, so
     * callers share it.
     */
    public List<SeriesFace> getSeriesBeans() {
        return images;
    }

    public List<String> getWord() {
        return word;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSeriesFace(List<SeriesFace> seriesBeans) {
        this.images = seriesBeans;
    }

    public void setWord(List<String> word) {
        this.word = word;
    }
}
