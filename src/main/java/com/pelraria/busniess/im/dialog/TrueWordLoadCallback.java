/*
 * Receives the question list for TrueWordDialog. A null or empty list, or any error, closes the
 * dialog. Otherwise the list replaces the dialog's questions and a random one is shown first.
 */
package com.pelraria.busniess.im.dialog;

import com.pelraria.callback.RequestCallback;
import com.pelraria.busniess.im.bean.TrueWordBean;

import java.util.List;
import java.util.Random;

class TrueWordLoadCallback implements RequestCallback<List<TrueWordBean>> {
    final TrueWordDialog owner;

    TrueWordLoadCallback(TrueWordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<TrueWordBean> wordBeans) {
        if (wordBeans == null || wordBeans.isEmpty()) {
            owner.dismiss();
        } else {
            // The list is cleared before adding, so a repeated load replaces the questions instead
            // of appending to them.
            owner.trueWords.clear();
            owner.trueWords.addAll(wordBeans);
            // nextInt(size) gives a value from 0 to size-1, for example 0 to 4 for five questions,
            // so the index is already in range. Size is nonzero because the empty case was handled
            // above.
            owner.currentIndex = new Random().nextInt(owner.trueWords.size());
            owner.bindQuestion();
        }
    }

    @Override
    public void onError(int code, String message) {
        owner.dismiss();
    }
}
