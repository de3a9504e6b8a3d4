package com.pelraria.busniess.push.activity;

/**
 * The activity registered with Getui for launches from its vendor channels. It takes the same
 * payload as PushJumpActivity and routes it the same way.
 */
public class GetuiLunachLiveActivity extends PushJumpActivity {
}
