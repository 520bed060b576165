/*
 * Mutable holder for one frame's index, timestamp, payload bytes and used size. The payload array
 * can be longer than frameSize, and nothing keeps the two in step.
 */
package com.lannotix.wificam.model;

public class Frame {
	private int frameIndex;
	private double timestamp;
	private byte[] payload;
	private int frameSize;

	/**
	 * Leaves payload null and every number field zero.
	 */
	public Frame() {
	}

	/**
	 * Allocates a zero-filled buffer; a negative length throws NegativeArraySizeException.
	 */
	public Frame(int payloadLen) {
		payload = new byte[payloadLen];
	}

	public void setTimestamp(double timestamp) {
		this.timestamp = timestamp;
	}

	public void setFrameIndex(int frameIndex) {
		this.frameIndex = frameIndex;
	}

	/**
	 * Stores the caller's array itself, so later writes to it change this frame.
	 */
	public void setPayload(byte[] payload) {
		this.payload = payload;
	}

	public byte[] getPayload() {
		return payload;
	}

	public int getFrameIndex() {
		return frameIndex;
	}

	public double getTimestamp() {
		return timestamp;
	}

	/**
	 * Number of payload bytes that hold the frame's data.
	 */
	public void setFrameSize(int frameSize) {
		this.frameSize = frameSize;
	}

	public int getFrameSize() {
		return frameSize;
	}

}
