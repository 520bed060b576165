/*
 * Stand-in for the camera SDK's native layer: a simulated Wi-Fi camera held in memory (the real
 * library and the device can't be had here).
 *
 * This class holds the one simulated camera (its sessions, card, settings, preview stream, video
 * player and event clock) and the public test hooks; the JWificam* classes answer the SDK's native
 * calls from it. Pictures are plain generated colours (real JPEG bytes, nothing drawn).
 *
 * Property ids: 20497 date-time (string, any value), 55214 preview frame rate (read-only),
 * 55280 capture delay s {0,1,2,10}, 55291 card status 1/0 (read-only), 55292 battery % (read-only),
 * 55293 recording time s (read-only), 55294 preview stream running 1/0 (read-only),
 * 55301 white balance {1 auto,2 daylight,3 cloudy,
 * 4 fluorescent,5 incandescent}, 55302 time-lapse interval s {0,1,2,5,10,30,60},
 * 55303 time-lapse duration min {0 = until stopped,5,10,30,60}, 55304 upside down {0,1},
 * 55305 video size (string, list from JWificamProperty.g), 55306 image size (string, list from
 * JWificamProperty.h), 55356 model name, 55357 serial number (read-only strings).
 */
package com.lannotix.wificam.core.jni;

import com.lannotix.wificam.api.model.Event;
import com.lannotix.wificam.core.internal.EventDispatcher;
import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.NetworkException;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public final class SimulatedCamera {
	// Event ids the camera sends.
	static final int EVENT_FILE_ADDED = 1;
	static final int EVENT_VIDEO_ON = 33;
	static final int EVENT_VIDEO_OFF = 34;
	static final int EVENT_CAPTURE_COMPLETE = 35;
	static final int EVENT_PLAYBACK_END = 67;
	static final int EVENT_PLAYBACK_PROGRESS = 69;
	static final int EVENT_PLAYBACK_BUFFERING = 70;
	static final int EVENT_CONNECTION_LOST = 74;
	static final int EVENT_TIMELAPSE_STOPPED = 81;
	static final int EVENT_RECORDING_TIME = 20481;
	// Sent whether or not the app turned them on (the SDK itself reports these).
	private static final Set<Integer> ALWAYS_SENT =
			new HashSet<Integer>(Arrays.asList(EVENT_RECORDING_TIME, EVENT_CONNECTION_LOST));

	static final int CODEC_MJPG = 64;
	static final int CODEC_H264 = 41;

	// The card's room is counted in nominal sizes: a photo takes 4 MB, a second of video 2 MB.
	private static final long CARD_CAPACITY = 1024L * 1024 * 1024;
	private static final long PHOTO_SPACE = 4L * 1024 * 1024;
	private static final long VIDEO_SPACE_PER_SECOND = 2L * 1024 * 1024;
	// Bytes of generated content per second of video.
	static final int VIDEO_BYTES_PER_SECOND = 16 * 1024;
	static final int PUT_VIDEO_SECONDS = 10;

	static final Object LOCK = new Object();

	static final class Session {
		boolean open;
		boolean dropped;
		final Set<Integer> events = new HashSet<Integer>();
	}

	static final class CardFile {
		int handle;
		String name;
		boolean video;
		int colour;
		int seconds;
		byte[] jpeg;

		long size() {
			return video ? (long) seconds * VIDEO_BYTES_PER_SECOND : jpeg.length;
		}

		int typeValue() {
			return video ? 2 : 1;
		}

		String describe() {
			return handle + ":" + name + ":" + typeValue() + ":" + size();
		}
	}

	static final class Property {
		final int id;
		final boolean text;
		final boolean writable;
		final List<Integer> intValues;
		final List<String> textValues;
		final Object initial;
		Object value;

		Property(int id, boolean text, boolean writable, List<Integer> intValues,
				List<String> textValues, Object initial) {
			this.id = id;
			this.text = text;
			this.writable = writable;
			this.intValues = intValues;
			this.textValues = textValues;
			this.initial = initial;
			this.value = initial;
		}

		boolean hasList() {
			return intValues != null || textValues != null;
		}
	}

	// ---- camera state (guarded by LOCK)
	static final Map<Integer, Session> sessions = new HashMap<Integer, Session>();
	private static int nextHandle = 1;
	static boolean reachable;
	static boolean cardPresent;
	static boolean cardFull;
	static final Map<Integer, CardFile> card = new LinkedHashMap<Integer, CardFile>();
	private static int nextFileHandle = 1;
	private static int nextFileNumber = 1;
	static final Map<Integer, Property> properties = new TreeMap<Integer, Property>();

	static boolean recording;
	static long recordingStart;
	static boolean timelapse;
	static long timelapseStart;

	// preview stream: the camera's stream setting, and the stream now running
	static int streamCodec;
	static int streamWidth;
	static int streamHeight;
	static int streamBitrate;
	static int streamFps;
	static boolean streaming;
	static int previewMode;
	static long streamStart;
	static long nextFrameAt;

	// video player
	static CardFile playing;
	static boolean paused;
	static double position;
	static long nextPlayFrameAt;
	static boolean firstFrameSent;
	static int lastProgressSecond;

	static volatile boolean downloading;
	static volatile boolean cancelDownload;

	private static final Map<String, byte[]> jpegCache = new ConcurrentHashMap<String, byte[]>();
	private static final int[] PALETTE = {0x3A6EA5, 0xC0504D, 0x4F9D5B, 0xE0A030, 0x7E57C2,
			0x26A69A, 0x8D6E63, 0x5C6BC0};

	private static final ScheduledExecutorService clock =
			Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "simulated-camera-clock");
					t.setDaemon(true);
					return t;
				}
			});

	static {
		reset();
		clock.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				tick();
			}
		}, 1, 1, TimeUnit.SECONDS);
	}

	// ------------------------------------------------------------------ test hooks

	/** Fresh camera: no sessions, card in and empty, MJPG preview, reachable, default settings. */
	public static void reset() {
		synchronized (LOCK) {
			sessions.clear();
			reachable = true;
			cardPresent = true;
			cardFull = false;
			card.clear();
			recording = false;
			timelapse = false;
			streaming = false;
			playing = null;
			paused = false;
			cancelDownload = downloading;
			streamCodec = CODEC_MJPG;
			streamWidth = 640;
			streamHeight = 360;
			streamBitrate = 4000000;
			streamFps = 30;
			previewMode = 1;
			properties.clear();
			addInt(55214, false, null, 0);
			addInt(55280, true, Arrays.asList(0, 1, 2, 10), 0);
			addInt(55291, false, null, 0);
			addInt(55292, false, null, 100);
			addInt(55293, false, null, 0);
			addInt(55294, false, null, 0);
			addInt(55301, true, Arrays.asList(1, 2, 3, 4, 5), 1);
			addInt(55302, true, Arrays.asList(0, 1, 2, 5, 10, 30, 60), 2);
			addInt(55303, true, Arrays.asList(0, 5, 10, 30, 60), 0);
			addInt(55304, true, Arrays.asList(0, 1), 0);
			addText(20497, true, null, "");
			addText(55305, true, Arrays.asList("3840x2160 30", "2704x1520 30", "1920x1080 60",
					"1920x1080 30", "1280x720 60", "1280x720 30"), "1920x1080 30");
			addText(55306, true, Arrays.asList("4000x3000", "3264x2448", "2592x1944", "1920x1080"),
					"4000x3000");
			addText(55356, false, null, "SIM-CAM 1");
			addText(55357, false, null, "SC00000001");
		}
	}

	/** No card: remaining photos/videos are 0 and captures fail. */
	public static void setCardPresent(boolean present) {
		synchronized (LOCK) {
			cardPresent = present;
		}
	}

	/** A full card: remaining photos/videos are 0 and captures fail. */
	public static void setCardFull(boolean full) {
		synchronized (LOCK) {
			cardFull = full;
		}
	}

	/** 64 = MJPG (default), 41 = H264. */
	public static void setPreviewCodec(int codec) {
		if (codec != CODEC_MJPG && codec != CODEC_H264) {
			throw new IllegalArgumentException("codec " + codec);
		}
		synchronized (LOCK) {
			streamCodec = codec;
		}
	}

	/** Unreachable: sessions can't open, and open ones drop with event 74. */
	public static void setReachable(boolean isReachable) {
		List<Event> out = new ArrayList<Event>();
		synchronized (LOCK) {
			reachable = isReachable;
			if (!isReachable) {
				for (Map.Entry<Integer, Session> e : sessions.entrySet()) {
					if (e.getValue().open) {
						e.getValue().open = false;
						e.getValue().dropped = true;
						out.add(event(e.getKey(), EVENT_CONNECTION_LOST, 0, 0, null));
					}
				}
				streaming = false;
				playing = null;
			}
		}
		fire(out);
	}

	/** Adds a file to the card: a name ending ".JPG" is a photo, ".MOV" a 10 s video. */
	public static void putFile(String name) {
		String upper = name.toUpperCase();
		if (!upper.endsWith(".JPG") && !upper.endsWith(".MOV")) {
			throw new IllegalArgumentException("not a photo or video name: " + name);
		}
		synchronized (LOCK) {
			addFile(name, upper.endsWith(".MOV"), PUT_VIDEO_SECONDS);
		}
	}

	/** The camera raises an event (to the sessions that turned it on, and global listeners). */
	public static void sendEvent(int eventId, int intValue, double doubleValue, String stringValue) {
		List<Event> out = new ArrayList<Event>();
		synchronized (LOCK) {
			broadcast(out, eventId, intValue, doubleValue, stringValue);
		}
		fire(out);
	}

	public static int photoCount() {
		return count(false);
	}

	public static int videoCount() {
		return count(true);
	}

	// ------------------------------------------------------------------ shared by the JNI classes

	private static int count(boolean video) {
		synchronized (LOCK) {
			int n = 0;
			for (CardFile f : card.values()) {
				if (f.video == video) {
					n++;
				}
			}
			return n;
		}
	}

	static int newHandle() {
		synchronized (LOCK) {
			int h = nextHandle++;
			sessions.put(h, new Session());
			return h;
		}
	}

	/** BufferException: no such open session; NetworkException: the connection is gone. */
	static Session check(int sid) throws BufferException, NetworkException {
		Session s = sessions.get(sid);
		if (s != null && s.dropped) {
			throw new NetworkException("connection to the camera lost");
		}
		if (s == null || !s.open) {
			throw new BufferException("session " + sid + " is not open");
		}
		if (!reachable) {
			throw new NetworkException("camera not reachable");
		}
		return s;
	}

	static boolean anyOpen() {
		for (Session s : sessions.values()) {
			if (s.open) {
				return true;
			}
		}
		return false;
	}

	static Event event(int sid, int eventId, int intValue, double doubleValue, String text) {
		Session s = sessions.get(sid);
		boolean on = s != null && (s.events.contains(eventId) || ALWAYS_SENT.contains(eventId));
		// A session that did not turn the event on gets nothing; global listeners still do.
		return new Event(eventId, on ? sid : EventDispatcher.GLOBAL_SESSION, intValue, doubleValue, text);
	}

	/** One event per open session (or one for the global listeners when none is open). */
	static void broadcast(List<Event> out, int eventId, int intValue, double doubleValue, String text) {
		boolean sent = false;
		boolean globalSent = false;
		for (Map.Entry<Integer, Session> e : sessions.entrySet()) {
			if (e.getValue().open) {
				Event ev = event(e.getKey(), eventId, intValue, doubleValue, text);
				boolean global = ev.getSessionId() == EventDispatcher.GLOBAL_SESSION;
				if (!global || !globalSent) {
					out.add(ev);
				}
				globalSent = true;
				sent = true;
			}
		}
		if (!sent) {
			out.add(new Event(eventId, EventDispatcher.GLOBAL_SESSION, intValue, doubleValue, text));
		}
	}

	/** Delivers events outside the camera's lock, on the calling thread. */
	static void fire(List<Event> out) {
		for (Event e : out) {
			EventDispatcher.getInstance().dispatchEvent(e);
		}
	}

	static boolean cardUsable() {
		return cardPresent && !cardFull;
	}

	static long freeSpace() {
		long used = 0;
		for (CardFile f : card.values()) {
			used += f.video ? f.seconds * VIDEO_SPACE_PER_SECOND : PHOTO_SPACE;
		}
		return Math.max(0, CARD_CAPACITY - used);
	}

	static int remainingPhotos() {
		return cardUsable() ? (int) (freeSpace() / PHOTO_SPACE) : 0;
	}

	static int remainingVideoSeconds() {
		return cardUsable() ? (int) (freeSpace() / VIDEO_SPACE_PER_SECOND) : 0;
	}

	static CardFile addFile(String name, boolean video, int seconds) {
		CardFile f = new CardFile();
		f.handle = nextFileHandle++;
		f.name = name;
		f.video = video;
		f.colour = PALETTE[f.handle % PALETTE.length];
		f.seconds = Math.max(1, seconds);
		if (!video) {
			f.jpeg = jpeg(640, 480, f.colour);
		}
		card.put(f.handle, f);
		return f;
	}

	static CardFile newCapture(boolean video, int seconds) {
		int number = nextFileNumber++;
		String name = String.format(video ? "MOV_%04d.MOV" : "IMG_%04d.JPG", number);
		return addFile(name, video, seconds);
	}

	/** The card file a "handle:name:type:size" string names, or null. */
	static CardFile findFile(String fileString) {
		if (fileString == null) {
			return null;
		}
		String[] fields = fileString.split(":");
		try {
			CardFile f = card.get(Integer.parseInt(fields[0].trim()));
			if (f != null && (fields.length < 2 || f.name.equals(fields[1]))) {
				return f;
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return null;
	}

	static Property property(int id) {
		return properties.get(id);
	}

	static int intValue(int id) {
		switch (id) {
		case 55214:
			return streamFps;
		case 55291:
			return cardPresent ? 1 : 0;
		case 55294:
			return streaming ? 1 : 0;
		case 55293:
			return recording ? (int) ((System.currentTimeMillis() - recordingStart) / 1000) : 0;
		default:
			Property p = properties.get(id);
			return p != null && !p.text ? (Integer) p.value : 0;
		}
	}

	/** Settings that can't change while the camera records or runs a time-lapse. */
	static boolean locked(int id) {
		return (recording || timelapse) && (id == 55302 || id == 55303 || id == 55305 || id == 55306);
	}

	private static void addInt(int id, boolean writable, List<Integer> values, int initial) {
		properties.put(id, new Property(id, false, writable, values, null, initial));
	}

	private static void addText(int id, boolean writable, List<String> values, String initial) {
		properties.put(id, new Property(id, true, writable, null, values, initial));
	}

	/** Once a second: time-lapse auto-stop. */
	static void tick() {
		List<Event> out = new ArrayList<Event>();
		synchronized (LOCK) {
			long now = System.currentTimeMillis();
			if (timelapse) {
				int minutes = intValue(55303);
				if (minutes > 0 && now - timelapseStart >= minutes * 60000L) {
					stopTimelapse(out);
				}
			}
		}
		fire(out);
	}

	static boolean stopTimelapse(List<Event> out) {
		if (!timelapse) {
			return false;
		}
		timelapse = false;
		int seconds = (int) ((System.currentTimeMillis() - timelapseStart) / 1000);
		CardFile f = newCapture(true, seconds);
		broadcast(out, EVENT_FILE_ADDED, f.handle, 0, f.name);
		broadcast(out, EVENT_TIMELAPSE_STOPPED, 0, 0, null);
		return true;
	}

	// ------------------------------------------------------------------ pictures

	/** JPEG bytes of a w x h picture of one plain colour (cached). */
	static byte[] jpeg(int width, int height, int rgb) {
		String key = width + "x" + height + "#" + rgb;
		byte[] bytes = jpegCache.get(key);
		if (bytes == null) {
			BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), rgb);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				ImageIO.write(img, "jpg", out);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			bytes = out.toByteArray();
			jpegCache.put(key, bytes);
		}
		return bytes;
	}

	/** Fills the buffer with RGBA pixels of one colour; returns the bytes filled. */
	static int fillRgba(byte[] buffer, int rgb) {
		int n = buffer.length - buffer.length % 4;
		for (int i = 0; i < n; i += 4) {
			buffer[i] = (byte) (rgb >> 16);
			buffer[i + 1] = (byte) (rgb >> 8);
			buffer[i + 2] = (byte) rgb;
			buffer[i + 3] = (byte) 0xFF;
		}
		return n;
	}

	/** A plain colour that steps through the palette's shades once a second. */
	static int shade(int base, long second) {
		int step = (int) (second % 8);
		int r = Math.min(255, ((base >> 16) & 0xFF) + step * 12);
		int g = Math.min(255, ((base >> 8) & 0xFF) + step * 12);
		int b = Math.min(255, (base & 0xFF) + step * 12);
		return (r << 16) | (g << 8) | b;
	}

	/** Waits until the given time; false when interrupted. */
	static boolean sleepUntil(long nanoTime) {
		long wait = nanoTime - System.nanoTime();
		if (wait <= 0) {
			return true;
		}
		try {
			Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
			return true;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}
}
