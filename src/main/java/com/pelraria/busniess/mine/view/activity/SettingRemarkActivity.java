/*
 * Screen for editing a chat contact's remark: setupViews reads the contact fields from the intent
 * extras, preloads any cached remark along with its counter, clear button and confirm color, then
 * attaches the confirm and text-change listeners. saveRemark writes the text to RemarkCache,
 * broadcasts it as event code 58 and closes the screen.
 */
package com.pelraria.busniess.mine.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.chat.message.RemarkCache;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

public class SettingRemarkActivity extends BaseActivity implements View.OnClickListener {

    EditText remarkEditText;
    ImageView clearButton;
    TextView countText;

    /**
     * The cache is updated before the event carrying the same text is dispatched, and the activity
     * finishes last.
     */
    final void saveRemark(String chatUid, String text) {
        RemarkCache.setRemark(chatUid, text);
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.setCode(58);
        taggedValue.setTag(text);
        EventDispatcher.getInstance().dispatchEvent(taggedValue);
        SettingRemarkActivity.this.finish();
    }
    private void setupViews() {
        Bundle bundle = getIntent().getExtras();
        String chatUid;
        String accid;
        String nickName;
        String gender;
        // Without extras it finishes and returns before any view is bound; missing keys default to
        // empty strings and gender "0".
        if (bundle != null) {
            chatUid = bundle.getString("chatUid", "");
            accid = bundle.getString("toAccId", "");
            nickName = bundle.getString("toNickName", "");
            gender = bundle.getString("toGender", "0");
        } else {
            this.finish();
            return;
        }

        TitleBar titleBar = findViewById(R.id.titleBar);

        remarkEditText = findViewById(R.id.et_remark);
        clearButton = findViewById(R.id.ivClear);
        countText = findViewById(R.id.tvInputCount);

        // Initial 0-of-10 counter, replaced below once the cached remark is loaded.
        countText.setText(ResourceUtils.getFormattedString(R.string.int_current_count, new Object[]{0, 10}));

        String remark = RemarkCache.getRemark(chatUid);
        // setText runs before the text watcher is added at the end, so the counter, clear button
        // and confirm color for the loaded text are set by hand here instead.
        remarkEditText.setText(remark);
        clearButton.setVisibility(StringUtils2.isBlank(remark) ? View.GONE : View.VISIBLE);
        // Cursor goes to the end but no further than 10: a 4-character remark puts it at 4, a
        // 12-character one at 10; taking the min with the length keeps setSelection inside the
        // text.
        remarkEditText.setSelection(Math.min(remarkEditText.getText().length(), 10));

        countText.setText(ResourceUtils.getFormattedString(R.string.int_current_count,
                new Object[]{remarkEditText.getText().length(), 10}));

        clearButton.setOnClickListener(this);

        titleBar.setTitelText(getString(R.string.im_str_setting_remark));
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new SettingRemarkBackListener(this));
        titleBar.setRightTextVisible(true);
        titleBar.setRightBtnText(ResourceUtils.getResourceString(R.string.determine));
        // Grey color_999999 for a blank remark, color_8D57FC otherwise.
        titleBar.setRightBtnTextColor(ResourceUtils.getColor2(
                (StringUtils2.isBlank(remark) ? R.color.color_999999 : R.color.color_8D57FC)));
        titleBar.setRightTextSize(14);
        // Receives chatUid, accid, gender, nickName in that order, which differs from the order
        // they were read.
        titleBar.setRightBtnOnClickListener(new SettingRemarkRightButtonListener(this, chatUid, accid, gender, nickName));

        remarkEditText.addTextChangedListener(new SettingRemarkTextWatcher(this, titleBar));
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Clearing through setText fires the text watcher attached in setupViews, which sees the
        // empty text.
        if (v.getId() == R.id.ivClear) {
            remarkEditText.setText("");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_remark);

        setupViews();
    }
}
