/*
 * Receives the outcome of an accost request sent by AccostRequestListener and takes no action on
 * either failure or success.
 */
package com.pelraria.busniess.card.adapter;

import com.pelraria.busniess.social.api.DashanHelper;

class EmptyRequestCallback implements DashanHelper.ResultListener {
    final AccostRequestListener parent;

    EmptyRequestCallback(AccostRequestListener parent2) {
        parent = parent2;
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onSuccess() {
    }
}
