// Stand-in for UMeng share (not shipped here): the platforms Agent shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QZONE, SINA, TENCENT
}
