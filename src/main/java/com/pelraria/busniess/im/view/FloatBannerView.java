/*
 * Shows banners in an auto-scrolling pager with a dot indicator and opens the tapped banner
 * through BannerClickHandler. setBanners copies the list, reports the first banner, binds the
 * pager, and shows or hides itself and the dots according to the count. A tap reaches openBanner.
 * It is skipped while the parent host has set the dragging flag, when the click throttle refuses,
 * or for an index outside the list. Before a banner is opened and reported, family id parameters
 * are attached to it.
 */
package com.pelraria.busniess.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelraria.app.UrlConfig;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.business.common.view.widget.cycleViewPager.ImageCountView;
import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.banner.BannerClickHandler;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FloatBannerView extends LinearLayout {
	Context context;
	InitRecycleViewpager viewPager;
	/**
	 * The page index read by getCurBanner; a value outside the list makes it return null.
	 */
	int currentIndex;

	ImageCountView countView;
	String sourceId;
	private String familyId;
	private boolean dragging;
	HashMap<String, Boolean> exposureMap = new HashMap<>();

	List<BannerBean> banners = new ArrayList<>();

	public FloatBannerView(Context context) {
		super(context);
		init(context);
	}

	public FloatBannerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	void openBanner(int position) {
		if (dragging) {
			return;
		}
		if (!ClickThrottle.canClickPrimary()) {
			return;
		}
		if (position < 0 || position >= banners.size()) {
			return;
		}
		BannerBean banner = this.banners.get(position);
		// Each call first resets the extra URL values: "&familyid=88" for family id 88, or null
		// with no family id. A banner whose value contains the city URL gets "&targetId=88&type=1"
		// instead, and without a family id it keeps null.
		banner.setUrlValues(TextUtils.isEmpty(familyId) ? null : "&familyid=" + familyId);
		if (banner.getValue() != null && banner.getValue().contains(UrlConfig.cityUrl) && !TextUtils.isEmpty(familyId)) {
			banner.setUrlValues("&targetId=" + familyId + "&type=1");
		}
		BannerClickHandler.handleBannerClick(getContext(), banner, "");
		// Reported with the banner's id and order after the click is handed off.
		ViewReporter.reportDetailed(sourceId, 1, banner.getId(), banner.getOrder() + "", this);
	}

	private void init(Context context) {
		this.context = context;
		LinearLayout.inflate(context, R.layout.float_banner_view, this);

		viewPager = findViewById(R.id.initRecycleView);
		// 3000 is passed as the pager's auto-scroll interval, and scrolling resumes after
		// interruptions.
		viewPager.setAutoscroollTime(3000);
		viewPager.setNeedReAutoScroll(true);
		viewPager.setNeedJudgeOutSideWindow(true);
		viewPager.setDisableTouch(false);

		countView = findViewById(R.id.im_dian);
		countView.setDotResources(R.drawable.dot_db8ddf_5, R.drawable.dot_e4e4e4_5);
		setVisibility(GONE);

		viewPager.setPageChangeListener(new BannerPageListener(this));
	}

	//停止滚动
	public void pauseAutoScroll() {
		viewPager.stopAutoScroll();
	}

	//设置banner数据
	public void setBanners(List<BannerBean> data, String sourceId) {
		this.sourceId = sourceId;
		// Null hides the view but keeps the previous list and leaves the pager unchanged.
		if (data == null) {
			setVisibility(GONE);
			return;
		}
		banners.clear();
		banners.addAll(data);

		// Only the first banner is reported on each call, before the pager is bound.
		if (data.size() > 0 ) {
			BannerBean topBanner = banners.get(0);
			ViewReporter.reportDetailed(this.sourceId, 3, topBanner.getId(), topBanner.getOrder() + "", viewPager);
		}

		viewPager.setData(R.layout.float_banner_item, banners, new BannerItemCallback(this));

		countView.setCountNum(banners.size());
		countView.setSelectOrder(0);
		viewPager.getIndicator().setVisibility(View.GONE);
		if (banners.size() > 0) {
			setVisibility(VISIBLE);
			// The dots show only when there is more than one banner to page through.
			if (banners.size() > 1) {
				countView.setVisibility(VISIBLE);
			} else {
				countView.setVisibility(GONE);
			}
			viewPager.startAutoScroll();
		} else {
			viewPager.stopAutoScroll();
			setVisibility(GONE);
			countView.setVisibility(GONE);
		}
	}

	public void startAutoScroll() {
		// Does nothing for an empty list, so an empty pager never starts scrolling.
		if (banners.size() > 0) {
			viewPager.startAutoScroll();
		}
	}

	public void stopAutoScroll() {
		viewPager.stopAutoScroll();
	}

	//当前展示的banner
	public BannerBean getCurBanner() {
		if (currentIndex >= 0 && currentIndex < banners.size()) {
			return banners.get(currentIndex);
		}
		return null;
	}

	//解除绑定时，清理曝光记录
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Exposure records do not carry over to the next time the view is attached.
		exposureMap.clear();
	}

	public void setFamilyId(String familyId) {
		this.familyId = familyId;
	}

	public void setIsDrag(boolean b) {
		// Set by the drag host; while true, openBanner ignores taps.
		dragging = b;
	}
}
