// Stand-in for UMeng's WeChat callback activity (not shipped here): a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
