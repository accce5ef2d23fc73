/*
 * Keeps one process-wide payment manager holding the product catalogue and the active payment
 * channel. On construction it sends a first-install log once per device (tracked in preferences),
 * sends a type 6 log every time, builds the catalogue and selects channel 0. Pay finds the PayBean
 * for an ID, stores it in the static CURRENTPAYBEAN and calls the channel's pay, which reads that
 * field. Lifecycle, More, Exit and music queries are delegated to the current channel object.
 */
package com.EvmeNex.Pay;

import android.app.Activity;

import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Log.ConnectNetTask.ConnectNetTask;
import com.EvmeNex.Log.ConnectNetTask.ConnectNetTaskManager;

import java.util.ArrayList;

public class EvmeNexPay {
	public static final String Channel="TestChannel";
	private Activity gContext;
	/**
	 * This is the handoff between Pay and the channel classes. It must be set before payBase.pay,
	 * because PaySDKLT and PaySDKEX read it instead of taking a parameter.
	 */
	public static	PayBean CURRENTPAYBEAN;
	public static  boolean PayCtrl=false;
	/**
	 * PaySDKEX writes the generated order ID here before starting each payment.
	 */
	public static String ORDERID;
	private long currentTime;
	private static final String TAG = "EvmeNexPay";
	private static EvmeNexPay mEvmeNexPay;
	private ConnectNetTask mConnectNetTask;
	public ArrayList<PayBean> payBeans;
	private PayBase payBase;
	
	/**
	 * The Activity passed on the first call is kept for the life of the process; the argument on
	 * later calls is ignored.
	 */
	public static EvmeNexPay getInstance(Activity gContext) {

		if (mEvmeNexPay == null) {
			mEvmeNexPay = new EvmeNexPay(gContext);
		}
		return mEvmeNexPay;
	}
	/**
	 * Starts at -1 so that the constructor's SetPayChannelID(0) always differs and builds the
	 * first channel.
	 */
	private static int initPayType=-1;
	private EvmeNexPay(Activity gContext) {
		
		this.gContext = gContext;
		
		// The flag defaults to false, so the install log is sent once. The flag is then committed
		// as true, and later constructions skip it.
		boolean firInstall = PushRelaxUtils.getInstance(gContext).getBooleanValueFromSp(PushConstant.FIR_INSTALL_CLIENT, false);
		if (firInstall == false) {
			ConnectLog(1, PushConstant.FIR_INSTALL_ACTION, null, "");
			PushRelaxUtils.getInstance(gContext).commit(PushConstant.FIR_INSTALL_CLIENT, true);
		}
		
		PayCtrl=false;
		ConnectLog(6, "", null, "");

		payBeans=new ArrayList<PayBean>();

		// Pay IDs are matched against this list in order. For any ID listed twice, only the first
		// entry can be found.
		PayBean payBean = new PayBean("1", "免费礼包", "200", "001", "002", "5139351","","","","00");
		payBeans.add(payBean);
		payBean = new PayBean("2", "爱心大礼包", "10", "015", "016", "TOOL35","","","","31");
		payBeans.add(payBean);
		payBean = new PayBean("3", "超级大礼包", "500", "016", "017", "TOOL16","","","","32");
		payBeans.add(payBean);
		payBean = new PayBean("4", "土豪大礼包", "2000", "017", "018", "TOOL17","","","","33");
		payBeans.add(payBean);
		
		payBean = new PayBean("13", "复活", "200", "004", "019", "TOOL18","","","","34");
		payBeans.add(payBean);
		
		payBean = new PayBean("14", "超级复活", "400", "018", "020", "TOOL19","","","","35");
		payBeans.add(payBean);
		
		payBean = new PayBean("12", "铁面大礼包", "1200", "019", "021", "TOOL20","","","","36");
		payBeans.add(payBean);
		
		payBean = new PayBean("15", "一键满级", "1200", "020", "022", "TOOL21","","","","38");
		payBeans.add(payBean);
		
		payBean = new PayBean("5", "周卡", "2500", "026", "039", "TOOL31","","","","39");
		payBeans.add(payBean);
		payBean = new PayBean("6", "一点点零花钱", "300", "022", "024", "TOOL23","","","","41");
		payBeans.add(payBean);
		
		payBean = new PayBean("7", "18000金币", "600", "010", "025", "TOOL24","","","","42");
		payBeans.add(payBean);
		payBean = new PayBean("8", "45000金币", "1200", "011", "026", "TOOL25","","","","43");
		payBeans.add(payBean);
		payBean = new PayBean("9", "几根棒棒糖", "400", "023", "027", "TOOL26","","","","45");
		payBeans.add(payBean);
		payBean = new PayBean("10", "50棒棒糖", "800", "013", "028", "TOOL27","","","","46");
		payBeans.add(payBean);
		payBean = new PayBean("11", "150棒棒糖", "2000", "014", "029", "TOOL28","","","","47");
		payBeans.add(payBean);
		
		payBean = new PayBean("16", "80000金币", "2000", "028", "044", "TOOL33","","","","44");
		payBeans.add(payBean);
		payBean = new PayBean("17", "240棒棒糖", "2900", "029", "048", "TOOL34","","","","48");
		payBeans.add(payBean);
		

		payBean = new PayBean("200", "铁面侠大礼包大折扣", "1000", "024", "036", "TOOL29","","","","37");
		payBeans.add(payBean);
		payBean = new PayBean("201", "周卡折上折", "1900", "027", "040", "TOOL32","","","","40");
		payBeans.add(payBean);
		payBean = new PayBean("202", "超级人物大礼包", "2900", "025", "037", "TOOL30","","","","49");
		payBeans.add(payBean);
		
		SetPayChannelID(0);
}

 
	public void SetPayChannelID(int id) {
		// Repeating the current ID does nothing. A new ID of 0 or 1 replaces payBase with a new
		// channel object; any other value updates initPayType but leaves payBase as it was.
		if (id != initPayType) {
			initPayType = id;
			initPay(id);
		}
	}

