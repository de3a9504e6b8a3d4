/*
 * Keeps the custom relation name typed into a row's input within AuctionRelationAdapter.spanCount
 * characters. It writes the resulting text to the adapter's selectedName and to the row's bean.
 * onTextChanged stores the changed text, and afterTextChanged then checks that text against the
 * limit and saves the name.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelraria.toast.UserErrorToaster;

class AuctionRelationTextWatcher implements TextWatcher {
    final AuctionRelationAdapter adapter;
    final AuctionRelationAdapter.ViewHolder holder;
    final AuctionRelationAdapter.AuctionRelationBean bean;

    private CharSequence lastText;
    private int selectionEnd;
    private int selectionStart;

    AuctionRelationTextWatcher(AuctionRelationAdapter adapter, AuctionRelationAdapter.ViewHolder holder,
            AuctionRelationAdapter.AuctionRelationBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // afterTextChanged uses this to test the length, so nothing is saved until at least one
        // change has been recorded.
        this.lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (s != null && s.toString() != null && lastText != null) {
                selectionStart = holder.customInput.getSelectionStart();
                selectionEnd = holder.customInput.getSelectionEnd();
                // With spanCount 4 and a fifth character typed, the range from the character
                // before the cursor to the selection end is deleted. The text is then set back,
                // the cursor is placed at index 4, and a toast says at most 4 characters may be
                // entered.
                if (lastText.length() > AuctionRelationAdapter.spanCount) {
                    s.delete(selectionStart - 1, selectionEnd);
                    holder.customInput.setText(s);
                    holder.customInput.setSelection(AuctionRelationAdapter.spanCount);
                    UserErrorToaster.showErrorMessage("最多可输入" + AuctionRelationAdapter.spanCount + "个字符");
                }
                // The name is read back from the input after any trim, so the adapter and the bean
                // hold the shortened text.
                adapter.selectedName = holder.customInput.getText().toString();
                bean.setName(adapter.selectedName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
