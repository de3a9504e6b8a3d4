/*
 * Empty subclass of the igexin SDK's PushService that adds no behavior of its own.
 */
package com.pelraria.busniess.push;

import com.igexin.sdk.PushService;

public class AppPushService extends PushService {

}
