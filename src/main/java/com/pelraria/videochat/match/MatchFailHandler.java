/*
 * Handles messages on the main looper and sends a PageItem report with code 21 for any message,
 * whatever its what value. onEnterChat queues that message 5 seconds ahead, and ChatEventListener
 * removes it when an enter signal arrives.
 */
package com.pelraria.videochat.match;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;

/** Reports that entering the random match failed. */
class MatchFailHandler extends Handler {
	final RandomMatchManager owner;

	MatchFailHandler(RandomMatchManager manager, Looper looper) {
		super(looper);
		this.owner = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		PageItem pageItem = new PageItem();
		pageItem.setCode(21);
		pageItem.setImagePath("进入匹配失败");
		ReportSender.dispatchReport(pageItem);
	}
}
