/*
 * Links the Unity game to a login and payment SDK: public methods take the game's JSON strings and
 * turn them into SDK role, order, login, logout and exit calls. Results come back through
 * notifiers that send named messages to the GameControl object in Unity. onCreate reads a product
 * code and key from an XML asset. It registers the notifiers and initialises the SDK once the
 * phone-state and storage permissions are granted, either at once or from the permission result.
 * Purchases, and login when the fcm config value is "true", can pass through the SDK's real-name
 * check (function 105) first.
 */
package com.cyvonor.mmxd;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.forgamexiaomi.BaseCallBack;
import com.forgamexiaomi.Extend;
import com.forgamexiaomi.Payment;
import com.forgamexiaomi.Platform;
import com.forgamexiaomi.Sdk;
import com.forgamexiaomi.User;
import com.forgamexiaomi.entity.GameRoleInfo;
import com.forgamexiaomi.entity.OrderInfo;
import com.forgamexiaomi.entity.UserInfo;
import com.forgamexiaomi.notifier.ExitNotifier;
import com.forgamexiaomi.notifier.InitNotifier;
import com.forgamexiaomi.notifier.LoginNotifier;
import com.forgamexiaomi.notifier.LogoutNotifier;
import com.forgamexiaomi.notifier.PayNotifier;
import com.forgamexiaomi.notifier.SwitchAccountNotifier;
import com.forgamexiaomi.utility.AppConfig;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class UnityMainAcitivity extends UnityPlayerActivity {
	String OrdId;
    Context mContext=null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back calls onSuccess on the platform's exit notifier, whose handler from initQkNotifiers
		// sends ExitConfirm to Unity; every key, Back included, still goes on to the superclass.
		Log.i("mark", String.format("UnityMainAcitivity::onKeyDown[%s]",keyCode));
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			Log.i("mark", "UnityMainAcitivity::onKeyDown[KEYCODE_BACK]");
			Platform.getInstance().getExitNotifier().onSuccess();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Set from the XML asset in onCreate and passed to Sdk init there or in
	 * onRequestPermissionsResult; they stay null when the file cannot be read or has no matching
	 * string element.
	 */
	private String product_code;
	private String product_key;

	/**
	 * 角色进入游戏
	 *
	 * @param data :
	 *            roleid -> 角色ID rolename -> 角色名 level -> 游戏角色等级 vip ->
	 *            VIP等级 serverid -> 服务器ID creattime -> 角色创建时间 leveluptime ->
	 *            等级提升时间
	 * @throws JSONException
	 * @throws ParseException 
	 */
	public void EnterGame(String data) throws JSONException, ParseException{
		// A missing key, or a date not in yyyy-MM-dd HH:mm:ss form, lands in the catch, which
		// prints the stack trace; setGameRoleInfo is then skipped.
		try {
			JSONObject json = new JSONObject(data);
			String roleId = json.getString("roleid");
			String roleName = json.getString("rolename");
			String rolelevel = json.getString("level");
			String serverId = json.getString("serverid");
			String vipLevel = json.getString("vip");

	        // Both dates are parsed in the device's default time zone. getTime is in milliseconds,
	        // so dividing by 1000 keeps whole seconds: 1234567890123 becomes 1234567890.
	        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date createdate = format.parse(json.getString("creattime"));
			Date levelupdate = format.parse(json.getString("leveluptime"));
			
			// Server id, role name, role id, level and vip come from the JSON; server name,
			// balance and party name are fixed values.
			GameRoleInfo gameRole = new GameRoleInfo();
			gameRole.setServerID(json.getString("serverid"));
			gameRole.setServerName("美美服务器");
			gameRole.setGameRoleName(json.getString("rolename"));
			gameRole.setGameRoleID(json.getString("roleid"));
			gameRole.setGameUserLevel(json.getString("level"));
			gameRole.setVipLevel(json.getString("vip"));
			gameRole.setGameBalance("5000");
			gameRole.setPartyName("无敌联盟");
			// 创建角色时间，10位时间戳
			gameRole.setRoleCreateTime(String.valueOf(createdate.getTime()/1000l));

			User.getInstance().setGameRoleInfo(this, gameRole, true);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取assets资源文件夹中quicksdk.xml的内容
        //读取XML
		try (InputStream is = getAssets().open("quicksdk.xml")) {
			DocumentBuilderFactory dBuilderFactory = DocumentBuilderFactory.newInstance();
			// 禁止DOCTYPE声明，解析器不支持时忽略
			try {
				dBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
			}
			DocumentBuilder dBuilder = dBuilderFactory.newDocumentBuilder();
			Document document = dBuilder.parse(is);
			Element element = document.getDocumentElement();
			// Only string elements named product_code or product_key are used; when a name
			// repeats, the later element's text wins because each match overwrites the field.
			NodeList strings = element.getElementsByTagName("string");
			for (int i = 0; i < strings.getLength(); i++) {
				Element item = (Element) strings.item(i);
				if ("product_code".equals(item.getAttribute("name"))) {
					product_code = item.getTextContent();
				}
				if ("product_key".equals(item.getAttribute("name"))) {
					product_key = item.getTextContent();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		Log.e("markzhou", String.format("quicksdk:[product_code=%s]",product_code));
        // The SDK is initialised here only when both permissions are already granted. Otherwise a
        // request with code 1 is made, and init waits for onRequestPermissionsResult. An exception
        // from the check or from init takes the same request path.
        try{
           if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED&&ContextCompat.checkSelfPermission(this,Manifest.
                permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){
               //READ_PHONE_STATE和WRITE_EXTERNAL_STORAGE已授权
               Log.e("QUICKINIT","1111111111");
               //接口回调初始化并注册接口
               initQkNotifiers();
               //SDK初始化
               Sdk.getInstance().init(this,product_code,product_key);
           }else {

               ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.
                       READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);

           }

        }catch (Exception e){

            //启动权限
            Log.e("QUICKINIT","2222222222");
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.
                    READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);

        }

        // Sdk.onCreate is called in every case, whether init has run yet or not.
        Sdk.getInstance().onCreate(this);

    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Neither requestCode nor grantResults is checked. The notifiers are registered and init
        // is called on every permission result, even after a denial, with the values read from
        // quicksdk.xml in onCreate.
        Log.e("QUICKINIT","333333333");
        //接口回调初始化并注册接口
        initQkNotifiers();
        //SDK初始化
        Sdk.getInstance().init(this,product_code,product_key);

    }

    /**
     * 发起购买请求
     *
     * @param data :
     *            id -> 游戏中的道具Id cost -> 价格，单位是元
     *            rechargeurl -> 服务器的充值回到地址 orderid -> 游戏计费点订单ID ext ->
     *            CP自定义参数，充值后原样返回
     * @throws JSONException
     */
	public void BuyItem(String data) throws JSONException {
		// A final copy of this, so the Runnable and the nested callback can reach it.
		final UnityMainAcitivity activity = this;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e("BuyItem", "实名认证:START");
				// 105: 实名认证功能
				if (Extend.getInstance().isFunctionSupported(105)) {
					Log.e("BuyItem", "实名认证:Support");					
					Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
						
						@Override
						public void onSuccess(Object... params) {
							Log.e("BuyItem", "实名认证:onSuccess");
							if(params != null && params.length > 0)
							{
								// An empty or null params array ends here with no purchase. A
								// missing key throws JSONException, which is printed, and the
								// purchase is skipped.
								JSONObject resultJsonObject = (JSONObject) params[0];
								// resultJsonObject 说明 { uid:"用户uid", age:用户年龄, realName:true(是否开启了实名认证),resumeGame:true(是否是继续游戏), other:"服务器返回的具体数据,其中包括实名认证的开关状态"}
								Log.e("BuyItem", "实名认证:"+resultJsonObject.toString());
								try {
									String uid = resultJsonObject.getString("uid");
									int age = resultJsonObject.getInt("age");
									boolean isRealName = resultJsonObject.getBoolean("realName");
									boolean isResumeGame = resultJsonObject.getBoolean("resumeGame");
									String other = resultJsonObject.getString("other");
									// The purchase goes ahead when the result's realName is true
									// or the config value forcebuy is exactly "true". For example,
									// realName false with forcebuy null or "false" ends here, and
									// Unity hears nothing.
									if(isRealName || "true".equals(activity.getExtrasConfig("forcebuy")))
									{
										_BuyItem(data);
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
					});
				}
				else
				{
					try {
						Log.e("Login", "实名认证:Not Support");
						_BuyItem(data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
    }
	
	public void _BuyItem(String data) throws JSONException{
        // A missing key, a bad creattime or an exception from pay ends in the catch, and Unity
        // hears PayFaileCallBack with the orderid, or "" when it was not read yet.
        String orderid = "";
        try {

            JSONObject json = new JSONObject(data);
            int cost = json.getInt("cost");
            String id = json.getString("id");
            String rechargeurl = json.getString("rechargeurl");
            String serverId = json.getString("serverid");
            String rolename = json.getString("rolename");
            String roleId = json.getString("roleid");
            orderid = json.getString("orderid");
            String ext = json.getString("ext");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date createdate = format.parse(json.getString("creattime"));
            String vip = json.getString("vip");

            // The role sent with the order takes server id, role name, role id and vip from the
            // JSON, while level, balance and party name are fixed values.
            GameRoleInfo gameRole = new GameRoleInfo();
            gameRole.setServerID(serverId);
            gameRole.setServerName("美美服务器");
            gameRole.setGameRoleName(rolename);
            gameRole.setGameRoleID(roleId);
            gameRole.setGameUserLevel("12");
            gameRole.setVipLevel(vip);
            gameRole.setGameBalance("5000");
            gameRole.setPartyName("");
            // 创建角色时间，10位时间戳
            gameRole.setRoleCreateTime(String.valueOf(createdate.getTime()/1000l));

            // 初始化游戏订单信息
            OrderInfo order = new OrderInfo();
            // Count is ten per unit of cost, while amount and price both equal cost. For example,
            // cost 6 gives count 60, amount 6 and price 6. Counts above 2147483647 overflow int,
            // which happens from cost 214748365.
            // 合作商订单号
            order.setCpOrderID(orderid);
            // 游戏道具名称
            order.setGoodsName("钻石");
            // 购买道具数量
            order.setCount(cost * 10);
            // 金额
            order.setAmount(cost);
            // 单价
            order.setPrice(cost);
            // 购买道具ID
            order.setGoodsID("101");
            // 扩展字段
            order.setExtrasParams(ext);
            // 道具描述
            order.setGoodsDesc("钻石");

			Log.e("QUICKpaysucces", "1111111111");
            // The outcome reaches Unity later through the PayNotifier registered in
            // initQkNotifiers, keyed by the cpOrderID set above.
            Payment.getInstance().pay(this, order, gameRole);
        } catch (Exception e) {
            UnityPlayer.UnitySendMessage("GameControl","PayFaileCallBack",orderid);
        }
    }

	/**
	 * Registers one handler per SDK event (init, login, logout, account switch, pay, exit) by
	 * chaining setters on the platform singleton. It runs just before each Sdk init call, in
	 * onCreate or in onRequestPermissionsResult.
	 */
	private void initQkNotifiers(){
		final UnityMainAcitivity activity = this;
		Platform.getInstance().setInitNotifier(new InitNotifier() {

					@Override
					public void onSuccess() {
						UnityPlayer.UnitySendMessage("GameControl","quicklog","QUICKINITsucces2");
						Log.e("QUICKINITsucces","1111111111");
					}

					@Override
					public void onFailed(String message, String trace) {
					}
				}).setLoginNotifier(new LoginNotifier() {

					@Override
					public void onSuccess(UserInfo userInfo) {
						// A null userInfo sends nothing. The JSON carries the channel type as sdk,
						// the UID as uin, the token as sess and error "0". If a put fails, the
						// trace is printed and the partial object is still sent.
						if (userInfo != null) {
							JSONObject mJSONObject = new JSONObject();  
							try {
								 mJSONObject.put("sdk", String.valueOf(Extend.getInstance().getChannelType()));
								  mJSONObject.put("uin", userInfo.getUID());  
								  mJSONObject.put("sess", userInfo.getToken());
								  mJSONObject.put("error", "0");  
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Log.e("QUICKLoginsucces","1111111111");
							// LoginCallBack is sent here on every login; the real-name check below
							// may send it once more with its own result.
							UnityPlayer.UnitySendMessage("GameControl","LoginCallBack", mJSONObject.toString());


							// The real-name check starts only when the config value fcm is exactly
							// the string "true", and it is posted to the UI thread.
							if ("true".equals(activity.getExtrasConfig("fcm"))) {
								//实名验证
								activity.runOnUiThread(new LoginRealNameRunnable(activity));
							}

						}
					}

					@Override
					public void onFailed(String message, String trace) {
					}

					@Override
					public void onCancel() {
					}
				}).setLogoutNotifier(new LogoutNotifier() {

					// Logout success and account switch success both send LogoutSuccesCB with an
					// empty string, so Unity handles them the same way.
					@Override
					public void onSuccess() {
						Log.e("QUICKSDK", " LogoutNotifier::onSuccess userInfo=["+ "]");

						// 执行注销后的操作。
						UnityPlayer.UnitySendMessage("GameControl","LogoutSuccesCB", "");

					}

					@Override
					public void onFailed(String message, String trace) {
						// 注销账号失败
						Log.e("QUICKSDK", " LogoutNotifier::onSuccess message=["+ message +"]"+ " trace=["+ trace +"]");

					}
				}).setSwitchAccountNotifier(new SwitchAccountNotifier() {

					@Override
					public void onSuccess(UserInfo userInfo) {
						// 当前用户退出登录的操作。
						Log.e("QUICKSDK", " SwitchAccountNotifier::onSuccess userInfo=["+userInfo+"]");
						UnityPlayer.UnitySendMessage("GameControl","LogoutSuccesCB", "");


					}

					@Override
					public void onFailed(String message, String trace) {
						// 切换账号失败
						Log.e("QUICKSDK", " SwitchAccountNotifier::onFailed message=["+message+"] trace=["+trace+"]");
					}

					@Override
					public void onCancel() {
						// 切换账号取消
						Log.e("QUICKSDK", " SwitchAccountNotifier::onCancel userInfo=["+ "]");
					}
				}).setPayNotifier(new PayNotifier() {

					@Override
					public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {

						// Only cpOrderID, the game's order id set in _BuyItem, goes to Unity; the
						// SDK order id and the extras are only logged.
						Log.e("QUICKSDK", " PayNotifier::onSuccess sdkOrderID=["+sdkOrderID+"] cpOrderID=["+cpOrderID+"] extrasParams=["+extrasParams+"]");

						// sdkOrderID -->QuickSDK订单号
						// cpOrderID -->CP订单号
						// extrasParams -->订单的其他参数
						UnityPlayer.UnitySendMessage("GameControl","PaySuccesCallBack",cpOrderID);

					}

					@Override
					public void onFailed(String cpOrderID, String message, String trace) {
						// 充值失败,cpOrderID -->CP分配的订单号
						Log.e("QUICKSDK", " PayNotifier::onFailed sdkOrderID=["+cpOrderID+"] message=["+message+"] trace=["+trace+"]");

						// This sends the same PayFaileCallBack message that _BuyItem sends when it
						// cannot start a payment, so Unity sees both failures alike.
						UnityPlayer.UnitySendMessage("GameControl","PayFaileCallBack",cpOrderID);
					}

					@Override
					public void onCancel(String cpOrderID) {
						// A cancel is only logged, and Unity gets no pay message for it.
						Log.e("QUICKSDK", " PayNotifier::onCancel sdkOrderID=["+cpOrderID+"]");

						// 充值取消,cpOrderID -->CP分配的订单号
					}
				}).setExitNotifier(new ExitNotifier() {

					@Override
					public void onSuccess() {
						Log.e("QUICKSDK", "ExitNotifier::onSuccess ");

						// Success sends ExitConfirm with an empty string, and failure sends it
						// with the SDK's message, so the payload tells the two apart.
						UnityPlayer.UnitySendMessage("GameControl","ExitConfirm", "");

					}

					@Override
					public void onFailed(String message, String trace) {
						Log.e("QUICKSDK", " ExitNotifier::onFailed message=["+message+"] trace=["+trace+"]");

						UnityPlayer.UnitySendMessage("GameControl","ExitConfirm", message);
					}
				});
	}

	 /**
	  * The data argument is not read; the result reaches Unity through the LogoutNotifier as
	  * LogoutSuccesCB.
	  */
	 public void Logout(String data) {
		User.getInstance().logout(this);
	 }

	/**
	 * The data argument is not read; the SDK's answer comes back through the ExitNotifier as
	 * ExitConfirm.
	 */
	public void ExitGame(String data) {
		Sdk.getInstance().exit(this);
	}

    /**
     * Each lifecycle hook from here on calls the superclass first, then passes the same event to
     * the SDK.
     */
    @Override
    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
    }

	@Override
	public void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(this);
	}

	@Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * The outcome reaches Unity later through the LoginNotifier.
     */
    public void Login(String Data)
    {
		Log.e("Login", "1111111111");
		Log.e("Login", "QUICKINITsucces3");
		// The login call is posted to the UI thread, so this returns before login starts; Data is
		// not read.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				User.getInstance().login(UnityMainAcitivity.this);
			}
		});
    }

    /**
     * Writes the game's text to the log under the tag unityLog at error level.
     */
    public void unityLog(String logStr)
	{
		Log.e("unityLog", logStr);
	}


    /*角色创建  roleid -> 角色ID rolename -> 角色名 level -> 游戏角色等级 vip -> VIP等级 serverid -> 服务器ID creattime -> 游戏角色创建时间  leveluptime -> 游戏角色升级时间 */
    public void CreateRole(String Data) throws JSONException,ParseException {
        // Builds the same role fields as EnterGame, plus fixed party id, gender, power, party
        // role, profession and friend list. The catch takes every Exception, so the declared
        // JSONException and ParseException never leave the method.
        try {

            JSONObject GameRole = new JSONObject(Data);
            String roleId = GameRole.getString("roleid");
            String roleName = GameRole.getString("rolename");
            String rolelevel = GameRole.getString("level");
            String serverId = GameRole.getString("serverid");
            String vipLevel = GameRole.getString("vip");

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A creattime or leveluptime that is not in yyyy-MM-dd HH:mm:ss form throws here, and
            // the role is not reported.
            Date createdate = format.parse(GameRole.getString("creattime"));
            Date levelupdate = format.parse(GameRole.getString("leveluptime"));

            GameRoleInfo gameRole = new GameRoleInfo();


			gameRole.setServerID(GameRole.getString("serverid"));
			gameRole.setServerName("美美服务器");
			gameRole.setGameRoleName(GameRole.getString("rolename"));
			gameRole.setGameRoleID(GameRole.getString("roleid"));
			gameRole.setGameUserLevel(GameRole.getString("level"));
			gameRole.setVipLevel(GameRole.getString("vip"));
			gameRole.setGameBalance("5000");
			gameRole.setPartyName("无敌联盟");
			// 创建角色时间，10位时间戳
			gameRole.setRoleCreateTime(String.valueOf(createdate.getTime()/1000l));

			// 角色所属帮派id
			gameRole.setPartyId("1100");
			// 角色性别
			gameRole.setGameRoleGender("男");
			// 角色战力
			gameRole.setGameRolePower("38");
			// 角色帮派等级
			gameRole.setPartyRoleId("11");
			// 角色帮派名称
			gameRole.setPartyRoleName("帮主");
			// 游戏角色职业id
			gameRole.setProfessionId("38");
			// 游戏角色职业名称
			gameRole.setProfession("法师");
			// 游戏好友关系列表
			gameRole.setFriendlist("无");

            User.getInstance().setGameRoleInfo(this, gameRole, true);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /*角色等级改变
      roleid -> 角色ID
      rolename -> 角色名
      level -> 游戏角色等级
      vip -> VIP等级
      serverid -> 服务器ID
      creattime -> 游戏角色创建时间
      leveluptime -> 游戏角色升级时间 */
    public void levelup(String Data) throws JSONException,ParseException{
        // Missing keys or bad dates end in the catch, which prints the stack trace, before the log
        // lines run.
        try {

            JSONObject GameRole = new JSONObject(Data);
            String roleid = GameRole.getString("roleid");
            String serverid = GameRole.getString("serverid");
            String rolename = GameRole.getString("rolename");
            String rolelevel = GameRole.getString("level");
            String vip = GameRole.getString("vip");

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date createdate = format.parse(GameRole.getString("creattime"));
            Date levelupdate = format.parse(GameRole.getString("leveluptime"));

            // Keys are renamed in this object: serverid becomes zoneId, level becomes roleLevel,
            // and both dates become second counts stored as strings. zoneName, balance and
            // partyName are fixed values.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roleId", roleid);
            jsonObject.put("roleName", rolename);
            jsonObject.put("roleLevel", rolelevel);
            jsonObject.put("zoneId", serverid);
            jsonObject.put("zoneName","1");
            jsonObject.put("balance", "0");
            jsonObject.put("vip", vip);
            jsonObject.put("partyName", "无帮派");
            jsonObject.put("roleCTime", String.valueOf(createdate.getTime()/1000l));//角色创建时间
            jsonObject.put("roleLevelMTime", String.valueOf(levelupdate.getTime()/1000l));//角色升级时间

            Log.e("levelup","createdate="+String.valueOf(createdate.getTime()/1000l));
            Log.e("levelup","roleLevelMTime="+String.valueOf(levelupdate.getTime()/1000l));
        } catch (Exception e) { e.printStackTrace(); }
    }

	/**
	 * 获取ANDROID的ID
	 * @return
	 */
	public String GetAndroidID(){
		return Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
	}

	/**
	 * 获取IMEI
	 * @return
	 */
	public String GetIMEI(){
		// getDeviceId needs READ_PHONE_STATE, one of the two permissions onCreate asks for;
		// without it Android throws SecurityException.
		TelephonyManager mTm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return mTm.getDeviceId();
	}

	/**
	 * 获取系统的版本号
	 * @return
	 */
	public String Getosversion(){
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取设备ID
	 * @return
	 */
	public String getDeviceId_2() {
		// Same lookup as GetIMEI, with the service name constant reached through this.
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(this.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/*当前渠道ID */
	public String GetChannelID() {
		// The SDK channel type as a decimal string; the login JSON sends the same value under sdk.
		return String.valueOf(Extend.getInstance().getChannelType());
	}

	public String getExtrasConfig(String key)
	{
		// Reads a value from the SDK's app config. BuyItem compares forcebuy and the login handler
		// compares fcm against the exact string "true", so a null or other value counts as off.
		return AppConfig.getInstance().getConfigValue(key);
	}

}
