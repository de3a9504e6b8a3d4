/*
 * Builds a face panel as tall as the keyboard: a ViewPager whose first page holds emoji, then one
 * page per sticker group that has faces, with a tab indicator bound to the pager. The select
 * listener must be set before the view is created, because each pager receives it when it is
 * built. initPagers fills pagers, tagList and pagerTags together. Each page change calls
 * selectPage, which moves the loaded flag from the previous page to the new one. setInputText
 * forwards text to the emoji page.
 */
package com.pelraria.busniess.im.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.busniess.im.face.Emoji;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceGroup;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.im.pager.CustomFacePager;
import com.pelraria.busniess.im.pager.EmojiFacePager;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.keyboard.util.KeyboardUtils;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomFaceFragment extends Fragment {

    ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private List<BasePager> pagers = new ArrayList<>();
    /**
     * Maps a tag key to its pager so selectPage can find the previously selected page; the keys
     * are used only inside this class.
     */
    private HashMap<String, BasePager> pagerTags = new HashMap<>();
    /**
     * Key of the page last marked loaded; it is null until the first page change, so the first
     * selectPage has nothing to unset.
     */
    private String selectedTag;
    /**
     * Runs parallel to pagers: index 0 holds "page_tag_emoji", and each later index holds the icon
     * of the group whose pager sits at the same index.
     */
    List<String> tagList = new ArrayList<>();
    private FaceSelectListener selectListener;
    private EmojiFacePager emojiPager;

    public static CustomFaceFragment newInstance() {
        CustomFaceFragment fragment = new CustomFaceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Needs a non-null container so the inflated view has layout params to resize; the height
        // comes from KeyboardUtils.
        layoutParams.height = KeyboardUtils.getKeyboardHeight();
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.face_viewPager);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        setupViews();
    }

    private void initPagers() {
        // Keeps up to two pages on each side of the current one attached.
        viewPager.setOffscreenPageLimit(2);
        // Clearing both lists lets a recreated view rebuild its pages from empty.
        pagers.clear();
        tagList.clear();
        emojiPager = new EmojiFacePager(getActivity(), selectListener);
        pagerTags.put("page_tag_emoji", emojiPager);
        pagers.add(emojiPager);
        tagList.add("page_tag_emoji");
        List<SeriesFaceGroup> labelGroups = SeriesFaceManager.getInstance().getLabelGroups();
        // A group that is null or has no faces gets no page and no tab, so there can be fewer
        // pages than groups.
        if (labelGroups != null && !labelGroups.isEmpty()) {
            for (int i = 0; i < labelGroups.size(); i++) {
                SeriesFaceGroup seriesFaceGroup = labelGroups.get(i);
                if (seriesFaceGroup != null && seriesFaceGroup.getSeriesBeans() != null && !seriesFaceGroup.getSeriesBeans().isEmpty()) {
                    CustomFacePager faceOptionPager = new CustomFacePager(getActivity(), seriesFaceGroup, selectListener);
                    // The key grows with both the page count and the loop index, so it stays
                    // unique even when groups are skipped: the first group (i 0, one page so far)
                    // gets "page_tag_series_1", and a next kept group at i 1 gets
                    // "page_tag_series_3".
                    pagerTags.put("page_tag_series_" + (pagers.size() + i), faceOptionPager);
                    pagers.add(faceOptionPager);
                    tagList.add(seriesFaceGroup.getIcon()); // 分类图标
                }
            }
        }
        FaceVPAdapter adapter = new FaceVPAdapter(pagers);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Finds the new page's key by comparing pager identity across pagerTags, because the map is
     * keyed by tag and not by index; the previous page is flagged false before the new one is
     * flagged true.
     */
    private void selectPage(int position) {
        BasePager pager = pagers.get(position);
        if (pagerTags.containsKey(selectedTag)) {
            pagerTags.get(selectedTag).setLoadedFalse(false);
        }
        for (Map.Entry<String, BasePager> entry : pagerTags.entrySet()) {
            String key = entry.getKey();
            BasePager value = entry.getValue();
            if (pager == value) {
                selectedTag = key;
                value.setLoadedTrue(true);
                break;
            }
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setLeftPadding(DensityUtils.dpIntToPx(7));
        commonNavigator.setRightPadding(DensityUtils.dpIntToPx(7));
        commonNavigator.setAdapter(new FaceNavigatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }

    private void setupViews() {
        initPagers();
        initIndicator();
    }

    protected int getLayoutId() {
        return R.layout.fragment_custom_face;
    }

    public void setSelectListener(FaceSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface FaceSelectListener {
        void onEmojiSelected(Emoji emoji);

        void onSeriesFaceSelected(SeriesFace seriesFaceBean);

        void onFaceCleared();
    }

    /**
     * Each BasePager is itself the page view, so instantiateItem attaches the stored instance and
     * returns it, and isViewFromObject matches by identity. On destroy a page is detached but
     * stays in the list, and it is added back later instead of being rebuilt.
     */
    public static class FaceVPAdapter extends PagerAdapter {

        private List<BasePager> pages;

        public FaceVPAdapter(List<BasePager> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
            ((ViewPager)container).removeView((View)object);
        }

        @Override
        public Object instantiateItem(@NonNull View container, int position) {
            ((ViewPager)container).addView(pages.get(position));
            return pages.get(position);
        }
    }

    /**
     * Text set before onViewCreated has built the emoji page is dropped.
     */
    public void setInputText(String inputText) {
        if (emojiPager != null) {
            emojiPager.setInputText(inputText);
        }
    }
}
