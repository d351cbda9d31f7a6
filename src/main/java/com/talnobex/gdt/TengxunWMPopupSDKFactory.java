/*
 * Wraps a Tencent GDT unified interstitial ad for one activity and relays the ad's events to an
 * XAdInterstitialListener. topup builds the ad object and wires its callbacks, loadAd requests an
 * ad, showAd displays it, and closeAd and destroyAd take it down. The ad sits in a static field,
 * so all instances share one ad, and a later topup replaces whatever an earlier call built. The
 * other public methods do nothing while no ad exists.
 */
package com.talnobex.gdt;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talnobex.common.XAdInterstitialListener;

/**
 * 聚合tx插屏
 */

public class TengxunWMPopupSDKFactory {
    /**
     * Static, so it is shared by every instance: null before topup and again after destroyAd.
     */
    private static UnifiedInterstitialAD iad;
    private Activity activity;
    private boolean show_log = true;

    public TengxunWMPopupSDKFactory(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only builds the ad and does not request it, so loadAd must follow. A previous ad is closed
     * and destroyed first. Any Throwable thrown while building is reported through onNoAd rather
     * than propagated.
     */
    public void topup(final String appID, final String placementID, final int timeout, final XAdInterstitialListener absInterstitialADListener) {
        try {
            log("s" + appID + "--s1--" + placementID);
            if (iad != null) {
                iad.close();
                iad.destroy();
                iad=null;
            }
            if (iad == null) {
                // 1.创建UnifiedInterstitialAD对象。
                iad = new UnifiedInterstitialAD(activity, appID, placementID, new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        log("onADReceive"); //onADReceive信息
                        // onAdReady tells the caller that an ad has arrived after loadAd.
                        if (absInterstitialADListener!=null){
                            absInterstitialADListener.onAdReady(); //准备广告
                        }
                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        log("adError" + adError.toString()); //错误信息
                        if (absInterstitialADListener!=null){
                            // Joins the SDK's error message and numeric code so the listener
                            // receives both in one string.
                            absInterstitialADListener.onNoAd("error meggage"+adError.getErrorMsg()+" error code"+adError.getErrorCode()); //失败广告
                        }
                    }

                    @Override
                    public void onADOpened() {
                        log("onADOpened"); //已经打开广告
                    }


                    @Override
                    public void onADExposure() {
                        // Reaches the listener as onExposure, while onADOpened and
                        // onADLeftApplication are only logged and onVideoCached is ignored.
                        if (absInterstitialADListener != null) {
                            absInterstitialADListener.onExposure(); //广告展示
                        }
                    }


                    @Override
                    public void onADClicked() {
                        log("onADClicked"); //点击广告

                        if (absInterstitialADListener != null) {
                            absInterstitialADListener.onClick(); //点击广告
                        }
                    }


                    @Override
                    public void onADLeftApplication() {
                        log("onADClicked"); //onADLeftApplication
                    }


                    @Override
                    public void onADClosed() {
                        log("onADClosed"); //关闭广告
                        if (absInterstitialADListener != null) {
                            absInterstitialADListener.onAdClose(); //关闭广告
                        }
                    }
                });
            }
        } catch (Throwable throwable) {
            if (absInterstitialADListener != null) {
                absInterstitialADListener.onNoAd("暂无广告"); //失败广告
            }
        }
    }

    private void log(String s) {
        // show_log starts true and nothing here changes it, so messages go to logcat under the tag
        // TengxunWMP.
        if (show_log) {
            Log.d("TengxunWMP", s);
        }
    }

    public void loadAd() {
        if (iad != null) {
            iad.loadAD();
        }
    }

    public void showAd() {
        // Exceptions from show are swallowed, so a failed display reaches no listener.
        try {
            if (iad != null) {
                iad.show();
            }
        } catch (Exception e) {
        }
    }

    public void closeAd() {
        try {
            if (iad != null) {
                iad.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike closeAd, this also destroys the SDK object and clears the shared field, so loadAd and
     * showAd do nothing until topup runs again.
     */
    public void destroyAd() {
        try {
            if (iad != null) {
                iad.close();
                iad.destroy();
                iad=null;
            }
        } catch (Exception e) {
        }
    }


}
