// Stand-in for the channel SDK's extended functions (not rebuilt): a function is supported when a
// test gave it a result, and a call hands on that result.
package com.forgamexiaomi;

import android.app.Activity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    private final Map<Integer, JSONObject> results = new HashMap<>();
    private int channelType;

    public static Extend getInstance() { return INSTANCE; }

    public void setChannelType(int channelType) { this.channelType = channelType; }

    public void setFunctionResult(int function, JSONObject result) { results.put(function, result); }

    public int getChannelType() { return channelType; }

    public boolean isFunctionSupported(int function) { return results.get(function) != null; }

    public void callFunctionWithParamsCallBack(Activity activity, int function, BaseCallBack callBack) {
        if (isFunctionSupported(function)) {
            callBack.onSuccess(results.get(function));
        } else {
            callBack.onFailed("unsupported function " + function);
        }
    }
}
