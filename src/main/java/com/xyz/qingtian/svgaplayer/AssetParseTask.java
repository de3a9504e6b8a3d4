package com.xyz.qingtian.svgaplayer;

import android.content.Context;
import android.content.res.AssetManager;

import com.xyz.qingtian.svgaplayer.utils.log.LogHolder;

import java.io.InputStream;

final class AssetParseTask implements Runnable {
  final SVGAParser parser;
  final String assetName;
  final SVGAParser.ParseCallback callback;

  AssetParseTask(SVGAParser parser, String assetName, SVGAParser.ParseCallback callback) {
    this.parser = parser;
    this.assetName = assetName;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      LogHolder.instance.log("SVGAParser", "assets:" + assetName);
      Context context = SVGAParser.getContext(this.parser);
      // With no context or asset manager, the task returns without decoding and without calling
      // the callback.
      if (context != null) {
        AssetManager assets = context.getAssets();
        if (assets != null) {
          InputStream stream = assets.open(this.assetName);
          if (stream != null) {
            this.parser.decodeFromStream(stream, SVGACache.INSTANCE.buildCacheKey("file:///assets/" + assetName), this.callback, true);
          }
        }
      }
    } catch (Exception e) {
      SVGAParser.onParseFailed(this.parser, e, this.callback, "decodeFromAssets:" + this.assetName);
    }
  }
}
