// Stand-in for UMeng push tags (not shipped here): tags kept in an in-memory set.
package com.umeng.message.tag;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TagManager {
	public final Set<String> tags = Collections.synchronizedSet(new HashSet<String>());

	public Result add(String... tags) throws Exception {
		this.tags.addAll(Arrays.asList(tags));
		return new Result(this.tags.size());
	}

	public static class Result {
		public final int count;

		Result(int count) {
			this.count = count;
		}

		@Override
		public String toString() {
			return "status:ok tags:" + count;
		}
	}
}
