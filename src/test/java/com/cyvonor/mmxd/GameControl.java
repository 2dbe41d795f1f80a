/*
 * Runs the activity from a script through reflection, so one run walks the same public entry
 * points that Unity calls, with no Unity player. The steps must keep their order. Logs go to
 * stdout before the activity is built, so the startup message is printed. The permission answer
 * comes before any scripted call. The account is set before the lines run, because the User stub
 * cancels a login when it has none.
 */
package com.cyvonor.mmxd;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.forgamexiaomi.User;
import com.forgamexiaomi.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: plays the part of Unity's GameControl object. Android (Robolectric) starts the
 * activity, a user grants both permissions, the SDK stand-in gets a player account, and then each
 * line of the calls file (-Dcalls=FILE, default examples/calls.txt), a public method name and an
 * optional payload, is called on the activity by name. Every log line, and so every message that
 * Unity hears, goes to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class GameControl {

    @Test
    public void run() throws Exception {
        // Set before buildActivity, or the message sent during setup would not be printed.
        ShadowLog.stream = System.out;
        UnityMainAcitivity activity = Robolectric.buildActivity(UnityMainAcitivity.class).setup().get();
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        // Nothing was granted when setup ran, so the activity asked for the permissions; this
        // answer with request code 1 is what starts the init.
        activity.onRequestPermissionsResult(1, permissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        UserInfo player = new UserInfo();
        player.setUID("player-1");
        player.setToken("token-1");
        User.getInstance().setUserInfo(player);

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // The limit of 2 keeps a payload with spaces whole: "BuyItem {...}" gives the name and
            // the whole JSON, while a bare "Login" gives one element and the payload becomes "".
            String[] call = line.trim().split(" ", 2);
            // Every public method of that name is called, inherited ones included; a name that
            // matches none prints nothing at all.
            for (Method method : UnityMainAcitivity.class.getMethods()) {
                if (method.getName().equals(call[0])) {
                    System.out.println("> " + line.trim());
                    Object result = method.getParameterCount() == 0
                            ? method.invoke(activity) : method.invoke(activity, call.length > 1 ? call[1] : "");
                    // A void call prints only its echo line; any other call also prints its value,
                    // as in "GetChannelID returned " followed by the result.
                    if (method.getReturnType() != void.class) {
                        System.out.println(call[0] + " returned " + result);
                    }
                }
            }
        }
    }
}
