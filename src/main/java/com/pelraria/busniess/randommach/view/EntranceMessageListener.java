/*
 * Reacts to incoming call signals for the random chat entrance. A VIDEO_USERS signal replaces the
 * entrance view's secondaryUrls with the received image URLs. An AUDIO_VIDEO_COUNT signal updates
 * matchCount, the open card dialog, the avatar banner and the colored count caption. The count
 * handler reads the URLs stored by VIDEO_USERS and calls fillAvatarUrls when none have arrived.
 * Other signal types and both ring callbacks do nothing, and exceptions while parsing are printed
 * and swallowed.
 */
package com.pelraria.busniess.randommach.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

class EntranceMessageListener implements CallSignalListener {

    final RandomChatEntranceView entranceView;

    EntranceMessageListener(RandomChatEntranceView entranceView) {
        this.entranceView = entranceView;
    }

    @Override
    public void onRingStart() {

    }

    @Override
    public void onSignalReceived(JSONObject result, String type) {
        switch (type) {
            case "VIDEO_USERS":
                try {
                    if (result != null) {
                        JSONArray urlArray = result.optJSONArray("image");
                        // An empty array leaves the previously stored URLs in place instead of
                        // clearing them.
                        if (urlArray.length() > 0) {
                            entranceView.secondaryUrls.clear();
                            for (int i = 0; i < urlArray.length(); i++) {
                                entranceView.secondaryUrls.add(urlArray.getString(i));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "AUDIO_VIDEO_COUNT":
                if (result == null) {
                    return;
                }
                try {
                    String wCountText = null;
                    String countStr = result.optString("count");

                    // A blank or missing count keeps the previous matchCount, so the visibility
                    // and caption logic below works on the last known value.
                    if (!StringUtils2.isBlank(countStr)) {
                        entranceView.matchCount = StringUtils2.toInt(countStr);
                        if (entranceView.dialog != null && entranceView.dialog.isShowing()) {
                            entranceView.dialog.updateMatchingCount(entranceView.matchCount);
                        }
                    }

                    // With no players, the banner is hidden and the video animation is shown
                    // instead; the caption text is left as it was.
                    if (entranceView.matchCount <= 0) {
                        entranceView.banner.setVisibility(View.GONE);
                        entranceView.videoAnimView.setVisibility(View.VISIBLE);
                        return;
                    }
                    wCountText = entranceView.matchCount + "";
                    // Examples: 9999 stays "9999", 10000 becomes "1.0w", 12345 becomes "1.2w", and
                    // anything from 100000 up becomes "10w+".
                    if (entranceView.matchCount >= 100000) {
                        wCountText = "10w+";
                    } else if (entranceView.matchCount > 9999) {
                        // Shown in units of ten thousand, one decimal place.
                        double wan = entranceView.matchCount * 1.0 / 10000;
                        DecimalFormat format = new DecimalFormat("#0.0");
                        wCountText = format.format(wan) + "w";
                    }
                    
                    if (entranceView.secondaryUrls.size() == 0) {
                        entranceView.fillAvatarUrls();
                        entranceView.secondaryUrls.addAll(entranceView.avatarUrls);
                    }
                    // extraUrls is the same list passed to setPages, so each later signal appends
                    // to the list the banner already holds.
                    entranceView.extraUrls.addAll(entranceView.secondaryUrls);
                    entranceView.banner.setVisibility(View.VISIBLE);
                    entranceView.videoAnimView.setVisibility(View.GONE);
                    // The first count signal sets up the pages and starts auto-turning; later
                    // signals only call refresh.
                    if (!entranceView.banner.isSetUp()) {
                        entranceView.banner.setPages(entranceView.extraUrls, new BannerItemFactory(this), null);
                        entranceView.banner.startTurning();
                    } else {
                        entranceView.banner.refresh();
                    }

                    String desc = wCountText + "人正在玩";
                    SpannableString spannableString = new SpannableString(desc);
                    // The span runs from 0 to wCountText.length(), so only the count is colored;
                    // for "1.2w" that is the first four characters, and the fixed suffix keeps its
                    // default color.
                    spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_FFE011)),
                            0, wCountText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    entranceView.videoDesc.setText(spannableString);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRingEnd() {

    }
}
