package com.lannotix.wificam.api;

import com.lannotix.wificam.api.model.Size;
import com.lannotix.wificam.core.jni.JWificamProperty;
import com.lannotix.wificam.core.jni.util.ResultParser;

import java.util.List;

/**
 * Thin wrapper over property calls for one session.
 */
public class PropertyControl {
	private int sessionId;

	PropertyControl(final int sessionId) {
		this.sessionId = sessionId;
	}

	public int getIntProperty(int id) {
		return JWificamProperty.a(this.sessionId, id);
	}

	public List getPropertyList() {
		// List results arrive as strings and are parsed into integers.
		String resultStr = JWificamProperty.a(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public boolean setIntProperty(int id, int value) {
		return JWificamProperty.a(this.sessionId, id, value);
	}

	public boolean setStringProperty(int id, String value) {
		return JWificamProperty.a(this.sessionId, id, value);
	}

	/**
	 * Passes a raw parameter string straight to native code.
	 */
	public boolean setProperty(String params) {
		return JWificamProperty.a(this.sessionId, params);
	}

	public int getPropertyCount() {
		return JWificamProperty.b(this.sessionId);
	}

	public List getPropertyValues(int id) {
		String resultStr = JWificamProperty.b(this.sessionId, id);
		return ResultParser.parseIntList(resultStr);
	}

	public String getStringProperty(int id) {
		return JWificamProperty.c(this.sessionId, id);
	}

	public List getStringPropertyList() {
		String resultStr = JWificamProperty.c(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public int getFlags() {
		return JWificamProperty.d(this.sessionId);
	}

	public boolean isPropertySupported(int id) {
		return JWificamProperty.d(this.sessionId, id);
	}

	public List getRangeList() {
		String resultStr = JWificamProperty.e(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public boolean isPropertyReadable(int id) {
		return JWificamProperty.e(this.sessionId, id);
	}

	public int getMaxValue() {
		return JWificamProperty.f(this.sessionId);
	}

	public boolean isPropertyWritable(int id) {
		return JWificamProperty.f(this.sessionId, id);
	}

	/**
	 * Parsed with parseList rather than parseIntList, unlike the other list getters.
	 */
	public List getEnumList() {
		String v = JWificamProperty.g(this.sessionId);
		return ResultParser.parseList(v);
	}

	public boolean isPropertyEnabled(int id) {
		return JWificamProperty.g(this.sessionId, id);
	}

	/**
	 * Also parsed with parseList.
	 */
	public List getDefaultList() {
		String v = JWificamProperty.h(this.sessionId);
		return ResultParser.parseList(v);
	}

	public boolean isPropertyVisible(int id) {
		return JWificamProperty.h(this.sessionId, id);
	}

	public List getOptionList() {
		String resultStr = JWificamProperty.i(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public boolean isPropertyAvailable(int id) {
		return JWificamProperty.i(this.sessionId, id);
	}

	public int getMinValue() {
		return JWificamProperty.j(this.sessionId);
	}

	public boolean isPropertyLocked(int id) {
		return JWificamProperty.j(this.sessionId, id);
	}

	public List getStepList() {
		String resultStr = JWificamProperty.k(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public boolean isPropertyChanged(int id) {
		return JWificamProperty.k(this.sessionId, id);
	}

	public int getStep() {
		return JWificamProperty.l(this.sessionId);
	}

	public boolean isPropertyDefault(int id) {
		return JWificamProperty.l(this.sessionId, id);
	}

	public List getCurrentList() {
		String resultStr = JWificamProperty.m(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public int getCurrentValue() {
		return JWificamProperty.n(this.sessionId);
	}

	public List getLimitList() {
		String resultStr = JWificamProperty.o(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public int getLimit() {
		return JWificamProperty.p(this.sessionId);
	}

	public int getOffset() {
		return JWificamProperty.q(this.sessionId);
	}

	public int getWidth() {
		return JWificamProperty.r(this.sessionId);
	}

	public int getHeight() {
		return JWificamProperty.s(this.sessionId);
	}

	public int getDepth() {
		return JWificamProperty.t(this.sessionId);
	}

	public List getExtraList() {
		String resultStr = JWificamProperty.u(this.sessionId);
		return ResultParser.parseIntList(resultStr);
	}

	public Size getExtraValue() {
		// The result string is parsed into a Size.
		String resultStr = JWificamProperty.v(this.sessionId);
		return ResultParser.parseSize(resultStr);
	}

	public int getExtraCount() {
		return JWificamProperty.w(this.sessionId);
	}
}
