/*
 * Starts an activity from a context and a target class, optionally adding a Bundle as extras.
 * Every public method ends in the three-argument startActivity; the others are aliases that differ
 * only in name and in whether they pass the caller's extras or null, so all of them share one set
 * of rules.
 */
package com.pelraria.common.drawable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens an activity by class, with optional extras. A context that is not an Activity starts it
 * in a new task.
 */
public class ActivityNavigator {

    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        // A null context or target returns silently: nothing is launched and no exception is
        // thrown.
        if (context == null || target == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        if (extras != null) {
            // The bundle's entries are added to the intent's extras; a null bundle is simply
            // skipped.
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as an application or service
            // context, requires FLAG_ACTIVITY_NEW_TASK, and Android throws without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> target) {
        // Passes null, so the intent carries no extras.
        startActivity(context, target, null);
    }

    public static void start(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void start(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void open(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void open(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void openActivity(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void openActivity(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void launch(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void launch(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void launchActivity(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void launchActivity(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void navigate(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void navigateTo(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void navigateTo(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void startActivityWithExtras(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void startWithBundle(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void startWithExtras(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }
}
