// Stand-in for the channel SDK (not rebuilt): what the game hears of login.
package com.forgamexiaomi.notifier;

import com.forgamexiaomi.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String trace);

    void onCancel();
}
