package com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that reports the bounds of its content (the text), so an indicator can wrap it.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
