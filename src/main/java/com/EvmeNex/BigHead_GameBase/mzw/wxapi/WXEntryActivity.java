/*
 * Activity that only inherits the Umeng WeChat callback handling and adds no code.
 */
package com.EvmeNex.BigHead_GameBase.mzw.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
