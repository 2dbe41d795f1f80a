// Stand-in for the channel SDK (not rebuilt): the callback of an extended function.
package com.forgamexiaomi;

public interface BaseCallBack {
    void onSuccess(Object... params);

    void onFailed(Object... params);
}
