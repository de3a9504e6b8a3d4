/*
 * List row that shows a banner carousel. create builds a BannerView in code, and the constructor
 * makes it full width with 16dp side padding and a 90dp banner height. bind hands the item's data
 * list to the banner, and onResume/onPause start and stop it with the page.
 */
package com.pelraria.busniess.family.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelraria.busniess.banner.BannerView;
import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.common.drawable.DensityUtils;

import java.util.List;

public class FamilyBannerHolder extends FamilyPageBaseHolder {


    private BannerView banner;

    public static FamilyBannerHolder create(ViewGroup parent) {
        Context context = parent.getContext();
        BannerView banner = new BannerView(context);
        return new FamilyBannerHolder(banner);
    }

    private FamilyBannerHolder(View itemView) {
        super(itemView);
        // Full width with wrap_content height, so the row grows to the 90dp banner plus its 10dp
        // top and 6dp bottom padding.
        itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        banner = ((BannerView) itemView);
        banner.setPadding(DensityUtils.dpIntToPx(16), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(16), DensityUtils.dpIntToPx(6));
        banner.setBannerHeight(DensityUtils.dpIntToPx(90));
    }

    @Override
    public void bind(FamilyPageItem item, int pos, int chooseType) {
        super.bind(item, pos, chooseType);
        // A raw cast: data must hold a List, set through FamilyPageItem.setData, or this throws
        // ClassCastException.
        List list = (List) item.getData();
        banner.setBanners(list, "from_family_main_banner");
    }

    @Override
    public void onResume() {
        banner.start();
    }

    @Override
    public void onPause() {
        banner.stop();
    }
}
