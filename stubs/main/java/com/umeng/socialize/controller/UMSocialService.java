// Stand-in for UMeng's share service (not shipped here): directShare offers an ACTION_SEND chooser; 200 if a target resolves, else 40000.
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

public class UMSocialService {
	public final String descriptor;
	public int lastRequestCode, lastResultCode;
	public Intent lastData;

	public UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public void directShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		listener.onStart();
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
		if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
			listener.onComplete(platform, 40000, new SocializeEntity());
			return;
		}
		context.startActivity(Intent.createChooser(intent, platform.name()));
		// Reports 200 once the chooser starts, before the user picks or sends anything; UMeng
		// reports only after the share itself ends.
		listener.onComplete(platform, 200, new SocializeEntity());
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		lastRequestCode = requestCode;
		lastResultCode = resultCode;
		lastData = data;
	}
}
