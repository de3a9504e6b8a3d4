// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.processor;

import android.view.View;

import com.tellelix.tracker.models.ViewNode;

/**
 * Visitor of ViewHelper.traverseWindow: needTraverse decides whether a view (and its children)
 * is visited, traverseCallBack receives each visited view.
 */
public class ViewTraveler {

    public boolean needTraverse(ViewNode node) {
        return node.mView != null && node.mView.getVisibility() == View.VISIBLE;
    }

    public void traverseCallBack(ViewNode node) {
    }
}
