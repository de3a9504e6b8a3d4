/*
 * Gives the banner a fresh ImageViewFactory holder each time it asks for one; the stored owner
 * plays no part in creating the holder.
 */
package com.pelraria.busniess.randommach.view;

import com.pelraria.busniess.randommach.view.banner.HolderCreator;
import com.pelraria.busniess.randommach.view.banner.ImageViewFactory;

class BannerItemFactory implements HolderCreator<ImageViewFactory> {

    final EntranceMessageListener owner;

    BannerItemFactory(EntranceMessageListener owner) {
        this.owner = owner;
    }

    @Override
    public ImageViewFactory createViewHolder() {
        return new ImageViewFactory();
    }
}
