/*
 * Handles the result of the SDK's real-name check that starts after login. On success it takes the
 * first parameter as a JSON object and logs it. When the object's resumeGame flag is true, it
 * sends the whole object to Unity's GameControl object as LoginCallBack. A failure is only logged.
 */
package com.cyvonor.mmxd;

import android.util.Log;

import com.forgamexiaomi.BaseCallBack;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

class LoginRealNameCallBack implements BaseCallBack {
    final LoginRealNameRunnable runnable;
    LoginRealNameCallBack(final LoginRealNameRunnable runnable) { this.runnable = runnable; }

    @Override
    public void onSuccess(Object... params) {
        Log.e("Login", "实名认证:onSuccess");
        if(params != null && params.length > 0)
        {
            JSONObject resultJsonObject = (JSONObject) params[0];
            // resultJsonObject 说明 { uid:"用户uid", age:用户年龄, realName:true(是否开启了实名认证),resumeGame:true(是否是继续游戏), other:"服务器返回的具体数据,其中包括实名认证的开关状态"}
            Log.e("Login", "实名认证:"+resultJsonObject.toString());
            try {
                // Each read throws JSONException on a missing or mistyped key, so any one absent
                // field among these five stops the message to Unity and only prints the stack
                // trace.
                String uid = resultJsonObject.getString("uid");
                int age = resultJsonObject.getInt("age");
                boolean isRealName = resultJsonObject.getBoolean("realName");
                boolean isResumeGame = resultJsonObject.getBoolean("resumeGame");
                String other = resultJsonObject.getString("other");
                if(isResumeGame)
                {

                    UnityPlayer.UnitySendMessage("GameControl", "LoginCallBack", resultJsonObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(Object... params) {
        Log.e("Login", "实名认证:onFailed");

    }
}
