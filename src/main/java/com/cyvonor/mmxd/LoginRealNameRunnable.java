/*
 * Runs on the UI thread after login and starts the SDK's real-name check (function 105), passing a
 * LoginRealNameCallBack for the result; without channel support it only logs.
 */
package com.cyvonor.mmxd;

import android.util.Log;

import com.forgamexiaomi.Extend;

class LoginRealNameRunnable implements Runnable {
    final UnityMainAcitivity activity;
    LoginRealNameRunnable(final UnityMainAcitivity activity) { this.activity = activity; }

    @Override
    public void run() {
        Log.e("Login", "实名认证:START");
        // 105: 实名认证功能
        if (Extend.getInstance().isFunctionSupported(105)) {
            Log.e("Login", "实名认证:Support");
            Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, new LoginRealNameCallBack(this));
        }
        else
        {
            Log.e("Login", "实名认证:Not Support");
        }
    }
}
