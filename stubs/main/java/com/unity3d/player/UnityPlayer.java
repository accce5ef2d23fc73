// Stand-in for Unity's player (not shipped here): UnitySendMessage only logs under tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String obj, String method, String msg) {
		// Only logs here, whereas Unity delivers msg to the named method of the GameObject named
		// obj.
		Log.i("Unity", obj + "." + method + "(" + msg + ")");
	}
}
