/*
 * Banner page factory that shows one image per page from a URL string.
 */
package com.pelraria.busniess.randommach.view.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

public class ImageViewFactory implements BannerViewFactory<String> {

    /**
     * Set by createView and used by bindView, so createView must run first on this instance.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image1, null);
        imageView = (ImageView) view.findViewById(com.bun.miitmdid.R.id.image);
        return view;
    }

    @Override
    public void bindView(Context context, int position, String data) {
        // Loads into the view from the last createView, so each instance serves one page.
        ImageLoader.loadWithBackgroundPlaceholder(context, imageView, data);
    }
}