	/** 0: PaySDKLT, 1: PaySDKEX. */
	public void initPay(int payType) {
		if (payType == 0) {
			// A fresh channel object is created on each change. For PaySDKEX this also reruns its
			// SDK setup and init.
			payBase = new PaySDKLT(gContext);
		} else if (payType == 1) {
			payBase = new PaySDKEX(gContext);
		}
	}
	public void onPause()
	{
		// payBase is set by the constructor's channel 0 selection, so these delegations have an
		// object to call.
		payBase.onPause();
	}
	
	public void onResume()
	{
		payBase.onResume();
	}
	public void onDestroy()
	{
		payBase.onDestroy();
	}
	public void More()
	{
		payBase.More();
	}
	public void Exit()
	{
		payBase.Exit();
	}
	public int isMusicEnabled()
	{
	return	payBase.isMusicEnabled();
	}
	/**
	 * Linear search that returns the first bean whose ID equals payID. It returns null for a null
	 * or empty list and when nothing matches.
	 */
	public PayBean GetPayBeanByPayID(String payID) {
		if (payBeans != null && payBeans.size() != 0) {
			for (int i = 0; i < payBeans.size(); i++) {
				PayBean tempBean = payBeans.get(i);
				if (tempBean != null && tempBean.getPayID().equals(payID)) {
					return tempBean;
				}
			}

		} else {
			return null;
		}
		return null;
	}
	

	/**
	 * 后台提交，log信息
	 * 
	 * @param type
	 *            ,提交类型
	 * @param _PayResult
	 *            ,支付结果
	 */
	public void ConnectLog(int type, String _action, PayBean _payBean, String _PayResult) {
		// The manager may return no task for a type, and that case is skipped. Each call replaces
		// mConnectNetTask and runs it with a single empty-string argument.
		mConnectNetTask = ConnectNetTaskManager.getInstance().GetConnectNetTask(type, gContext, _action, _payBean,
				_PayResult);
		if (mConnectNetTask != null) {
			mConnectNetTask.execute(new String[] { "" });
		}
	}
	
	public void Pay(String payID, IPayListener iPayListener) {
		PayBean payBean = GetPayBeanByPayID(payID);
		// An unknown ID never reaches a channel; the listener gets a null bean and, for "99", the
		// error "unknown payID 99".
		if (payBean == null) {
			iPayListener.payError(null, "unknown payID " + payID);
		} else {
			CURRENTPAYBEAN = payBean;
			payBase.pay(iPayListener);
		}
	}
}
