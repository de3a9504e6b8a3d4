/*
 * Finish listener given to the recommendation dialog by showNewUserDialog; it chains on to
 * FamilyInviteManager.showCpGuide.
 */
package com.pelraria.b.q.recommend;

class GuideFinishListener implements FamilyInviteManager.OnFinishListener {

    final FamilyInviteManager manager;

    GuideFinishListener(FamilyInviteManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish() {
        manager.showCpGuide();
    }
}
