// Stand-in for the rewarded-ad service's SDK (not served by any registry here): the callbacks the
// app overrides, nothing more.
package com.cleversolutions.ads;

public interface AdCallback {
    void onShown(AdStatusHandler adStatusHandler);

    void onShowFailed(String message);

    void onClicked();

    void onComplete();

    void onClosed();
}
