/*
 * Holds the fixed server endpoints, keys, preference names and identifiers shared by the payment,
 * logging and Unity bridge code.
 */
package com.EvmeNex.Log;

public class PushConstant {
	public static final String Config_address_prefix="http://203.0.113.10/admanager/1.5/get_channel_iap_status.php";
	/** 登陆地址 **/
	public static final String Login_address_prefix="http://203.0.113.10/statistics/order_manager/login.php";
	
	/**
	 * URL, IDG, KEY and ENVTYPE are joined with ';' by Agent.Init and sent to Unity as one string,
	 * so none of them may contain a ';'.
	 */
	public static final String URL="http://203.0.113.10/admanager/1.5/manager_channel_name.php";
	public static final String K = "YOUR_K_PLACEHOLDER";
	public static final String KEY = "YOUR_KEY_PLACEHOLDER";

	public static final String PUSH_SHARED_FILE = "shared_file";
	/**
	 * EvmeNexPay sends this as the action of log type 1, only while the FIR_INSTALL_CLIENT
	 * preference is still false.
	 */
	public static final String FIR_INSTALL_ACTION = "login_bighead";
	/**
	 * Preference key that EvmeNexPay sets true after sending the first-install log once.
	 */
	public static final String FIR_INSTALL_CLIENT = "fir_install_client";
	public static final String ENVTYPE="PRD";
	public static final String IDG = "20150003";
	public static final String Pay_address_prefix="http://203.0.113.10/statistics/order_manager/pay_bighead.php";
}
