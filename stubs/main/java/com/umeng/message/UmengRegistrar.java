// Stand-in for UMeng push registration (not shipped here): the token PushAgent.enable() made.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
	public static String getRegistrationId(Context context) {
		return PushAgent.token == null ? "" : PushAgent.token;
	}
}
