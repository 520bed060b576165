package com.lannotix.wificam.core.internal.convert;

import com.lannotix.wificam.api.model.FileInfo;
import com.lannotix.wificam.model.MediaType;

import java.util.ArrayList;
import java.util.List;

/**
 * Files travel to and from native code as "handle:name:type:size" (type is the media-type code
 * below); a file list is such entries joined by ';'. Media-type codes are bit flags: 1 image,
 * 2 video, 4 audio, 8 text, 15 all, 0 unknown.
 */
public class PlaybackConverter {
	public static int toMediaTypeValue(MediaType type) {
		// null encodes as 0, the same as an unknown type, and decodes back as ICH_TYPE_UNKNOWN
		// rather than null.
		if (type == null) {
			return 0;
		}
		switch (type) {
		case ICH_TYPE_IMAGE:
			return 1;
		case ICH_TYPE_VIDEO:
			return 2;
		case ICH_TYPE_AUDIO:
			return 4;
		case ICH_TYPE_TEXT:
			return 8;
		case ICH_TYPE_ALL:
			return 15;
		default:
			return 0;
		}
	}

	public static MediaType toMediaType(int value) {
		// Only exact codes are recognised. A combination such as 3 (image and video) is not 15 and
		// decodes as ICH_TYPE_UNKNOWN.
		switch (value) {
		case 1:
			return MediaType.ICH_TYPE_IMAGE;
		case 2:
			return MediaType.ICH_TYPE_VIDEO;
		case 4:
			return MediaType.ICH_TYPE_AUDIO;
		case 8:
			return MediaType.ICH_TYPE_TEXT;
		case 15:
			return MediaType.ICH_TYPE_ALL;
		default:
			return MediaType.ICH_TYPE_UNKNOWN;
		}
	}

	/**
	 * An empty or null string is an empty list; a malformed entry is skipped.
	 */
	public static List<FileInfo> parseFileList(String files) {
		List<FileInfo> list = new ArrayList<FileInfo>();
		if (files == null || files.length() == 0) {
			return list;
		}
		// split drops trailing empty strings, so a trailing ';' adds no entry. An empty entry in
		// the middle has one field and is skipped.
		for (String entry : files.split(";")) {
			FileInfo file = parseFile(entry);
			if (file != null) {
				list.add(file);
			}
		}
		return list;
	}

	public static FileInfo parseFile(String entry) {
		// Trailing empty fields are dropped, so "1:a.jpg:1:" has three fields and is rejected. So
		// is a name containing ':'.
		String[] fields = entry.split(":");
		if (fields.length != 4) {
			return null;
		}
		try {
			// Example: "12:IMG_0001.JPG:1:2048" gives handle 12, an image of 2048 bytes. The
			// numbers are trimmed; the name is kept as is.
			return new FileInfo(Integer.parseInt(fields[0].trim()), fields[1],
					toMediaType(Integer.parseInt(fields[2].trim())), Long.parseLong(fields[3].trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Round-trips through parseFile only when the name has no ':' or ';' and is not empty.
	 */
	public static String toFileString(FileInfo file) {
		return file.getFileHandle() + ":" + file.getFileName() + ":"
				+ toMediaTypeValue(file.getFileType()) + ":" + file.getFileSize();
	}
}
