// Stand-in for UMeng push (not shipped here): enable() registers with a local device token; tags and aliases stay in memory.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

import java.util.UUID;

public class PushAgent {
	private static PushAgent instance;
	static String token;
	private final TagManager tagManager = new TagManager();
	public String alias;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void enable() {
		if (token == null) {
			token = UUID.randomUUID().toString();
		}
	}

	/**
	 * The body is empty in this stub, so no quiet-hours window is kept, unlike UMeng push, which
	 * stores one.
	 */
	public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
	}

	public void onAppStart() {
	}

	public boolean isRegistered() {
		return token != null;
	}

	public TagManager getTagManager() {
		return tagManager;
	}

	public boolean addAlias(String alias, String type) throws Exception {
		if (!isRegistered()) {
			throw new Exception("not registered");
		}
		this.alias = type + ":" + alias;
		return true;
	}
}
