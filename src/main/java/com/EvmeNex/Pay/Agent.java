/*
 * Runs as the Unity player activity and exposes the methods the game calls from C#: billing, push
 * aliases, social sharing, and version, channel and music queries. Each call goes to the
 * EvmeNexPay singleton or the UmengShare controller, mostly on the UI thread. Results go back to
 * the game through UnityPlayer.UnitySendMessage, using game object and method names held in static
 * fields. The two-argument Init must run before Billing, and InitSocalShare before any Share call,
 * because the callbacks send to the names those calls store. onCreate builds both singletons and
 * starts Umeng push, and pause, resume and destroy are passed on to the current payment channel.
 */
package com.EvmeNex.Pay;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Log.ConnectNetTask.ConnectNetMessage;
import com.EvmeNex.Share.UmengShare;
import com.EvmeNex.Utils.EvmeNexUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class Agent extends UnityPlayerActivity implements IPayListener {

	public static String gameObject;
	public static String method;
	/**
	 * Billing sets this pay ID, and paySuccess or payError overwrite it from a non-null PayBean.
	 * The message sent to Unity always carries the latest value.
	 */
	public static String payID;
	protected static final String TAG = "Agent";
	/**
	 * Set once in initUMengMessage; addTag and AddAlias check it for null before starting any
	 * background task.
	 */
	private static PushAgent mPushAgent;
	public static String appSecret;
	public static String appId;
	public static boolean enableDebug;

	private EvmeNexPay evmeNexPay;
	private UmengShare umengShare;
	public static String gameObjectForSocial;
	public static String gameObjectForPay;
	public static String methodForPay;
	public static String methodForScial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EvmeNexUtils.Debug_e("Agent", "------------onCreate:");
		// getInstance builds the payment singleton only on its first call. That construction sends
		// the install logs and selects payment channel 0, so later activities reuse the first
		// one's state.
		evmeNexPay = EvmeNexPay.getInstance(this);
		umengShare = UmengShare.GetInstance(this);
		mHandler = new Handler();
		initUMengMessage();
	}

	private Handler mHandler;

	/**
	 * Only stores these values in static fields. The pay and share callbacks read
	 * gameObjectForPay, methodForPay and the social fields instead, which the other Init and
	 * InitSocalShare set.
	 */
	public void Init(String _gameObject, String _method, String _appId, String _appSecret, boolean _enableDebug) {
		Agent.gameObject = _gameObject;
		Agent.method = _method;
		Agent.appId = _appId;
		Agent.appSecret = _appSecret;
		Agent.enableDebug = _enableDebug;
	}

	/**
	 * After storing the pay callback target, this pushes the configuration to the fixed Unity
	 * object "zzzNewLogic" as IDG;KEY;URL;ENVTYPE, for example "20150003;" followed by the key,
	 * the URL, ";PRD".
	 */
	public void Init(String _gameObject, String _method) {
		Agent.gameObjectForPay = _gameObject;
		Agent.methodForPay = _method;
		EvmeNexUtils.Debug_e("Agent", "------------Init:gameObject" + _gameObject + " method:" + _method);
		UnityPlayer.UnitySendMessage("zzzNewLogic", "CallBackJava",PushConstant.IDG + ";" + PushConstant.KEY + ";"
				+ PushConstant.URL + ";" + PushConstant.ENVTYPE);
	}

	/**
	 * The purchase starts on the UI thread. EvmeNexPay looks the ID up in its catalogue and
	 * reports back through paySuccess or payError on this activity.
	 */
	public void Billing(String _payID) {
		EvmeNexUtils.Debug_e("Agent", "------------Billing:" + _payID);
		payID = _payID;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				evmeNexPay.Pay(payID,Agent.this);
			}
		});
	}

	public void showVideo() {

	}

	public void showSpot() {

	}

	public boolean closeSpot(int type) {
		return true;
	}

	public void showBanner() {

	}

	public void showOffers() {
	}

	public void showOffersDialog() {
	}

	/**
	 * The message has the form SUCCESS;0;<payID> result:0. For pay ID "7" Unity receives
	 * "SUCCESS;0;7 result:0".
	 */
	@Override
	public void paySuccess(PayBean pl) {
		EvmeNexUtils.Debug_e("Agent", "paySuccess:" + pl);
		if (pl != null) {
			payID = pl.payID;
		}
		runOnUiThread(new Runnable() {
			public void run() {
				UnityPlayer.UnitySendMessage(gameObjectForPay, methodForPay, "SUCCESS" + ";" + "0" + ";" + payID
						+ " result:" + 0);
			}
		});
	}

	/**
	 * The message has the form FAILED;<error>;<payID> result:. For an unknown ID "99", EvmeNexPay
	 * passes a null bean, so payID keeps the Billing value and Unity receives "FAILED;unknown
	 * payID 99;99 result:".
	 */
	@Override
	public void payError(PayBean pl, final String error) {
		EvmeNexUtils.Debug_e("Agent", "payError:" + pl + error);
		if (pl != null) {
			payID = pl.payID;
		}
		runOnUiThread(new Runnable() {
			public void run() {
				UnityPlayer.UnitySendMessage(gameObjectForPay, methodForPay, "FAILED" + ";" + error + ";" + payID
						+ " result:");
			}
		});
	}

	/**
	 * Lifecycle events are forwarded to EvmeNexPay, which hands them to whichever payment channel
	 * is currently selected.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		evmeNexPay.onPause();
	}

	/**
	 * EvmeNexPay rebuilds the channel only when the ID changes. 0 selects PaySDKLT and 1 selects
	 * PaySDKEX; any other ID is recorded but keeps the previous channel.
	 */
	public void SetPayChannelID(int id) {
		evmeNexPay.SetPayChannelID(id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		evmeNexPay.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		evmeNexPay.onDestroy();
	}

	public void More() {
		runOnUiThread(new Runnable() {
			public void run() {
				evmeNexPay.More();
			}
		});
	}

	public void Exit() {
		runOnUiThread(new Runnable() {
			public void run() {
				evmeNexPay.Exit();
			}
		});
	}

	public int isMusicEnabled() {
		return evmeNexPay.isMusicEnabled();
	}

	public int GetMobileType() {

		return	EvmeNexUtils.getInstance(this).GetMobileType().value();
	}

	public String GetVersionName() {
		// "1.0" is returned when the package lookup throws.
		String value = "1.0";
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			value = pi.versionName;
		} catch (Exception e) {
		}
		return value;
	}

	public int GetVersionCode() {
		// 1 is returned when the package lookup throws.
		int value = 1;
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			value = pi.versionCode;
		} catch (Exception e) {
		}
		return value;
	}

	/** 获取渠道ID **/
	public String GetChannelID() {
		return ConnectNetMessage.getInstance(this).getChannel();
	}

	/** 推送相关 **/

	/**
	 * 初始化推送消息
	 */
	void initUMengMessage() {
		// Quiet hours are set from 23:00 to 07:00. The agent is kept in the static field so the
		// tag and alias calls can reach it; the device token is only logged.
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		mPushAgent.setNoDisturbMode(23, 0, 7, 0);
		mPushAgent.onAppStart();
		Agent.mPushAgent = mPushAgent;
		String device_token = UmengRegistrar.getRegistrationId(this);
		EvmeNexUtils.Debug_e("UMeng", "------------onCreate device:" + device_token);
	}

	/**
	 * 添加标签关联
	 */
	private void addTag(String _tagString) {

		EvmeNexUtils.Debug_e(TAG, "AddTag:" + _tagString);

		// Tagging starts only when the agent exists and is registered. Otherwise the request is
		// dropped after a log line and is not retried.
		if (mPushAgent == null) {

			EvmeNexUtils.Debug_e(TAG, "AddTag mPushAgent is null!");

		} else if (!mPushAgent.isRegistered()) {

			EvmeNexUtils.Debug_e(TAG, "抱歉，还未注册!");

		} else {

			new AddTagTask(_tagString).execute();
		}

	}

	class AddTagTask extends AsyncTask<Void, Void, String> {

		String[] tags;
		String tagString;

		public AddTagTask(String _tagString) {
			this.tagString = _tagString;
			// A comma-separated string becomes separate tags, so "vip,level5" adds the tags "vip"
			// and "level5".
			this.tags = _tagString.split(",");
		}

		@Override
		protected String doInBackground(Void... params) {
			String doing;
			try {

				// The tag manager call runs in doInBackground, off the UI thread. Its result text
				// is only logged, and any exception turns into "Fail".
				TagManager.Result result = mPushAgent.getTagManager().add(tags);
				EvmeNexUtils.Debug_e(TAG, result.toString());
				doing = result.toString();

			} catch (Exception e) {
				e.printStackTrace();
				doing = "Fail";
			}

			return doing;

		}

		@Override
		protected void onPostExecute(String result) {
		}

	}

	public void AddAlias(String alias, String aliasType) {
		EvmeNexUtils.Debug_e(TAG, "addAlias:" + alias);

		// The same guard as addTag applies: with no agent or no registration, the alias is dropped
		// after a log line.
		if (mPushAgent == null) {

			EvmeNexUtils.Debug_e(TAG, "addAlias mPushAgent is null!");

		} else if (!mPushAgent.isRegistered()) {

			EvmeNexUtils.Debug_e(TAG, "抱歉，还未注册!");

		} else {

			new AddAliasTask(alias, aliasType).execute();
		}

	}

	class AddAliasTask extends AsyncTask<Void, Void, Boolean> {
		String alias;
		String aliasType;

		public AddAliasTask(String aliasString, String aliasTypeString) {
			this.alias = aliasString;
			this.aliasType = aliasTypeString;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			Boolean result;
			try {

				// Any exception becomes false. Success is only logged in onPostExecute, and
				// nothing is reported to Unity.
				result = mPushAgent.addAlias(alias, aliasType);

			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}

			return result;

		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (Boolean.TRUE.equals(result)) {
				EvmeNexUtils.Debug_e(TAG, "alias was set successfully.");
			}
		}

	}

	/** 推送结束 **/

	/** === 友盟社会化分享相关 === **/

	public void InitSocalShare(String _gameObject, String _method) {
		// Every Share method's callback sends SUCCESS or FAILED to the names stored here, so this
		// must be called first.
		Agent.gameObjectForSocial = _gameObject;
		Agent.methodForScial = _method;
		EvmeNexUtils.Debug_e("Agent", "------------Social_Init:gameObject" + _gameObject + " method:" + _method);
	}

	/** 微信朋友圈分享内容 **/
	public void ShareWeixinCIRCLE() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e(TAG, "ShareStart!!!");
				// The share runs on the UI thread. Umeng reports 200 for a completed share, which
				// becomes "SUCCESS"; any other code becomes "FAILED".
				umengShare.mController.directShare(Agent.this, SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
						Log.e(TAG, eCode + "");
						if (eCode == 200) {
							UnityPlayer.UnitySendMessage(gameObjectForSocial, methodForScial, "SUCCESS");
						} else {
							UnityPlayer.UnitySendMessage(gameObjectForSocial, methodForScial, "FAILED");
						}
					}
				});
			}
		});
	}

	/** 微信分享内容 **/
	public void ShareWeixin() {
		runOnUiThread(new Runnable() {
			public void run() {
				umengShare.mController.directShare(Agent.this, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
						Log.e(TAG, eCode + "");
						if (eCode == 200) {
							UnityPlayer.UnitySendMessage(gameObjectForSocial, methodForScial, "SUCCESS");
						} else {
							UnityPlayer.UnitySendMessage(gameObjectForSocial, methodForScial, "FAILED");
						}
					}
				});
			}
		});
	}

	/** QQ空间分享内容 **/
	public void ShareQQZone() {
		runOnUiThread(new Runnable() {
			public void run() {
				umengShare.mController.directShare(Agent.this, SHARE_MEDIA.QZONE, new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
						Log.e(TAG, eCode + "");
						if (eCode == 200) {
							UnityPlayer.UnitySendMessage(gameObjectForSocial, methodForScial, "SUCCESS");
						} else {
							UnityPlayer.UnitySendMessage(gameObjectForSocial, methodForScial, "FAILED");
						}
					}
				});
			}
		});
	}

	/** 新浪微博分享内容 **/
	public void ShareSina() {
		runOnUiThread(new Runnable() {
			public void run() {
				umengShare.mController.directShare(Agent.this, SHARE_MEDIA.SINA, new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
						Log.e(TAG, eCode + "");
						if (eCode == 200) {
							UnityPlayer.UnitySendMessage(gameObjectForSocial, methodForScial, "SUCCESS");
						} else {
							UnityPlayer.UnitySendMessage(gameObjectForSocial, methodForScial, "FAILED");
						}
					}
				});
			}
		});
	}

	/** 腾讯微博分享内容 **/
	public void ShareTencentWB() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Uses the same 200 check and social callback target as the other share methods,
				// here for Tencent Weibo.
				umengShare.mController.directShare(Agent.this, SHARE_MEDIA.TENCENT, new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
						Log.e(TAG, eCode + "");
						if (eCode == 200) {
							UnityPlayer.UnitySendMessage(gameObjectForSocial, methodForScial, "SUCCESS");
						} else {
							UnityPlayer.UnitySendMessage(gameObjectForSocial, methodForScial, "FAILED");
						}
					}
				});

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from activities that sharing launches are passed on to the Umeng share
		// controller so it can finish the share.
		UmengShare.GetInstance(this).onActivityResult(requestCode, resultCode, data);
	}
}
