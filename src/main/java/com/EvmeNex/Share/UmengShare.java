/*
 * Keeps one lazily made share controller for the whole process and passes activity results on to
 * it.
 */
package com.EvmeNex.Share;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.controller.UMSocialService;

public class UmengShare {
	private static UmengShare mUmengShare;
	public final UMSocialService mController = new UMSocialService("com.umeng.share");

	/**
	 * The activity argument is not used, and the first call creates the instance without locking.
	 */
	public static UmengShare GetInstance(Activity activity) {
		if (mUmengShare == null) {
			mUmengShare = new UmengShare();
		}
		return mUmengShare;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		mController.onActivityResult(requestCode, resultCode, data);
	}
}
