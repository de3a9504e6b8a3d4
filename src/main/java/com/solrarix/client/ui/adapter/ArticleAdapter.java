/*
 * Binds a list of article beans to list rows for a BaseAdapter-backed view, with a head layout for
 * the first row and an item layout for every other row. getView picks the layout through
 * getItemViewType, keeps the looked-up title and image views in a holder stored as the row's tag,
 * and refills them from the article at that position on each bind. The backing list is held by
 * reference, so its size and order drive getCount and getView directly.
 */
package com.solrarix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrarix.client.lib.entity.V5ArticleBean;
import com.solrarix.client.ui.utils.ImageLoader;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {

    private List<V5ArticleBean> articles;

    private Context context;
    private LayoutInflater inflater;

    public ArticleAdapter(Context context, List<V5ArticleBean> articles) {
        this.articles = articles;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates a standalone divider row for the caller to place. It is not one of the adapter's
     * rows and is not counted by getCount.
     */
    public View createDividerView(ViewGroup parent) {
        return inflater.inflate(app.ui.drawable.LayoutIds.v5_item_divider, parent, false);
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when the list is reordered or changes
        // size.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay equal to the number of distinct values getItemViewType returns (0 and 1); a
        // type outside 0..count-1 would break view recycling.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0 (the head) and every other position gets type 1. A recycled view
        // is reused only within its own type.
        return position==0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder;
        // A row is inflated only when no recycled view is handed in, and the layout depends on the
        // row's type. Both layouts must contain the title and image ids the holder looks up.
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case 0:
                    convertView = inflater.inflate(app.ui.drawable.LayoutIds.v5_item_chat_news_head, parent, false);
                    holder = new ArticleViewHolder(convertView);
                    break;
                case 1:
                default:
                    convertView = inflater.inflate(app.ui.drawable.LayoutIds.v5_item_chat_news_item, parent, false);
                    holder = new ArticleViewHolder(convertView);
                    break;
            }
            // The holder is stored as the tag so a recycled row skips the findViewById lookups on
            // the next bind.
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }

        V5ArticleBean article = articles.get(position);

        holder.titleText.setText(article.getTitle());
        // A new loader is made on every bind, with the empty-image drawable as its placeholder.
        // The image view is passed so the loader can fill the recycled row's image for this
        // article.
        new ImageLoader(context, true, app.ui.drawable.DrawableIds.v5_empty_img).load(article.getPic_url(), holder.imageView);

        return convertView;
    }

    class ArticleViewHolder {
        public TextView titleText;
        public ImageView imageView;

        public ArticleViewHolder(View v) {
            titleText = v.findViewById(app.ui.drawable.ViewIds.id_news_title_text);
            imageView = v.findViewById(app.ui.drawable.ViewIds.ic_news_img_iv);
        }
    }
}
