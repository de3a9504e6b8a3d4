/*
 * ViewPager adapter that shows each media file's path fitted into a full-page ImageView. A tap on
 * any page reaches the preview click listener through ImagePreviewClickListener. Pages are plain
 * inflated views, added in instantiateItem and removed in destroyItem.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.xyz.qingtian.R;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<MediaFile> items;
    OnPreviewClickListener previewClickListener;

    public ImagePreviewAdapter(Activity activity, List<MediaFile> items) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_image_preview, container, false);
        ImageView imageView = itemView.findViewById(R.id.image_view);
        // Throws if the position is outside the items list, which is why getCount must match the
        // list size.
        String imgPath = items.get(position).getPath();
        imageView.setOnClickListener(new ImagePreviewClickListener(this));
        ImageLoader.loadFitImage(activity, imageView, imgPath);
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every existing page count as changed when notifyDataSetChanged runs,
        // so the pager rebuilds all pages. Removed items then disappear, at the cost of loading
        // each image again.
        return POSITION_NONE;
    }

    public void setOnPreviewClickListener(OnPreviewClickListener listener) {
        previewClickListener = listener;
    }

    public interface OnPreviewClickListener {
        void onPreviewClick();
    }
}
