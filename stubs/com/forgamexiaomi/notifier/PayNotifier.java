// Stand-in for the channel SDK (not rebuilt): what the game hears of a payment.
package com.forgamexiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onFailed(String cpOrderID, String message, String trace);

    void onCancel(String cpOrderID);
}
