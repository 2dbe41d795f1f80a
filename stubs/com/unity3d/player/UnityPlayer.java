// Stand-in for the Unity engine: a message to a game object is logged as one line, which is how runs
// and tests see what Unity hears.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Unlike Unity, which calls the method on the named GameObject, nothing is delivered here.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
