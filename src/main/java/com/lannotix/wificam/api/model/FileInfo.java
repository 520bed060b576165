package com.lannotix.wificam.api.model;

import com.lannotix.wificam.model.MediaType;

/**
 * One file on the camera's card: the camera's handle for it, its name, kind and size in bytes.
 */
public class FileInfo {
	private int fileHandle;
	private String fileName;
	private MediaType fileType;
	/**
	 * Size in bytes. PhotoGridFragment sums these to check free storage before downloading.
	 */
	private long fileSize;

	public FileInfo(int fileHandle, String fileName, MediaType fileType, long fileSize) {
		// PlaybackConverter encodes files as "handle:name:type:size". A name containing ':' or ';'
		// does not survive that format.
		this.fileHandle = fileHandle;
		this.fileName = fileName;
		this.fileType = fileType;
		this.fileSize = fileSize;
	}

	public int getFileHandle() {
		return fileHandle;
	}

	public String getFileName() {
		return fileName;
	}

	public MediaType getFileType() {
		return fileType;
	}

	public long getFileSize() {
		return fileSize;
	}

	@Override
	public String toString() {
		return fileName + " (" + fileType + ", " + fileSize + " bytes)";
	}
}
