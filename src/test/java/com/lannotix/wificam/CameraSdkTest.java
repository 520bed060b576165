package com.lannotix.wificam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lannotix.wificam.api.CameraControl;
import com.lannotix.wificam.api.CameraSession;
import com.lannotix.wificam.api.EventListener;
import com.lannotix.wificam.api.PlaybackControl;
import com.lannotix.wificam.api.PreviewControl;
import com.lannotix.wificam.api.PropertyControl;
import com.lannotix.wificam.api.VideoPlaybackControl;
import com.lannotix.wificam.api.model.Event;
import com.lannotix.wificam.api.model.FileInfo;
import com.lannotix.wificam.core.jni.SimulatedCamera;
import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.ConnectionException;
import com.lannotix.wificam.exception.DeviceException;
import com.lannotix.wificam.exception.FileException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.exception.PropertyException;
import com.lannotix.wificam.model.Frame;
import com.lannotix.wificam.model.MediaType;
import com.lannotix.wificam.model.PreviewMode;
import com.lannotix.wificam.model.StreamParameter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The readable SDK against the simulated camera, as the app drives it.
 */
public class CameraSdkTest {
	private CameraSession session;
	private final List<Event> events = new ArrayList<Event>();
	/**
	 * Appends under the list's lock because events may be delivered on a thread other than the
	 * test's.
	 */
	private final EventListener recorder = new EventListener() {
		@Override
		public void onEvent(Event event) {
			synchronized (events) {
				events.add(event);
			}
		}
	};

	@Before
	public void openSession() {
		// Resets the simulator's static state so that files and switches set by one test do not
		// reach the next.
		SimulatedCamera.reset();
		session = new CameraSession();
		assertTrue(session.openSession("127.0.0.1", "", ""));
	}

	@After
	public void closeSession() {
		session.closeSession();
	}

	/**
	 * Copies the ids while holding the recorder's lock, which gives the asserts a stable snapshot.
	 */
	private List<Integer> eventIds() {
		List<Integer> ids = new ArrayList<Integer>();
		synchronized (events) {
			for (Event e : events) {
				ids.add(e.getEventId());
			}
		}
		return ids;
	}

	@Test
	public void sessionOpensOnlyOnThisMachineWhileReachable() throws Exception {
		// A closed session refuses module calls with BufferException rather than returning a
		// default value.
		assertTrue(session.isSessionOpen());
		assertTrue(session.closeSession());
		try {
			session.getPropertyModule().getIntProperty(55280);
			fail("closed session answered");
		} catch (BufferException expected) {
		}

		CameraSession remote = new CameraSession();
		assertFalse(remote.openSession("camera.example", "", ""));
		try {
			remote.getControlModule();
			fail("no session, yet a module");
		} catch (BufferException expected) {
		}

		CameraSession local = new CameraSession();
		// While the simulator is unreachable, even localhost fails. Once it is reachable again,
		// the session opens.
		SimulatedCamera.setReachable(false);
		assertFalse(local.openSession("localhost", "", ""));
		SimulatedCamera.setReachable(true);
		assertTrue(local.openSession("localhost", "", ""));
		// Event 74 must be delivered during setReachable(false), because the listener is removed
		// before the check. After the drop the session reports itself closed and calls fail with
		// NetworkException.
		CameraSession.addGlobalListener(74, recorder);
		SimulatedCamera.setReachable(false);
		CameraSession.removeGlobalListener(74, recorder);
		assertTrue(eventIds().contains(74));
		assertFalse(local.isSessionOpen());
		try {
			local.getControlModule().getRemainingPhotoCount(); // photos left
			fail("dropped session answered");
		} catch (NetworkException expected) {
		}
	}

