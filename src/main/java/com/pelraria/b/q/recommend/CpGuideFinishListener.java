/*
 * Finish listener given to the reward dialog by showInviteDialog; when that dialog finishes, it
 * calls FamilyInviteManager.showCpGuide.
 */
package com.pelraria.b.q.recommend;

class CpGuideFinishListener implements FamilyInviteManager.OnFinishListener {

    final FamilyInviteManager manager;

    CpGuideFinishListener(FamilyInviteManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish() {
        manager.showCpGuide();
    }
}
