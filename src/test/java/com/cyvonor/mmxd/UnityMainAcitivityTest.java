/*
 * Checks, under Robolectric, what the activity sends to Unity and to the SDK for each entry point,
 * by reading log lines: tag Unity for UnitySendMessage, Sdk, User and Payment from the stubs, and
 * levelup, unityLog and Login from the game side. The stub singletons live for the whole process,
 * so resetStandIns puts each back before every test. The helpers build on each other: launch
 * grants and sets up, started also clears the logs, and loggedIn also sets an account and logs in.
 * Most checks compare whole lists, so the number and order of messages matter as much as their
 * text.
 */
package com.cyvonor.mmxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.forgamexiaomi.Extend;
import com.forgamexiaomi.Payment;
import com.forgamexiaomi.Platform;
import com.forgamexiaomi.User;
import com.forgamexiaomi.entity.UserInfo;
import com.forgamexiaomi.utility.AppConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityMainAcitivityTest {
    /**
     * Kept in the order the activity asks for them, since the request is compared as a list.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Dates are read as UTC (see resetStandIns): creattime comes out as 1500000000 s, and
     * leveluptime, one day later, as 1500086400 s.
     */
    private static final String ROLE = "{\"roleid\":\"1001\",\"rolename\":\"hero\",\"level\":\"5\",\"serverid\":\"1\",\"vip\":\"2\","
            + "\"creattime\":\"2017-07-14 02:40:00\",\"leveluptime\":\"2017-07-15 02:40:00\"}";
    /**
     * cost is a JSON number, unlike the string fields; orderid and ext come back as cpOrderID and
     * extrasParams in the pay log and the Unity callbacks.
     */
    private static final String ORDER = "{\"id\":\"1\",\"cost\":6,\"rechargeurl\":\"\",\"serverid\":\"1\",\"rolename\":\"hero\","
            + "\"roleid\":\"1001\",\"orderid\":\"order-1\",\"ext\":\"ext-1\",\"creattime\":\"2017-07-14 02:40:00\",\"vip\":\"2\"}";
    /**
     * The exact text Unity must hear after login. sdk matches channel type 7 from resetStandIns,
     * uin and sess are the UID and token that loggedIn gives the User stub, and error is 0.
     */
    private static final String LOGIN = "{\"sdk\":\"7\",\"uin\":\"u1\",\"sess\":\"t1\",\"error\":\"0\"}";

    @Before
    public void resetStandIns() {
        // Fixed so that the epoch seconds expected from the role dates do not depend on the
        // machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // With no account, a Login makes the User stub cancel.
        User.getInstance().setUserInfo(null);
        // Payments fail by default, so each BuyItem that reaches pay gets a PayFaileCallBack.
        Payment.getInstance().setOutcome(Payment.Outcome.UNPAID);
        Extend.getInstance().setChannelType(7);
        // A null result makes extended function 105 unsupported in the Extend stub, which keeps
        // the real-name check off unless a test supplies a result.
        Extend.getInstance().setFunctionResult(105, null);
        // Null values make getConfigValue return null, as for a key that was never set.
        AppConfig.getInstance().setConfigValue("fcm", null);
        AppConfig.getInstance().setConfigValue("forcebuy", null);
    }

    /**
     * Only the messages, in the order they were logged for that tag.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static List<String> heard() {
        return logs("Unity");
    }

    /**
     * Granting before setup means the activity finds the permissions when it is created and inits
     * at once, with no request.
     */
    private static ActivityController<UnityMainAcitivity> launch() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(UnityMainAcitivity.class).setup();
    }

    /** Started with both permissions granted, the logs cleared. */
    private static UnityMainAcitivity started() {
        UnityMainAcitivity activity = launch().get();
        // Drops the init message, so a test sees only what its own calls produce.
        ShadowLog.clear();
        return activity;
    }

    /**
     * Gives the User stub an account before Login, so the login succeeds; the logs are not cleared
     * afterwards, so the login messages stay in heard().
     */
    private static UnityMainAcitivity loggedIn() {
        UserInfo user = new UserInfo();
        user.setUID("u1");
        user.setToken("t1");
        User.getInstance().setUserInfo(user);
        UnityMainAcitivity activity = started();
        activity.Login("");
        return activity;
    }

    /**
     * The object that extended function 105 hands back; the extra "other" key shows the whole
     * object is forwarded, since the login test expects its full text.
     */
    private static JSONObject realName(boolean realName, boolean resumeGame) throws Exception {
        return new JSONObject().put("uid", "u1").put("age", 20).put("realName", realName).put("resumeGame", resumeGame).put("other", "x");
    }

    @Test
    public void startWithPermissionsInitsSdk() {
        // Exactly one message reaches Unity on init, and the SDK's onCreate has run.
        launch();
        assertEquals(Collections.singletonList("GameControl.quicklog(QUICKINITsucces2)"), heard());
        assertTrue(logs("Sdk").contains("onCreate"));
    }

    @Test
    public void startWithoutPermissionsAsksThenInitsOnceOnTheAnswer() {
        // Built without any grant, so the activity asks with request code 1 and holds init back.
        UnityMainAcitivity activity = Robolectric.buildActivity(UnityMainAcitivity.class).setup().get();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals(Collections.emptyList(), heard());
        assertTrue(logs("Sdk").contains("onCreate"));

        // Robolectric does not answer a permission request itself, so the answer is delivered by
        // hand; init then runs once.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Collections.singletonList("GameControl.quicklog(QUICKINITsucces2)"), heard());
    }

    @Test
    public void lifecycleReachesSdk() {
        ActivityController<UnityMainAcitivity> controller = launch();
        // The controller drives a full cycle; onActivityResult is called directly, since no
        // activity was started for a result.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        // containsAll checks that each call reached the SDK stub, not their order or count.
        assertTrue(logs("Sdk").containsAll(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onNewIntent", "onActivityResult", "onDestroy")));
    }

    @Test
    public void backKeyConfirmsExitAndGoesOnToTheBaseClass() {
        UnityMainAcitivity activity = started();
        // The key is reported as handled, and Unity hears ExitConfirm with an empty message.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Collections.singletonList("GameControl.ExitConfirm()"), heard());
    }

    @Test
    public void loginWithoutFcmSendsTheAccountOnce() {
        loggedIn();
        assertEquals(Collections.singletonList("GameControl.LoginCallBack(" + LOGIN + ")"), heard());
    }

    @Test
    public void cancelledLoginSendsNothing() {
        // With no account the User stub cancels, and the activity sends nothing.
        started().Login("");
        assertEquals(Collections.emptyList(), heard());
    }

    @Test
    public void loginWithFcmSendsTheRealNameResultOnlyWhenTheGameResumes() throws Exception {
        // With fcm on and function 105 reporting realName false but resumeGame true, Unity hears
        // the account and then the whole real-name object.
        AppConfig.getInstance().setConfigValue("fcm", "true");
        JSONObject resumes = realName(false, true);
        Extend.getInstance().setFunctionResult(105, resumes);
        loggedIn();
        assertEquals(Arrays.asList("GameControl.LoginCallBack(" + LOGIN + ")", "GameControl.LoginCallBack(" + resumes + ")"), heard());

        // With realName true and resumeGame false, only the account message is sent; the second
        // loggedIn launches a fresh activity with the new result in place.
        Extend.getInstance().setFunctionResult(105, realName(true, false));
        ShadowLog.clear();
        loggedIn();
        assertEquals(Collections.singletonList("GameControl.LoginCallBack(" + LOGIN + ")"), heard());
    }

    @Test
    public void logoutAndAccountSwitchTellUnity() {
        started().Logout("");
        // Platform holds the notifier that the latest activity registered; even an empty account
        // gives the same logout message, so Unity hears it twice.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo());
        assertEquals(Collections.nCopies(2, "GameControl.LogoutSuccesCB()"), heard());
    }

    @Test
    public void exitConfirmsWithTheSdksMessageOnFailure() {
        // The Sdk stub's exit always succeeds, which gives ExitConfirm(); a failure then passes
        // its message through and drops the trace.
        started().ExitGame("");
        Platform.getInstance().getExitNotifier().onFailed("not now", "");
        assertEquals(Arrays.asList("GameControl.ExitConfirm()", "GameControl.ExitConfirm(not now)"), heard());
    }

    @Test
    public void enterGameAndCreateRoleReportTheRole() throws Exception {
        UnityMainAcitivity activity = started();
        activity.EnterGame(ROLE);
        activity.CreateRole(ROLE);
        // The fields appear in the order the activity calls the setters, since GameRoleInfo keeps
        // insertion order. serverName, gameBalance and partyName do not come from ROLE, and
        // roleCreateTime is creattime in seconds.
        String role = "serverID=1, serverName=美美服务器, gameRoleName=hero, gameRoleID=1001, gameUserLevel=5, vipLevel=2, "
                + "gameBalance=5000, partyName=无敌联盟, roleCreateTime=1500000000";
        // EnterGame reports the base fields; CreateRole adds the party, gender, power and
        // profession fields after them.
        assertEquals(Arrays.asList("setGameRoleInfo {" + role + "} true", "setGameRoleInfo {" + role + ", partyId=1100, "
                + "gameRoleGender=男, gameRolePower=38, partyRoleId=11, partyRoleName=帮主, professionId=38, profession=法师, "
                + "friendlist=无} true"), logs("User"));
    }

    @Test
    public void roleWithAMissingKeyOrABadDateReachesNothing() throws Exception {
        UnityMainAcitivity activity = started();
        // Each bad input must be dropped quietly: no call may throw, and none may reach
        // setGameRoleInfo or the levelup log.
        String noVip = ROLE.replace("\"vip\":\"2\",", "");
        String badDate = ROLE.replace("2017-07-14 02:40:00", "14/07/2017");
        for (String data : Arrays.asList(noVip, badDate)) {
            activity.EnterGame(data);
            activity.CreateRole(data);
            activity.levelup(data);
        }
        assertEquals(Collections.emptyList(), logs("User"));
        assertEquals(Collections.emptyList(), logs("levelup"));
    }

    @Test
    public void levelUpLogsTimesInWholeSeconds() throws Exception {
        started().levelup(ROLE);
        // 1500000000 is creattime in UTC seconds; leveluptime gives 1500086400, which is 86400 s,
        // one day, later.
        assertEquals(Arrays.asList("createdate=1500000000", "roleLevelMTime=1500086400"), logs("levelup"));
    }

    @Test
    public void buyItemWithoutRealNameCheckPlacesTheOrder() throws Exception {
        UnityMainAcitivity activity = started();
        activity.BuyItem(ORDER);
        // order-2 has a bad date, so it never reaches pay, yet Unity still hears a failure for it;
        // order-1 reaches pay and fails because the stub is unpaid.
        activity.BuyItem(ORDER.replace("order-1", "order-2").replace("2017-07-14 02:40:00", "14/07/2017"));
        // The order fields come first, then the role. gameUserLevel and partyName are what the
        // activity gives the pay role, not values taken from ROLE.
        assertEquals(Collections.singletonList("pay {cpOrderID=order-1, goodsName=钻石, count=60, amount=6, price=6, goodsID=101, "
                + "extrasParams=ext-1, goodsDesc=钻石} {serverID=1, serverName=美美服务器, gameRoleName=hero, gameRoleID=1001, "
                + "gameUserLevel=12, vipLevel=2, gameBalance=5000, partyName=, roleCreateTime=1500000000}"), logs("Payment"));
        assertEquals(Arrays.asList("GameControl.PayFaileCallBack(order-1)", "GameControl.PayFaileCallBack(order-2)"), heard());
    }

    @Test
    public void buyItemWithRealNameCheckPaysOnlyForARealNameOrForcebuy() throws Exception {
        UnityMainAcitivity activity = started();
        // A result for function 105 turns the check on even with fcm unset, and realName false
        // blocks the payment.
        Extend.getInstance().setFunctionResult(105, realName(false, true));
        activity.BuyItem(ORDER);
        assertEquals(Collections.emptyList(), logs("Payment"));

        // forcebuy "true" pays despite realName false. It is then reset, so the third call pays on
        // realName true alone, which makes two payments in all.
        AppConfig.getInstance().setConfigValue("forcebuy", "true");
        activity.BuyItem(ORDER);
        AppConfig.getInstance().setConfigValue("forcebuy", null);
        Extend.getInstance().setFunctionResult(105, realName(true, false));
        activity.BuyItem(ORDER);
        assertEquals(2, logs("Payment").size());
    }

    @Test
    public void paidOrderIsReportedAndCancelledOneIsNot() throws Exception {
        UnityMainAcitivity activity = started();
        // PAID makes the stub report success with its own sdk order ID, but Unity hears the game's
        // orderid; a cancel sends Unity nothing.
        Payment.getInstance().setOutcome(Payment.Outcome.PAID);
        activity.BuyItem(ORDER);
        Payment.getInstance().setOutcome(Payment.Outcome.CANCELLED);
        activity.BuyItem(ORDER);
        assertEquals(Collections.singletonList("GameControl.PaySuccesCallBack(order-1)"), heard());
    }

    @Test
    public void deviceInfoComesFromTheDevice() {
        UnityMainAcitivity activity = started();
        // Robolectric keeps android_id where the activity reads it, in Settings.System.
        Settings.System.putString(activity.getContentResolver(), Settings.System.ANDROID_ID, "aid-1");
        // The shadow's device ID backs both GetIMEI and getDeviceId_2.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
        assertEquals("aid-1", activity.GetAndroidID());
        assertEquals("imei-1", activity.GetIMEI());
        assertEquals("imei-1", activity.getDeviceId_2());
        assertEquals("15", activity.Getosversion());
    }

    @Test
    public void channelAndExtrasComeFromTheSdk() {
        UnityMainAcitivity activity = started();
        AppConfig.getInstance().setConfigValue("fcm", "true");
        // The channel ID is type 7 from resetStandIns, as text; config values pass straight
        // through, and a key that was never set gives null.
        assertEquals("7", activity.GetChannelID());
        assertEquals("true", activity.getExtrasConfig("fcm"));
        assertNull(activity.getExtrasConfig("absent"));
    }

    @Test
    public void unityLogIsLogged() {
        started().unityLog("hello");
        // The payload reaches the unityLog tag unchanged.
        assertEquals(Collections.singletonList("hello"), logs("unityLog"));
    }

    @Test
    public void realNameCallBackOnlyLogs() throws Exception {
        JSONObject result = realName(true, true);
        // Built directly: on success it writes two Login lines, a label and then the full object,
        // and tells Unity nothing.
        new RealNameCallBack().onSuccess(result);
        assertEquals(Arrays.asList("实名认证:onSuccess", "实名认证:" + result), logs("Login"));
        assertEquals(Collections.emptyList(), heard());
    }
}
