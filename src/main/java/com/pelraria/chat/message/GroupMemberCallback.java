/*
 * Turns the user-info reply of GroupApi.fetchMemberInfo into one GroupMemberBean. A "200" code
 * with a data object fills the flat fields and, when they are present, the family title and
 * master-information sub-objects. Any other code shows the server message and reports it as an
 * error, and a parse failure reports -1 with the exception message.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.busniess.live.bean.UserCardMasterBean;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class GroupMemberCallback implements ResponseListener{
    final RequestCallback<GroupMemberBean> callback;

    GroupMemberCallback(RequestCallback<GroupMemberBean> requestCallback) {
        callback = requestCallback;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject response = new JSONObject(json);
            String code = response.optString("code");
            // A "200" reply without a data object calls neither onSuccess nor onError, so the
            // caller gets no answer.
            if (TextUtils.equals(code,"200")) {
                JSONObject member = response.optJSONObject("data");
                if (member != null) {
                    GroupMemberBean groupMember = new GroupMemberBean();

                    // optString gives "" for absent keys, so each missing field becomes an empty
                    // string rather than null.
                    groupMember.setAccid(member.optString("accid"));
                    groupMember.setAge(member.optString("age"));
                    groupMember.setHeadImg(member.optString("headImg"));
                    groupMember.setInviteCode(member.optString("inviteCode"));
                    groupMember.setNickName(member.optString("nickName"));
                    groupMember.setSex(member.optString("sex"));
                    groupMember.setUserRole(member.optString("userRole"));
                    groupMember.setHeadFrame(member.optString("headFrame"));
                    groupMember.setPeerlevel(member.optString("peerlevel"));
                    groupMember.setIsItCute(member.optString("isItCute"));
                    groupMember.setSuperROnoff(member.optString("superROnoff"));
                    groupMember.setSuperRGrade(member.optString("superRGrade"));

                    // Without familyPersonalTitle the title fields stay unset. The title's
                    // nickName and pic go to the giver-name and gift-picture setters, not to the
                    // member's own nickName.
                    JSONObject familyPersonalTitle = member.optJSONObject("familyPersonalTitle");
                    if(familyPersonalTitle != null){
                        String title = familyPersonalTitle.optString("titleName");
                        String backColor = familyPersonalTitle.optString("backColor");
                        String backImg = familyPersonalTitle.optString("backImg");
                        String nickName = familyPersonalTitle.optString("nickName");
                        String pic = familyPersonalTitle.optString("pic");

                        groupMember.setTitleName(title);
                        groupMember.setBackColor(backColor);
                        groupMember.setBackImg(backImg);
                        groupMember.setTitleGiftPic(pic);
                        groupMember.setTitleGiveNickName(nickName);
                    }

                    // The master bean is attached only when masterInformation exists, and a
                    // missing "bool" reads as false.
                    JSONObject masterInformation = member.optJSONObject("masterInformation");
                    if(masterInformation != null){
                        UserCardMasterBean masterBean = new UserCardMasterBean();

                        masterBean.setMasterAccid(masterInformation.optString("masterAccid"));
                        masterBean.setHeadImg(masterInformation.optString("headImg"));
                        masterBean.setLiveId(masterInformation.optString("liveId"));
                        masterBean.setLiveType(masterInformation.optString("liveType"));
                        masterBean.setBool(masterInformation.optBoolean("bool"));

                        groupMember.setUserCardMasterBean(masterBean);
                    }

                    // This call sits inside the try, so an exception thrown by the callback is
                    // caught below and also reported through onError.
                    callback.onSuccess(groupMember);
                }
            } else {
                UserErrorToaster.showErrorMessage(response.optString("msg"));
                callback.onError(StringUtils2.toInt(code), response.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(-1, e.getMessage());
        }
    }

}
