/*
 * Parses a relation response into the CustomGameFragment fields unusedText, cpStatus and
 * shakeStatus; GameStatusCallback writes the same fields. Relation status "2" also replaces the
 * entry text with a styled settings prompt. A null response changes nothing.
 */
package com.pelraria.busniess.im.menu;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;

import org.json.JSONObject;

class GameRelationCallback implements CompleteCallback<JSONObject> {
    final CustomGameFragment fragment;

    GameRelationCallback(CustomGameFragment customGameFragment) {
        this.fragment = customGameFragment;
    }

    @Override
    public void onComplete(JSONObject jSONObject) {
        String inviteStatus;
        if (jSONObject != null) {
            try {
                JSONObject optJSONObject = jSONObject.optJSONObject("invite_info");
                CustomGameFragment customGameFragment = this.fragment;
                // Without invite_info, the previous invite status is kept rather than cleared.
                if (optJSONObject != null) {
                    inviteStatus = optJSONObject.optString("invite_status");
                } else {
                    inviteStatus = customGameFragment.unusedText;
                }
                customGameFragment.unusedText = inviteStatus;
                // An absent relation_status becomes an empty string, which falls through to the
                // final else branch.
                this.fragment.cpStatus = jSONObject.optString("relation_status");
                if (TextUtils.equals(this.fragment.cpStatus, "1")) {
                    JSONObject optJSONObject2 = jSONObject.optJSONObject("task_info");
                    // A missing task_info returns early and leaves shakeStatus as it was. A
                    // task_info without a task object throws on the next line, and the catch
                    // leaves shakeStatus unchanged as well.
                    if (optJSONObject2 == null) {
                        return;
                    }
                    this.fragment.shakeStatus = optJSONObject2.optJSONObject("task").optString("detail");
                } else if (TextUtils.equals(this.fragment.cpStatus, "2")) {
                    // The prompt is built by removing every '#' from the resource string and then
                    // colouring and underlining each extracted hashtag in the result. indexOf
                    // finds only the first occurrence in the stripped text, so a tag that appears
                    // twice is styled only where it first appears.
                    String resourceString = ResourceUtils.getResourceString(R.string.im_str_setting_cover);
                    List<String> extractHashTags = StringUtils2.extractHashTags(resourceString);
                    String replaceAll = resourceString.replaceAll("#", "");
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(replaceAll);
                    for (int i = 0; i < extractHashTags.size(); i++) {
                        String tag = extractHashTags.get(i);
                        int indexOf = replaceAll.indexOf(tag);
                        int length = indexOf + tag.length();
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#8D57FC")), indexOf, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.setSpan(new UnderlineSpan(), indexOf, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    this.fragment.cpSettingText.setText(spannableStringBuilder);
                    // Shows the prompt and sets the entry text to GONE so it takes no layout
                    // space.
                    this.fragment.cpSettingText.setVisibility(View.VISIBLE);
                    this.fragment.cpEnterText.setVisibility(View.GONE);
                } else {
                    // Any other status, including an absent one, uses relation_message as
                    // shakeStatus.
                    this.fragment.shakeStatus = jSONObject.optString("relation_message");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
