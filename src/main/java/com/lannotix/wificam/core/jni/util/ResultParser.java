package com.lannotix.wificam.core.jni.util;

import com.lannotix.wificam.api.model.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the strings native calls return: lists are comma-separated ("1,2,3"), frame info is
 * "size=<bytes>,ts=<seconds>", stream parameters are "codec,width,height,bitrate,fps".
 */
public class ResultParser {
	/**
	 * Null or empty gives an empty list; entries that are not integers are skipped.
	 */
	public static List<Integer> parseIntList(String str) {
		List<Integer> list = new ArrayList<Integer>();
		for (String item : parseList(str)) {
			try {
				// Each entry is trimmed, so "1, 2" gives [1, 2]; "a" is dropped.
				list.add(Integer.valueOf(item.trim()));
			} catch (NumberFormatException e) {
				// not a number: skipped
			}
		}
		return list;
	}

	public static List<String> parseList(String str) {
		List<String> list = new ArrayList<String>();
		if (str == null || str.length() == 0) {
			return list;
		}
		// Empty pieces from ",," or a leading comma are dropped, so "1,,2" gives ["1", "2"];
		// pieces keep their spaces.
		for (String item : str.split(",")) {
			if (item.length() > 0) {
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * Null when no frame was reported or the string is malformed.
	 */
	public static FrameInfo parseFrameInfo(String str) {
		if (str == null || str.length() == 0) {
			return null;
		}
		// -1 marks that no size was seen, so a report without a size field gives null.
		int size = -1;
		double ts = 0;
		try {
			for (String field : str.split(",")) {
				// A field such as "size=1=2" or "ts" fails the whole report; fields with other
				// keys are ignored.
				String[] kv = field.split("=");
				if (kv.length != 2) {
					return null;
				}
				if (kv[0].trim().equals("size")) {
					size = Integer.parseInt(kv[1].trim());
				} else if (kv[0].trim().equals("ts")) {
					ts = Double.parseDouble(kv[1].trim());
				}
			}
		} catch (NumberFormatException e) {
			return null;
		}
		// "size=1024,ts=3.5" gives 1024 bytes at 3.5 seconds.
		return size < 0 ? null : new FrameInfo(size, ts);
	}

	/**
	 * Null when the string does not hold five integers.
	 */
	public static Size parseSize(String str) {
		List<String> fields = parseList(str);
		// Order is codec, width, height, bitrate, fps; empty pieces are dropped first, so
		// "1,,2,3,4,5" still has five.
		if (fields.size() != 5) {
			return null;
		}
		try {
			return new Size(Integer.parseInt(fields.get(0).trim()), Integer.parseInt(fields.get(1).trim()),
					Integer.parseInt(fields.get(2).trim()), Integer.parseInt(fields.get(3).trim()),
					Integer.parseInt(fields.get(4).trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
