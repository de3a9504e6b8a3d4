package com.pelraria.business.image;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor generates GlideApp, GlideRequest and
 * GlideOptions from it in this package, and Glide then creates GlideRequests as its request managers.
 */
@GlideModule
public final class ImageGlideModule extends AppGlideModule {
}
