/*
 * Gives the customer-service screens' layouts fixed names in this package. Each constant is the
 * R.layout id of the same name, so callers can inflate with either.
 */
package app.ui.drawable;

import com.xyz.qingtian.R;

/**
 * Layouts of the customer-service screens.
 */
public final class LayoutIds {
    public static final int v5_item_chat_news_head = R.layout.v5_item_chat_news_head;
    public static final int v5_item_chat_news_item = R.layout.v5_item_chat_news_item;
    public static final int v5_item_divider = R.layout.v5_item_divider;
    public static final int v5_item_ques_text = R.layout.v5_item_ques_text;
    public static final int v5_view_alertdialog = R.layout.v5_view_alertdialog;
}
