/*
 * Pairs an integer id with a label; both describe and toString format them as ":id/label".
 */
package com.lannotix.wificam.model;

public class ObjectKey implements Describable{

	private int		id;
	private	String	label;

	public	ObjectKey(int id, String label) {
		this.id = id;
		this.label = label;
	}

	@Override
	public String describe() {
		return toString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(":").append(id);
		sb.append("/").append(label);
		return sb.toString();
	}
}
