package com.pelraria.busniess.family.page;

import com.pelraria.busniess.family.view.SearchView;

class MemberSearchListener implements SearchView.OnSearchClickListener {

    final FamilyCenterMemberPager pager;

    MemberSearchListener(FamilyCenterMemberPager pager) {
        this.pager = pager;
    }

    @Override
    public void onCancel() {
        pager.restoreList();
    }

    @Override
    public void onSearch(String keyword) {
        // The keyword is stored before loading so loadMembers can read it. Cancel restores the
        // list and does not load.
        pager.searchKeyword = keyword;
        pager.loadMembers(false, true);
    }
}
