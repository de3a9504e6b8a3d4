/*
 * Single-method factory that yields a BannerViewFactory of type VH.
 */
package com.pelraria.busniess.randommach.view.banner;

public interface HolderCreator<VH extends BannerViewFactory> {
    VH createViewHolder();
}