	@Test
	public void photoIsListedShownAndDownloadedThenDeleted() throws Exception {
		CameraControl control = session.getControlModule();
		PlaybackControl playback = session.getPlaybackModule();
		// Each capture uses up one slot: with, say, 100 photos left before, 99 are left after.
		int left = control.getRemainingPhotoCount();
		assertTrue(control.capturePhoto()); // take a photo
		assertEquals(left - 1, control.getRemainingPhotoCount());
		List<?> photos = playback.getFileList(MediaType.ICH_TYPE_IMAGE);
		assertEquals(1, photos.size());
		FileInfo photo = (FileInfo) photos.get(0);
		assertTrue(photo.getFileName().endsWith(".JPG"));

		// The thumbnail decodes to an image 160 pixels wide, while getImage returns the whole
		// file, with its frame size equal to the listed file size.
		Frame thumb = playback.getThumbnail(photo); // thumbnail
		assertEquals(160, ImageIO.read(new ByteArrayInputStream(thumb.getPayload(), 0,
				thumb.getFrameSize())).getWidth());
		Frame full = playback.getImage(photo); // the picture itself
		assertEquals(photo.getFileSize(), full.getFrameSize());

		// The downloaded copy must match in length and in its last byte, which catches a truncated
		// or shifted copy.
		File local = File.createTempFile("photo", ".jpg");
		assertTrue(playback.downloadFile(photo, local.getPath())); // download
		assertEquals(photo.getFileSize(), local.length());
		assertEquals(full.getPayload()[full.getFrameSize() - 1],
				Files.readAllBytes(local.toPath())[(int) local.length() - 1]);
		local.delete();

		// After deletion the listing is empty and reading the picture throws FileException.
		assertTrue(playback.deleteFile(photo)); // delete
		assertEquals(0, playback.getFileList(MediaType.ICH_TYPE_ALL).size());
		try {
			playback.getImage(photo);
			fail("deleted file still there");
		} catch (FileException expected) {
		}

		// Without a card no photo is left to take and capture fails. The simulator then holds
		// none, since the photo taken above was already deleted.
		SimulatedCamera.setCardPresent(false);
		assertEquals(0, control.getRemainingPhotoCount());
		assertFalse(control.capturePhoto());
		assertEquals(0, SimulatedCamera.photoCount());
	}

	@Test
	public void recordingAddsAVideoAndEventsStopAfterRemoval() throws Exception {
		CameraControl control = session.getControlModule();
		// Three ids are bound before recording. Starting and stopping must fire each of them once,
		// giving exactly three events, and a second start while recording is refused.
		control.bindCallback(33, recorder);
		control.bindCallback(34, recorder);
		control.bindCallback(1, recorder);
		assertTrue(control.startVideoRecording()); // start recording
		assertTrue(control.isRecording()); // recording?
		assertFalse(control.startVideoRecording());
		assertTrue(control.stopVideoRecording()); // stop recording
		assertFalse(control.isRecording());
		assertEquals(1, SimulatedCamera.videoCount());
		assertEquals(1, session.getPlaybackModule().getFileList(MediaType.ICH_TYPE_VIDEO).size());
		assertEquals(3, events.size());
		assertTrue(eventIds().containsAll(Arrays.asList(33, 34, 1)));

		// After removeCallback, the photo capture adds a file without the event list growing.
		control.removeCallback(1, recorder);
		assertTrue(control.capturePhoto()); // a photo: file added goes unheard now
		assertEquals(3, events.size());
		control.registerCallback(1, recorder); // dispatcher only: the camera does not send it
		SimulatedCamera.sendEvent(1, 0, 0, null);
		assertEquals(3, events.size());
	}

	@Test
	public void previewFramesArriveAsPictures() throws Exception {
		PreviewControl preview = session.getPreviewModule();
		// Asks for 320×240 frames, which must come back as images ImageIO can decode, with the
		// requested height of 240.
		assertTrue(preview.startPreview(new StreamParameter(320, 240, 1000000, 50),
				PreviewMode.ICH_VIDEO_PREVIEW_MODE, false));
		assertTrue(preview.isPreviewing());
		// One buffer of 1 << 20 = 1,048,576 bytes is reused for every fetch. Each fetch replaces
		// its size, payload and timestamp, and the timestamp must rise between fetches.
		Frame frame = new Frame(1 << 20);
		assertTrue(preview.fetchFrame(frame));
		double first = frame.getTimestamp();
		assertTrue(preview.fetchFrame(frame));
		assertTrue(frame.getTimestamp() > first);
		assertEquals(240, ImageIO.read(new ByteArrayInputStream(frame.getPayload(), 0,
				frame.getFrameSize())).getHeight());
		assertEquals(30, preview.getPreviewSize().getFps()); // capped at the camera's rate

		// Once the stream is stopped, fetchFrame returns false.
		assertTrue(preview.stopPreview()); // stop the stream
		assertFalse(preview.fetchFrame(frame));
		// The codec reported by the property module follows whatever the simulator is set to.
		SimulatedCamera.setPreviewCodec(41);
		assertEquals(41, session.getPropertyModule().getPreviewStreamParameters().getCodec()); // stream setting
	}

