// Stand-in for the channel SDK (not rebuilt): what the game hears of logout.
package com.forgamexiaomi.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
