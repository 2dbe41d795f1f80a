/*
 * Receives the SDK's real-name check result. On success it logs the first parameter as a JSON
 * object and reads its five fields into locals; on failure it only logs. Nothing here sends a
 * message to Unity.
 */
package com.cyvonor.mmxd;

import android.util.Log;

import com.forgamexiaomi.BaseCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class RealNameCallBack implements BaseCallBack {

    @Override
    public void onSuccess(Object... params) {
        Log.e("Login", "实名认证:onSuccess");
        if(params != null && params.length > 0)
        {
            JSONObject resultJsonObject = (JSONObject) params[0];
            // resultJsonObject 说明 { uid:"用户uid", age:用户年龄, realName:true(是否开启了实名认证),resumeGame:true(是否是继续游戏), other:"服务器返回的具体数据,其中包括实名认证的开关状态"}
            Log.e("Login", "实名认证:"+resultJsonObject.toString());
            try {
                // Any missing or mistyped key throws JSONException, and the empty catch drops it
                // without a log line.
                String uid = resultJsonObject.getString("uid");
                int age = resultJsonObject.getInt("age");
                boolean isRealName = resultJsonObject.getBoolean("realName");
                boolean isResumeGame = resultJsonObject.getBoolean("resumeGame");
                String other = resultJsonObject.getString("other");
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onFailed(Object... params) {
        Log.e("Login", "实名认证:onFailed");
    }
}
