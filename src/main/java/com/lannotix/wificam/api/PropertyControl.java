/*
 * Reads and writes camera properties for one session. Every method passes the stored session id,
 * plus a property id or value where it takes one, to a JWificamProperty call. Scalar getters and
 * boolean checks return that result unchanged. List getters receive a string and parse it with
 * ResultParser: parseIntList for most lists, parseList for the video and image size lists, and
 * parseSize for getPreviewStreamParameters.
 */
package com.lannotix.wificam.api;

import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.CameraException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.exception.PropertyException;
import com.lannotix.wificam.api.model.Size;
import com.lannotix.wificam.core.jni.JWificamProperty;
import com.lannotix.wificam.core.jni.util.ResultParser;

import java.util.List;

public class PropertyControl {
	private int sessionId;

	PropertyControl(final int sessionId) {
		this.sessionId = sessionId;
	}

	public int getIntProperty(int id) throws CameraException, PropertyException, BufferException, NetworkException {
		// No check is made on the id here, so whether an id is valid is decided entirely by the
		// JWificamProperty call.
		return JWificamProperty.a(this.sessionId, id);
	}

	public List getPropertyList() throws CameraException, PropertyException, BufferException, NetworkException {
		// The session-only overload a(int) returns a string, which is parsed into a list of ints
		// instead of being returned directly.
		String resultStr = JWificamProperty.a(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public boolean setIntProperty(int id, int value) throws CameraException, PropertyException, BufferException, NetworkException {
		// Overloads of the same name are told apart by argument types: (int, int, int) here, (int,
		// int, String) in setStringProperty and (int, String) in setProperty. Changing a parameter
		// type can silently route a call to a different native method.
		return JWificamProperty.a(this.sessionId, id, value);
	}

	public boolean setStringProperty(int id, String value) throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.a(this.sessionId, id, value);
	}

	public boolean setProperty(String params) throws CameraException, PropertyException, BufferException, NetworkException {
		// The params string is passed as one argument, and its format is not checked here.
		return JWificamProperty.a(this.sessionId, params);
	}

	public int getPropertyCount() throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.b(this.sessionId);
	}

	public List getSupportedValues(int id) throws CameraException, PropertyException, BufferException, NetworkException {
		// Same pattern as getPropertyList, except that the id selects which property's values are
		// returned.
		String resultStr = JWificamProperty.b(this.sessionId, id);
		return ResultParser.parseIntList(resultStr);
	}

	public String getStringProperty(int id) throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.c(this.sessionId, id);
	}

	public List getStringPropertyList() throws CameraException, PropertyException, BufferException, NetworkException {
		String resultStr = JWificamProperty.c(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public int getCaptureMode() throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.d(this.sessionId);
	}

	public boolean isPropertySupported(int id) throws CameraException, PropertyException, BufferException, NetworkException {
		// From here on, each id-taking check calls the JWificamProperty overload whose letter
		// matches a session-only getter in this class, such as d(int) with getCaptureMode. The
		// extra id argument is the only thing that selects the boolean form.
		return JWificamProperty.d(this.sessionId, id);
	}

	public List getWritablePropertyList() throws CameraException, PropertyException, BufferException, NetworkException {
		String resultStr = JWificamProperty.e(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public boolean isPropertyReadable(int id) throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.e(this.sessionId, id);
	}

	public int getFileCount() throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.f(this.sessionId);
	}

	public boolean isPropertyWritable(int id) throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.f(this.sessionId, id);
	}

	public List getSupportedVideoSizes() throws CameraException, PropertyException, BufferException, NetworkException {
		// Parsed with parseList, not parseIntList as the id lists are; getSupportedImageSizes does
		// the same.
		String resultStr = JWificamProperty.g(this.sessionId);
		return ResultParser.parseList(resultStr);
	}

	public boolean isPropertyEnabled(int id) throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.g(this.sessionId, id);
	}

	public List getSupportedImageSizes() throws CameraException, PropertyException, BufferException, NetworkException {
		String resultStr = JWificamProperty.h(this.sessionId);
		return ResultParser.parseList(resultStr);
	}

	public boolean isPropertyVisible(int id) throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.h(this.sessionId, id);
	}

	public List getPropertiesWithValueList() throws CameraException, PropertyException, BufferException, NetworkException {
		String resultStr = JWificamProperty.i(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public boolean isPropertyAvailable(int id) throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.i(this.sessionId, id);
	}

	public int getCaptureDelay() throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.j(this.sessionId);
	}

	public boolean isPropertyLocked(int id) throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.j(this.sessionId, id);
	}

	public List getFirmwareVersion() throws CameraException, PropertyException, BufferException, NetworkException {
		// The firmware version comes back as a string and is parsed into an integer list, just
		// like the property id lists.
		String resultStr = JWificamProperty.k(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public boolean isPropertyChanged(int id) throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.k(this.sessionId, id);
	}

	public int getTimelapseDuration() throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.l(this.sessionId);
	}

	public boolean isPropertyDefault(int id) throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.l(this.sessionId, id);
	}

	public List getSupportedPreviewCodecs() throws CameraException, PropertyException, BufferException, NetworkException {
		String resultStr = JWificamProperty.m(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public int getTimelapseInterval() throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.n(this.sessionId);
	}

	public List getSupportedPreviewFrameRates() throws CameraException, PropertyException, BufferException, NetworkException {
		String resultStr = JWificamProperty.o(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public int getZoomLevel() throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.p(this.sessionId);
	}

	public int getWhiteBalance() throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.q(this.sessionId);
	}

	public int getCameraState() throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.r(this.sessionId);
	}

	public int getPreviewFrameRate() throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.s(this.sessionId);
	}

	public int getExposureCompensation() throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.t(this.sessionId);
	}

	public List getSupportedPropertyList() throws CameraException, PropertyException, BufferException, NetworkException {
		String resultStr = JWificamProperty.u(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public Size getPreviewStreamParameters() throws CameraException, PropertyException, BufferException, NetworkException {
		// The only getter here that uses parseSize, turning the result string into a Size object.
		String resultStr = JWificamProperty.v(this.sessionId);
		return ResultParser.parseSize(resultStr);
	}

	public int getPreviewBitrate() throws CameraException, PropertyException, BufferException, NetworkException {
		return JWificamProperty.w(this.sessionId);
	}
}
