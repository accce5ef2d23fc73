/*
 * Runs one log upload off the UI thread: doInBackground opens the stored url with 10-second
 * connect and read timeouts, reads the reply to its end and closes the connection.
 */
package com.EvmeNex.Log.ConnectNetTask;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one log as an HTTP GET. The reply is read and dropped; failures are only logged.
 */
public class ConnectNetTask extends AsyncTask<String, Void, String> {
	private static final String TAG = "ConnectNetTask";
	public final String url;

	public ConnectNetTask(String url) {
		this.url = url;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			byte[] buf = new byte[1024];
			// The body is read only to complete the exchange; each read overwrites buf and nothing
			// is kept.
			while (in.read(buf) != -1) {
			}
			in.close();
			conn.disconnect();
		} catch (Exception e) {
			Log.e(TAG, "log not sent: " + url, e);
		}
		return null;
	}
}
