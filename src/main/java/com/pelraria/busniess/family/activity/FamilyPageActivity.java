/*
 * Hosts a single MainFamilyNewPager, created with false, inside the family_root_layout frame and
 * forwards the activity lifecycle to it: onResume calls setLoadedTrue(false), onPause calls
 * setLoadedFalse(false), and onDestroy calls clearLoaded.
 */
package com.pelraria.busniess.family.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.main.view.pager.MainFamilyNewPager;
import com.xyz.qingtian.R;

public class FamilyPageActivity extends BaseActivity {

    private MainFamilyNewPager familyPager;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_main_activity);
        FrameLayout rootLayout = findViewById(R.id.family_root_layout);
        familyPager = new MainFamilyNewPager(this, false);
        rootLayout.addView(familyPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        familyPager.clearLoaded();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so the pager's loaded flag follows each time the screen is left
        // and entered again.
        familyPager.setLoadedFalse(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        familyPager.setLoadedTrue(false);
    }
}
