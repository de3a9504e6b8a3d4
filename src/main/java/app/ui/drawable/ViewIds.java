/*
 * View ids of the customer-service screens under fixed names. Each constant is the R.id value of
 * the same name, so findViewById gives the same view with either form.
 */
package app.ui.drawable;

import com.xyz.qingtian.R;

/**
 * View ids of the customer-service screens.
 */
public final class ViewIds {
    public static final int btn_neg = R.id.btn_neg;
    public static final int btn_pos = R.id.btn_pos;
    public static final int custom_layout = R.id.custom_layout;
    public static final int ic_news_img_iv = R.id.ic_news_img_iv;
    public static final int id_news_title_text = R.id.id_news_title_text;
    public static final int id_ques_text = R.id.id_ques_text;
    public static final int img_line = R.id.img_line;
    public static final int lLayout_bg = R.id.lLayout_bg;
    public static final int txt_msg = R.id.txt_msg;
    public static final int txt_title = R.id.txt_title;
}
