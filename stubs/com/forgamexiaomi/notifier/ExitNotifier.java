// Stand-in for the channel SDK (not rebuilt): what the game hears of exit.
package com.forgamexiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
