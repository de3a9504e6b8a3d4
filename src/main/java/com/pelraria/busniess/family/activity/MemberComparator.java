/*
 * Orders FamilyDetailInfo entries for TransferFamilyListActivity using its sort and sortType
 * fields, which are read on each comparison.
 */
package com.pelraria.busniess.family.activity;

import java.util.Comparator;

import com.pelraria.busniess.family.bean.FamilyDetailInfo;
import com.pelraria.common.drawable.StringUtils2;

class MemberComparator implements Comparator<FamilyDetailInfo> {

    final TransferFamilyListActivity activity;

    MemberComparator(TransferFamilyListActivity transferFamilyListActivity) {
        this.activity = transferFamilyListActivity;
    }

    @Override
    public int compare(FamilyDetailInfo familyDetailInfo, FamilyDetailInfo familyDetailInfo2) {
        int i;
        // A sort of 0 keeps ascending order; any other value flips the sign for descending order.
        if (this.activity.sort != 0) {
            i = -1;
        } else {
            i = 1;
        }
        // A sortType of 0 compares note as an int, and any other value compares code. For example,
        // notes "3" and "10" with sort 0 give -1, so "3" comes first.
        if (this.activity.sortType == 0) {
            return i * Integer.compare(StringUtils2.toInt(familyDetailInfo.getNote()), StringUtils2.toInt(familyDetailInfo2.getNote()));
        }
        return i * Integer.compare(StringUtils2.toInt(familyDetailInfo.getCode()), StringUtils2.toInt(familyDetailInfo2.getCode()));
    }
}
