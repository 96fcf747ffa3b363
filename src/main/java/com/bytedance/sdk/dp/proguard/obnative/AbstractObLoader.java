/*
 * Base for the TTObNative loaders: the constructor creates one native instance from the SDK ad
 * manager, and loadAd goes on to the parent only when that instance exists.
 */
package com.bytedance.sdk.dp.proguard.obnative;

import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.config.TTObSdk;

import app.storage.AppContext;

import ad.AdLoader;
import ad.AdRequest;
import ad.AdSlot;

import app.support.Logger2;

/**
 * ObNative 加载封装类
 */
public abstract class AbstractObLoader extends AdLoader {

    public TTObNative ttAdNative;

    public AbstractObLoader(AdSlot adSlot) {
        super(adSlot);
        ttAdNative = TTObSdk.getAdManager()
                .createObNative(AppContext.getContext());
    }

    @Override
    public void loadAd() {
        // Subclasses call ttAdNative without null checks, so a failed creation stops here with a
        // log line instead of going on to the parent load path.
        if (ttAdNative == null){
            Logger2.error("AdLog-ObLoaderAbs", "ob ad load error: ttAdNative = null");
            return;
        }
        super.loadAd();
    }

    @Override
    public void loadBid(AdRequest mediation4LoadAdRequest, AdLoadListener adLoadListener) {

    }
}