	@Test
	public void videoPlaysFrameByFrameToItsEnd() throws Exception {
		// putFile adds a clip that the playback module then lists as its first video.
		SimulatedCamera.putFile("CLIP.MOV");
		FileInfo clip = (FileInfo) session.getPlaybackModule().getFileList(MediaType.ICH_TYPE_VIDEO).get(0);
		VideoPlaybackControl player = session.getVideoPlaybackModule();
		CameraControl control = session.getControlModule();
		// Ids 67 and 70 are bound so that the playback events can be checked in order at the end.
		control.bindCallback(67, recorder);
		control.bindCallback(70, recorder);
		assertTrue(player.startPlayback(clip));
		assertEquals(10.0, player.getDuration(), 0); // length in seconds
		// The buffer is 4 × 4 × 4 = 64 bytes, exactly the frame size the player returns.
		Frame frame = new Frame(4 * 4 * 4);
		assertTrue(player.fetchFrame(frame));
		assertEquals(64, frame.getFrameSize());
		assertEquals((byte) 0xFF, frame.getPayload()[3]);
		// The second frame is stamped at 1/15 s, about 0.0667, within 1e-9.
		assertTrue(player.fetchFrame(frame));
		assertEquals(1.0 / 15, frame.getTimestamp(), 1e-9);

		// While paused, fetchFrame returns false. After resuming, a seek to 9.95 s in the 10 s
		// clip leaves one more frame. By then the events are 70, 70 and 67 in that order, and the
		// following fetch returns false.
		assertTrue(player.pausePlayback()); // pause
		assertTrue(player.isPaused());
		assertFalse(player.fetchFrame(frame));
		assertTrue(player.resumePlayback()); // resume
		assertTrue(player.seekTo(9.95)); // seek
		assertTrue(player.fetchFrame(frame));
		assertEquals(Arrays.asList(70, 70, 67), eventIds());
		assertFalse(player.fetchFrame(frame));
	}

	@Test
	public void errorPaths() throws Exception {
		// Each call below must fail with its own exception type: a null frame, or fetching with no
		// playback running, gives DeviceException; a null file gives ConnectionException; and an
		// unknown property id gives PropertyException.
		PreviewControl preview = session.getPreviewModule();
		try {
			preview.fetchFrame(null);
			fail();
		} catch (DeviceException expected) {
		}
		try {
			session.getVideoPlaybackModule().fetchFrame(new Frame());
			fail();
		} catch (DeviceException expected) {
		}
		try {
			session.getVideoPlaybackModule().startPlayback(null);
			fail();
		} catch (ConnectionException expected) {
		}
		PropertyControl properties = session.getPropertyModule();
		try {
			properties.getIntProperty(12345);
			fail();
		} catch (PropertyException expected) {
		}
		// Property 55302 rejects 7 and accepts 0, and the time-lapse interval then reads back as
		// 0.
		assertFalse(properties.setIntProperty(55302, 7));
		assertTrue(properties.setIntProperty(55302, 0));
		assertEquals(0, properties.getTimelapseInterval()); // time-lapse interval
		assertFalse(session.getControlModule().startTimelapse()); // time-lapse refused at 0
		assertTrue(properties.getSupportedPropertyList().containsAll(Arrays.asList(20497, 55280, 55293)));
		// With no playback started there is no playback info, so the call returns null.
		assertNull(session.getVideoPlaybackModule().getPlaybackInfo());
	}
}
