/*
 * Shows a section of live audio rooms inside the dynamic stream. create inflates
 * item_dynamic_audio_room, and the constructor finds its FamilyOfficialView. bind takes the
 * LiveInfo list from a LiveSectionBean and hands it to that view.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.LiveSectionBean;
import com.pelraria.busniess.family.view.FamilyOfficialView;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.xyz.qingtian.R;

import java.util.List;

public class SquareAudioRoomHolder extends SquareBaseHolder {
    private FamilyOfficialView familyOfficialView;

    public SquareAudioRoomHolder(View itemView) {
        super(itemView);
        familyOfficialView = itemView.findViewById(R.id.family_official);
    }

    public static SquareAudioRoomHolder create(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_dynamic_audio_room, parent, false);
        return new SquareAudioRoomHolder(itemView);
    }

    @Override
    public void bindItem(BaseSectionBean item, int dynamicPosition) {
        // The base bind stores the section first, so dynamicItem is set even when the type check
        // below rejects the item and the live view keeps its previous list.
        super.bindItem(item, dynamicPosition);
        if (!(item instanceof LiveSectionBean)) return;
        List<LiveInfo> infos = ((LiveSectionBean) item).getLiveInfos();
        // The list goes to the view exactly as getLiveInfos returns it, along with the fixed
        // string "20".
        familyOfficialView.setLiveList(infos, "20");
    }

}
