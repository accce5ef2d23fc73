/*
 * Payment channel 1, built on the com.alderel PaySDK. The constructor sets the merchant and app
 * IDs and starts the SDK. pay builds a PayOption from EvmeNexPay.CURRENTPAYBEAN with a fresh
 * random order ID. The SDK then calls onPostPayResult, which passes the outcome to the inherited
 * PayResult and shows a toast on failure.
 */
package com.EvmeNex.Pay;

import android.app.Activity;
import android.widget.Toast;

import com.alderel.app.OnInitListener;
import com.alderel.app.OnPayListener;
import com.alderel.app.PayOption;
import com.alderel.app.PaySDK;
import com.alderel.app.ResultBean;

import java.util.Random;

public class PaySDKEX extends PayBase implements OnPayListener {
	private static final String OPENAPPID = "YOUR_OPEN_APP_ID";
	public static final String MERID = "YOUR_MER_ID";
	private static final String TAG = "PaySDKEX";

	public PaySDKEX(Activity gContext) {
		super(gContext);
		PaySDK.setMerID(MERID);
		PaySDK.setOpenAppID(OPENAPPID);
		PaySDK.init(gContext, new OnInitListener() {
			
			@Override
			public void onInitResult(String result) {
			}
		});
		
	}

	@Override
	public boolean onPostPayResult(ResultBean outBean) {
		if (outBean != null && outBean.isSuccess()) {
			PayResult(true,"");
		} else {
			// A missing result bean is reported with the error "null"; otherwise the SDK's detail
			// code is sent as text. The toast is posted to the UI thread because this callback may
			// arrive on another thread.
			PayResult(false, outBean == null ? "null" : (outBean.getDetailCode() + ""));
			gContext.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(gContext,"支付失败",Toast.LENGTH_SHORT).show();
				}
			});
		}
		return true;
	}

	/**
	 * 生成20位订单号
	 * 
	 * @return
	 */
	public static final String genOrderId() {
		// Each of the 20 characters is picked independently from these 62 letters and digits.
		String s = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random r = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 20; i++) {
			int ri = r.nextInt(s.length());
			sb.append(s.charAt(ri));
		}
		return sb.toString();
	}

	@Override
	public void pay(IPayListener iPayListener) {
		PaySDKEX.iPayListener = iPayListener;
		PayBean payBean = EvmeNexPay.CURRENTPAYBEAN;
		PayOption option = new PayOption();
		// The order ID is stored in the shared static before the SDK call so other code can read
		// the current order.
		EvmeNexPay.ORDERID = genOrderId();
		option.setOrderId(EvmeNexPay.ORDERID);
		option.setProductName(payBean.getName());
		// The price string is parsed as a whole number, so "600" becomes 600; a non-numeric price
		// throws NumberFormatException before PaySDK.pay is reached.
		option.setPrice(Integer.parseInt(payBean.getPrice()));
		PaySDK.pay(gContext, option, this);
	}

	private native void setVipImage_Basic(PayOption option, String url);

}
