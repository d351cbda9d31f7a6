/*
 * Receives interstitial ad events: ready, no ad, exposure, click, close.
 */
package com.talnobex.common;

/**
 * 插屏广告回调
 */
public interface XAdInterstitialListener {
    void onAdReady();

    void onNoAd(String message);

    void onExposure();

    void onClick();

    void onAdClose();
}
