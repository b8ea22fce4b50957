// Stand-in for the rewarded-ad service's SDK (not served by any registry here). No ad network is
// reached: a rewarded ad is always ready and plays as watched to the end.
package com.cleversolutions.ads;

import android.app.Activity;

public class MediationManager {

    public boolean isRewardedAdReady() {
        return true;
    }

    /**
     * Plays the ad as watched to the end: onShown, onComplete, onClosed, in that order.
     */
    public void showRewardedAd(Activity activity, AdCallback callback) {
        // Callbacks run at once, unlike the real SDK.
        callback.onShown(new AdStatusHandler());
        callback.onComplete();
        callback.onClosed();
    }
}
