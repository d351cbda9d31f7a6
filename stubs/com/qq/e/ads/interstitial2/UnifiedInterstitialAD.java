// Stand-in for the GDT ad SDK, with no ad server behind it: the ad is a plain placeholder dialog.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private Activity activity;
    private final String appId, posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This stub answers loadAD synchronously and fetches nothing, whereas the GDT SDK requests an
     * ad over the network and reports the result later.
     */
    public void loadAD() {
        if (activity == null) {
            return;
        }
        String missing = appId == null || appId.isEmpty() ? "app id" : posId == null || posId.isEmpty() ? "placement id" : null;
        loaded = missing == null;
        if (loaded) {
            listener.onADReceive();
        } else {
            listener.onNoAD(new AdError(4001, missing + " is empty"));
        }
    }

    public void show() {
        if (!loaded || dialog != null) {
            return;
        }
        TextView view = new TextView(activity);
        view.setText("AD\n" + posId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(21, 101, 192));
        view.setOnClickListener(v -> listener.onADClicked());
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            dialog = null;
            listener.onADClosed();
        });
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        close();
        loaded = false;
        activity = null;
    }
}
