/*
 * Keeps a static list of activities in push order, so code can find one by class name, finish all
 * but one, or get the most recent. Callers push and pop activities themselves; the list changes
 * only through those two methods or through the list getActivities hands out.
 */
package com.pelraria.domain;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static List<Activity> activities = new ArrayList<>();

    /**
     * Returns the live list itself, so changes made through it show up here.
     */
    public static List<Activity> getActivities() {
        return activities;
    }

    public static void push(Activity activity) {
        if (activity == null) {
            return;
        }
        // Duplicate pushes are ignored, so each activity appears at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void pop(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public static void finishOthers(String name) {
        if (TextUtils.isEmpty(name) || activities == null) {
            return;
        }
        for (Activity activity : activities) {
            // Matches by canonical class name, such as "com.example.MainActivity". A class with no
            // canonical name gives null and is always finished. Finished activities stay listed
            // until they are popped.
            if (!name.equals(activity.getClass().getCanonicalName())) {
                activity.finish();
            }
        }
    }

    public static boolean containsName(String name) {

        if (TextUtils.isEmpty(name) || activities == null) {
            return false;
        }
        for (Activity activity : activities) {
            if (name.equals(activity.getClass().getCanonicalName())) {
                return true;
            }
        }
        return false;
    }

    public static Activity findByName(String name) {

        if (TextUtils.isEmpty(name) || activities == null) {
            return null;
        }
        for (Activity activity : activities) {
            if (name.equals(activity.getClass().getCanonicalName())) {
                return activity;
            }
        }
        return null;
    }

    public static Activity top() {
        if (activities.size() == 0) {
            return null;
        }
        // The last element is the most recently pushed activity; an empty list gives null.
        return activities.get(activities.size() - 1);
    }
}
