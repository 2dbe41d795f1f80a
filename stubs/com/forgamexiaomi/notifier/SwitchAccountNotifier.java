// Stand-in for the channel SDK (not rebuilt): what the game hears of an account switch.
package com.forgamexiaomi.notifier;

import com.forgamexiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String trace);

    void onCancel();
}
