/*
 * Chat input box that inserts a mention (an optional prefix, a name and a trailing space) at the
 * cursor and marks it with a MentionSpan, so a single backspace at the mention's end deletes the
 * whole mention. insertAtWithInfo also records the recipient's details in atSpanData under the
 * nickname. onTextChanged drops that entry when the mention is deleted, and setAt(false) empties
 * the map. Before sending, buildAccIds turns the mentions found in the outgoing text into a
 * comma-separated list of toAccId values, and getTrimmedText gives the text without trailing
 * whitespace.
 */
package com.pelraria.busniess.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.pelraria.common.drawable.StringUtils2;

import java.util.List;

import org.json.JSONObject;

/**
 * 聊天输入框,选择@对象后,将插入的@内容作为整体span记录在EditText中
 */
@SuppressLint("AppCompatCustomView")
public class CustomChatEditText extends EditText {


    /**
     * Set to true by every insert. Apart from the inserts, only setAt changes it, and nothing in
     * this class sets it back to false.
     */
    private boolean atMode = false;
    /**
     * Maps a nickname to its recipient JSON (toAccId, toInviteCode, toNickName, toHeadImg). It is
     * null until the first insertAtWithInfo or setAt(false), and a second mention with the same
     * nickname replaces the first entry.
     */
    private JSONObject atSpanData;

    /**
     * 插入@用户名实体
     */
    private static class SpanRange {
        int start;
        int end;
        String text;

        SpanRange(int start, int end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;

        }
    }

    /**
     * 标记@内容的span,不改变绘制效果
     */
    private static class MentionSpan extends MetricAffectingSpan {
        private String mention;

        public MentionSpan(String mention) {
            this.mention = mention;
        }

        public String getMention() {
            return mention;
        }

