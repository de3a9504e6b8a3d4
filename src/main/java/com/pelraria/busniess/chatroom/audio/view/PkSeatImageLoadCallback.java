/*
 * Fills a loaded SVGA animation with the seat's avatar and nickname and starts it on the PK
 * layout's image view; load errors are ignored. The keys "head" and "text" have to match the
 * dynamic slots in the animation for the image and text to show.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.graphics.BitmapFactory;
import android.text.TextPaint;

import com.pelraria.callback.RequestCallback;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGADrawable;
import com.xyz.qingtian.svgaplayer.SVGADynamicEntity;
import com.xyz.qingtian.svgaplayer.SVGAVideoEntity;

class PkSeatImageLoadCallback implements RequestCallback<SVGAVideoEntity> {
	final AudioSeatsLayoutPK pkLayout;
	final String headUrl;
	final String nickName;

	PkSeatImageLoadCallback(AudioSeatsLayoutPK pk, String headUrl, String nickName) {
		this.pkLayout = pk;
		this.headUrl = headUrl;
		this.nickName = nickName;
	}

	@Override
	public void onError(int code, String msg) {
	}

	@Override
	public void onSuccess(SVGAVideoEntity videoItem) {
		try {
			SVGADynamicEntity loader = new SVGADynamicEntity();
			// A blank head URL falls back to the bundled default member bitmap.
			if (StringUtils2.isBlank(headUrl)) {
				loader.setDynamicImage(BitmapFactory.decodeResource(pkLayout.getResources(), R.drawable.ic_pk_default_member), "head");
			} else {
				loader.setDynamicImage(headUrl, "head");
			}
			String seatText = "";
			TextPaint textPaint;
			// Both branches build the same paint and differ only in text; a blank nickname shows
			// the seat-wait resource string.
			if (StringUtils2.isBlank(nickName)) {
				textPaint = new TextPaint();
				textPaint.setColor(-199850);
				textPaint.setTextSize(22.0F);
				seatText = ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait);
			} else {
				textPaint = new TextPaint();
				textPaint.setColor(-199850);
				textPaint.setTextSize(22.0F);
				// Names longer than 3 characters are cut to 3 plus an ellipsis, so "Alexander"
				// becomes "Ale…", while "Bob" stays whole.
				if (nickName.length() > 3) {
					seatText = nickName.substring(0, 3) + "…";
				} else {
					seatText = nickName;
				}
			}
			loader.setDynamicText(seatText, textPaint, "text");
			SVGADrawable svgaDrawable = new SVGADrawable(videoItem, loader);
			pkLayout.svgaImageView.setImageDrawable(svgaDrawable);
			pkLayout.svgaImageView.startAnimation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
