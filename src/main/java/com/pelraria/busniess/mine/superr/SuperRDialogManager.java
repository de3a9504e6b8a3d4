/*
 * Stores parsed data for two popups and opens one of them on request. Callers pass JSON to
 * parsePopup or parseEquityPopup, which each store a fresh SuperRBean, and then call
 * show(context), which prefers the equity popup and otherwise falls back to the plain one. Each
 * opened dialog gets a dismiss listener that calls clear(), dropping both stored beans, so a later
 * show() does nothing until new data is parsed. All of this state lives on the single process-wide
 * instance returned by getInstance().
 */
package com.pelraria.busniess.mine.superr;

import android.content.Context;

import com.pelraria.busniess.mine.dialog.JoinClubRDialog;
import com.pelraria.busniess.mine.dialog.SuperRDialog;

import org.json.JSONObject;

public class SuperRDialogManager {

    /**
     * Created lazily by getInstance(); the second null check, made under the class lock, stops two
     * threads that both saw null from each building an instance.
     */
    private static SuperRDialogManager instance;

    private SuperRBean popupBean;
    private SuperRBean equityPopupBean;
    private JoinClubRDialog popupDialog;
    private SuperRDialog equityPopupDialog;

    public static SuperRDialogManager getInstance() {
        if (instance == null) {
            synchronized (SuperRDialogManager.class) {
                if (instance == null) {
                    instance = new SuperRDialogManager();
                }
            }
        }
        return instance;
    }

    private void showPopup(Context context) {
        // Returns early while the earlier dialog is still on screen, so repeated show() calls do
        // not stack copies; a dismissed dialog fails isShowing() and is replaced with a new one.
        if (popupDialog != null && popupDialog.isShowing()) {
            return;
        }

        popupDialog = new JoinClubRDialog(context);
        popupDialog.bindData(popupBean);
        popupDialog.show();
        popupDialog.setOnDismissListener(new PopupDismissListener(this));
    }


    private void showEquityPopup(Context context) {
        if (equityPopupDialog != null && equityPopupDialog.isShowing()) {
            return;
        }
        equityPopupDialog = new SuperRDialog(context);
        equityPopupDialog.bindData(equityPopupBean);
        equityPopupDialog.show();
        equityPopupDialog.setOnDismissListener(new EquityPopupDismissListener(this));
    }

    public void show(Context context) {
        // Equity data wins: when both beans are set, only the equity popup opens, and the plain
        // bean is kept until a dismiss calls clear().
        if (equityPopupBean != null) {
            showEquityPopup(context);
        } else if (popupBean != null) {
            showPopup(context);
        }
    }


    public void parsePopup(JSONObject jsonObject) {
        try {
            // The bean is assigned before any key is read, so if reading throws, for example on a
            // null jsonObject, the catch leaves an empty bean in place and show() will still open
            // a popup for it; missing keys are not errors, since optString returns an empty
            // string.
            popupBean = new SuperRBean();
            popupBean.setButtonDess(jsonObject.optString("buttonDess"));
            popupBean.setHouseInvitedId(jsonObject.optString("houseInvitedId"));
            popupBean.setType(jsonObject.optString("type"));
            popupBean.setButtonUrl(jsonObject.optString("buttonUrl"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void clear() {
        popupBean = null;
        equityPopupBean = null;
    }

    public void parseEquityPopup(JSONObject jsonObject) {
        try {
            equityPopupBean = new SuperRBean();
            equityPopupBean.setMainTitle(jsonObject.optString("mainTitle"));
            equityPopupBean.setSubtitle(jsonObject.optString("subtitle"));
            equityPopupBean.setMainTitleOfEquity(jsonObject.optString("mainTitleOfEquity"));
            equityPopupBean.setEquitySubtitle(jsonObject.optString("equitySubtitle"));
            equityPopupBean.setIcon(jsonObject.optString("icon"));
            equityPopupBean.setButtonDess(jsonObject.optString("buttonDess"));
            equityPopupBean.setButtonUrl(jsonObject.optString("buttonUrl"));
            equityPopupBean.setType(jsonObject.optString("type"));
            equityPopupBean.setHouseInvitedId(jsonObject.optString("houseInvitedId"));
            equityPopupBean.setHouseAccid(jsonObject.optString("houseAccid"));
            equityPopupBean.setNickName(jsonObject.optString("nickName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