        /**
         * Both update methods are empty, so the span changes neither drawing nor measuring and
         * only marks the range.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void updateMeasureState(TextPaint ds) {
        }
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps characters typed right before or right after the mention
     * outside the span.
     */
    private void applySpan(Spannable ss, SpanRange range) {
        ss.setSpan(new MentionSpan(range.text), range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public CustomChatEditText(Context context) {
        super(context);
    }

    public CustomChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 输入@+name
     */
    public void insertAt(String at, String name) {
        // Example: text "hi " with the cursor at 3, at "@" and name "Tom". "@Tom " is inserted, the
        // cursor moves to 8, and the span covers 3 to 8. With an empty at, the span starts one
        // character earlier so it takes in the character already before the cursor. At least one
        // character must then precede the cursor, or setSpan throws.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(at)) {
            builder.append(at);
        }
        builder.append(name);
        builder.append(" ");
        Editable editable = getText();
        // Inserting at the cursor moves the cursor past the new text, and the start computation
        // below relies on that.
        editable.insert(getSelectionStart(), builder.toString());
        // The copy keeps the existing spans, so earlier mentions survive the setText below.
        Spannable ss = new SpannableString(getText());
        int start = getSelectionEnd() - builder.toString().length();
        if (TextUtils.isEmpty(at)){
            start -= 1;
        }
        int end = getSelectionEnd();
        applySpan(ss, new SpanRange(start, end, builder.toString()));
        setText(ss);
        // setText replaces the whole content, so the cursor is put back right after the mention.
        setSelection(end);
        //@状态
        setAt(true);
    }

    /**
     * 设置聊天@ 内容InviteCode
     *
     * @param at         首位是否需要加@符号
     * @param name       展示的用户name
     * @param inviteCode uid
     * @param otherAccid accid
     * @param nickname   昵称
     * @param headImg    链接
     */
    public void insertAtWithInfo(String at, String name, String inviteCode, String otherAccid, String nickname, String headImg) {
        // Every step shares one try, so an exception is printed and swallowed while the steps
        // already done stay done. For example, a failed setSpan leaves the inserted text with no
        // span and no map entry.
        try {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(at)) {
                builder.append(at);
                builder.append(name);
            } else {
                builder.append(name);
            }
            builder.append(" ");
            Editable editable = getText();
            editable.insert(getSelectionStart(), builder.toString());
            Spannable ss = new SpannableString(getText());
            // Same span arithmetic as insertAt, including the extra preceding character taken in
            // when at is empty.
            int start = getSelectionEnd() - builder.toString().length();
            if (TextUtils.isEmpty(at)){
                start -= 1;
            }
            int end = getSelectionEnd();
            applySpan(ss, new SpanRange(start, end, builder.toString()));
            setText(ss);
            setSelection(end);
            //@状态
            setAt(true);

            // JSONObject.put with a null value removes the key, so a null otherAccid leaves no
            // toAccId, and buildAccIds then appends an empty string for this mention.
            JSONObject object = new JSONObject();
            object.put("toAccId", otherAccid);
            object.put("toInviteCode", inviteCode);
            object.put("toNickName", nickname);
            object.put("toHeadImg", headImg);
            if (atSpanData == null) {
                atSpanData = new JSONObject();
            }
            // A null nickname makes put throw, which the catch below swallows after the text and
            // span are already in place.
            atSpanData.put(nickname, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上屏@状态
     */
    public boolean isAtMode() {
        return atMode;
    }

    /**
     * 获取实际上屏的信息(trim.去掉无效空格)
     */
    public String getTrimmedText() {
        try {
            if (getText() == null) {
                return "";
            }

            int len = length();
            // Walks back over trailing characters at or below a space (spaces, tabs, newlines,
            // other control characters) and keeps leading whitespace. For example, "hi @Tom \n"
            // (length 9) stops at len 7 and gives "hi @Tom".
            while (len > 0 && getText().charAt(len - 1) <= ' ') {
                len--;
            }
            // Returns the whole string when nothing was stripped, which includes an empty text.
            return len < getText().length() ? getText().toString().substring(0, len) : getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the untrimmed text is returned.
            return getText().toString();
        }
    }

    /**
     * 返回@对象数据
     *
     * @return JSONObject
     */
    public JSONObject getAtSpanData() {
        // Returns the live map rather than a copy, so a caller's changes affect later lookups. It
        // may be null before any insert or setAt(false).
        return atSpanData;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        //处理手动删除@+name
        if (lengthBefore == 1 && lengthAfter == 0) {
            //捕捉所有@
            Editable source = getText();
            // Collects every MentionSpan in the text, not only those near the edit.
            MentionSpan[] list = source.getSpans(0, getText().length(), MentionSpan.class);
            for (MentionSpan span : list) {
                // A one-character backspace at a mention's end shrinks the span, so its new end
                // equals start. Take "hi @Tom " with a span from 3 to 8: deleting the space at 7
                // gives start 7 and span end 7. The text "hi @Tom" no longer ends with "@Tom ", so
                // 3 to 7 is deleted, leaving "hi ".
                if (getText().getSpanEnd(span) == start) {
                    if (!text.toString().endsWith(span.getMention())) {
                        // This delete fires onTextChanged again, with lengthBefore equal to the
                        // removed length, so the branch runs again only when exactly one character
                        // is removed.
                        getText().delete(getText().getSpanStart(span), getText().getSpanEnd(span));
                        //EditText 删除数据,如果@对象,清空此人绑定关系
                        String name = span.getMention();
                        if (atSpanData != null && !StringUtils2.isBlank(name)) {
                            // Every '@' is stripped and the ends trimmed to get the key, e.g.
                            // "@Tom " becomes "Tom". It matches only when the shown name equals the
                            // nickname given at insert.
                            name = name.replaceAll("@", "").trim();
                            atSpanData.remove(name);
                        }
                        // Only the first matching mention is handled per deletion.
                        break;
                    }
                }
            }
        }
    }

    public void setAt(boolean at) {
        this.atMode = at;
        //非@状态时,清空atSpanData
        if (!this.atMode) {
            // Replaces the map with an empty object rather than null, so getAtSpanData is non-null
            // after this call.
            atSpanData = new JSONObject();
        }
    }

    /**
     * 根据文本内容,构造发送用的accID
     */
    public String buildAccIds(String result) {
        // Returns "" when the map is null or when any step throws.
        try {
            if (getAtSpanData() != null) {
                StringBuilder accids = new StringBuilder();
                List<String> list = StringUtils2.extractAtMentions(result);
                int size = list.size();
                boolean appended = false;
                for (int i = 0; i < size; i++) {
                    String name = list.get(i);
                    // Names with no map entry are skipped. With entries Tom (toAccId a1) and Ann
                    // (toAccId b2) and extracted names Tom, Bob, Ann, the result is "a1,b2", and a
                    // name extracted twice is appended twice.
                    JSONObject object = getAtSpanData().optJSONObject(name.trim());
                    if (object != null) {
                        // appended puts a comma only between ids, never before the first one.
                        if (appended) {
                            accids.append(",");
                        }
                        accids.append(object.optString("toAccId"));
                        appended = true;
                    }
                }
                return accids.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
