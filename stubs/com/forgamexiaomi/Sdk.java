// Stand-in for the channel SDK (not rebuilt): init needs a non-empty product code and key; each
// lifecycle call is logged by name; exit always succeeds.
package com.forgamexiaomi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() { return INSTANCE; }

    public void init(Activity activity, String productCode, String productKey) {
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            Platform.getInstance().getInitNotifier().onFailed("empty product code or key", "");
        } else {
            Platform.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void onCreate(Activity activity) { Log.i("Sdk", "onCreate"); }

    public void onStart(Activity activity) { Log.i("Sdk", "onStart"); }

    public void onRestart(Activity activity) { Log.i("Sdk", "onRestart"); }

    public void onPause(Activity activity) { Log.i("Sdk", "onPause"); }

    public void onResume(Activity activity) { Log.i("Sdk", "onResume"); }

    public void onStop(Activity activity) { Log.i("Sdk", "onStop"); }

    public void onDestroy(Activity activity) { Log.i("Sdk", "onDestroy"); }

    public void onNewIntent(Intent intent) { Log.i("Sdk", "onNewIntent"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i("Sdk", "onActivityResult");
    }

    public void exit(Activity activity) { Platform.getInstance().getExitNotifier().onSuccess(); }
}
