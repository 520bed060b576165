/*
 * Stand-in for the camera SDK's native layer: a simulated Wi-Fi camera held in memory (the real
 * library and the device can't be had here).
 *
 * Files on the card: list ("handle:name:type:size;..."), delete, download to a local path,
 * cancel a download, and pictures of a file (JPEG bytes into the caller's buffer).
 */
package com.lannotix.wificam.core.jni;

import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.FileException;
import com.lannotix.wificam.exception.NetworkException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class JWificamPlayback {
	private static final int CHUNK = 32 * 1024;

	/** The card's files whose type code matches the mask (1 image, 2 video, 15 all). */
	public static String a(int sid, int typeMask) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			StringBuilder sb = new StringBuilder();
			if (!SimulatedCamera.cardPresent) {
				return "";
			}
			for (SimulatedCamera.CardFile f : SimulatedCamera.card.values()) {
				if ((f.typeValue() & typeMask) != 0) {
					sb.append(sb.length() > 0 ? ";" : "").append(f.describe());
				}
			}
			return sb.toString();
		}
	}

	/** Cancels a download in progress (if any); true while the camera is connected. */
	public static boolean a(int sid) throws BufferException, NetworkException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			if (SimulatedCamera.downloading) {
				SimulatedCamera.cancelDownload = true;
			}
			return true;
		}
	}

	/** Deletes the file from the card. */
	public static boolean a(int sid, String file) throws BufferException, NetworkException, FileException {
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			SimulatedCamera.CardFile f = find(file);
			if (SimulatedCamera.playing == f) {
				return false;
			}
			SimulatedCamera.card.remove(f.handle);
			return true;
		}
	}

	/**
	 * Writes the file's bytes to the local path, in chunks; false when cancelled (the part
	 * written stays) or the path can't be written.
	 */
	public static boolean a(int sid, String file, String path)
			throws BufferException, NetworkException, FileException {
		SimulatedCamera.CardFile f;
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			f = find(file);
			SimulatedCamera.downloading = true;
			SimulatedCamera.cancelDownload = false;
		}
		try {
			OutputStream out = new FileOutputStream(path);
			try {
				long size = f.size();
				byte[] chunk = new byte[CHUNK];
				for (long done = 0; done < size; done += CHUNK) {
					if (SimulatedCamera.cancelDownload) {
						return false;
					}
					int n = (int) Math.min(CHUNK, size - done);
					if (f.video) {
						for (int i = 0; i < n; i++) {
							chunk[i] = (byte) ((done + i) * 31 + f.handle);
						}
						out.write(chunk, 0, n);
					} else {
						out.write(f.jpeg, (int) done, n);
					}
					out.flush();
					// the Wi-Fi link takes its time
					Thread.sleep(10);
				}
				return true;
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		} finally {
			SimulatedCamera.downloading = false;
		}
	}

	/** The file's picture at full size (a photo's own JPEG, a still of a video); bytes or -1. */
	public static int a(int sid, String file, byte[] buffer)
			throws BufferException, NetworkException, FileException {
		byte[] picture;
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			SimulatedCamera.CardFile f = find(file);
			picture = f.video ? SimulatedCamera.jpeg(640, 360, f.colour) : f.jpeg;
		}
		return copy(picture, buffer);
	}

	/** The file's thumbnail (160 x 120 JPEG); bytes or -1. */
	public static int b(int sid, String file, byte[] buffer)
			throws BufferException, NetworkException, FileException {
		int colour;
		synchronized (SimulatedCamera.LOCK) {
			SimulatedCamera.check(sid);
			colour = find(file).colour;
		}
		return copy(SimulatedCamera.jpeg(160, 120, colour), buffer);
	}

	private static int copy(byte[] picture, byte[] buffer) {
		if (buffer == null || picture.length > buffer.length) {
			return -1;
		}
		System.arraycopy(picture, 0, buffer, 0, picture.length);
		return picture.length;
	}

	private static SimulatedCamera.CardFile find(String file) throws FileException {
		SimulatedCamera.CardFile f = SimulatedCamera.cardPresent ? SimulatedCamera.findFile(file) : null;
		if (f == null) {
			throw new FileException("no such file on the card: " + file);
		}
		return f;
	}
}
