/*
 * Shows a banner carousel section in the dynamic stream. create inflates item_dynamic_banner and
 * returns the holder typed as SquareBaseHolder, and the constructor finds its BannerView. bind
 * pulls the banner list out of a BannerSectionBean and hands it to bindBanners.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.banner.BannerView;
import com.pelraria.busniess.community.bean.section.BannerSectionBean;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.xyz.qingtian.R;

import java.util.List;

public class SquareBannerHolder extends SquareBaseHolder {
    private BannerView bannerView;

    public SquareBannerHolder(View itemView) {
        super(itemView);
        bannerView = itemView.findViewById(R.id.banner_view);
    }

    public static SquareBaseHolder create(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_dynamic_banner, parent, false);
        return new SquareBannerHolder(itemView);
    }

    private void bindBanners(List<BannerBean> banners) {
        // The selected and unselected indicator drawables are set again before the banners on
        // every bind. The banner list is then passed along with the fixed string
        // from_dynamic_stream_banner.
        bannerView.updateIndicator(R.drawable.dynamic_banner_indicator_select,
                R.drawable.dynamic_banner_indicator_unselect);
        bannerView.setBanners(banners, "from_dynamic_stream_banner");
    }

    @Override
    public void bindItem(BaseSectionBean item, int dynamicPosition) {
        super.bindItem(item, dynamicPosition);
        // Non-banner sections stop after the base bind, which still records them in dynamicItem.
        if (!(item instanceof BannerSectionBean)) return;
        bindBanners(((BannerSectionBean) item).getBanners());
    }

}
