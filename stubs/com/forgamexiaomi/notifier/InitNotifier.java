// Stand-in for the channel SDK (not rebuilt): what the game hears of init.
package com.forgamexiaomi.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
