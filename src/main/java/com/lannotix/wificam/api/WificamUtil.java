/*
 * Static helpers that convert strings, singly or in lists, into ints or VideoSize values through
 * JWificamUtil.
 */
package com.lannotix.wificam.api;

import android.util.Log;

import com.lannotix.wificam.model.VideoSize;
import com.lannotix.wificam.core.internal.convert.VideoSizeConverter;
import com.lannotix.wificam.core.jni.JWificamUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WificamUtil {
	public static int parseInt(String str) {
		return JWificamUtil.a(str);
	}

	public static List parseIntList(List values) {
		List intList = new LinkedList<Integer>();
		Iterator iter = values.iterator();
		while (iter.hasNext()) {
			// Each element is cast to String, so a list holding any other type fails with
			// ClassCastException. Output order matches input order.
			String v = (String) iter.next();
			intList.add(Integer.valueOf(parseInt(v)));
		}
		return intList;
	}

	public static VideoSize parseVideoSize(String str) {
		int videoSizeCode = JWificamUtil.b(str);
		// Every conversion is logged at error level, with the input string and the resulting code.
		Log.e("videoSize", "videoSize " + str + "--> " + videoSizeCode);
		return VideoSizeConverter.fromValue(videoSizeCode);
	}

	public static List parseVideoSizeList(List values) {
		List size = new LinkedList<VideoSize>();
		Iterator iter = values.iterator();
		while (iter.hasNext()) {
			// Order is kept, and each element goes through parseVideoSize, so each one is also
			// logged.
			String v = (String) iter.next();
			size.add(parseVideoSize(v));
		}
		return size;
	}
}
