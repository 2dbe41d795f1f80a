// Stand-in for the channel SDK's sign-in (not rebuilt): login hands on the account that a test or
// the start gave it, and is cancelled when there is none.
package com.forgamexiaomi;

import android.app.Activity;
import android.util.Log;

import com.forgamexiaomi.entity.GameRoleInfo;
import com.forgamexiaomi.entity.UserInfo;

public class User {
    private static final User INSTANCE = new User();

    private UserInfo userInfo;

    public static User getInstance() { return INSTANCE; }

    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }

    public void login(Activity activity) {
        if (userInfo == null) {
            Platform.getInstance().getLoginNotifier().onCancel();
        } else {
            Platform.getInstance().getLoginNotifier().onSuccess(userInfo);
        }
    }

    public void logout(Activity activity) {
        userInfo = null;
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
        Log.i("User", "setGameRoleInfo " + role + " " + isCreateRole);
    }
}
