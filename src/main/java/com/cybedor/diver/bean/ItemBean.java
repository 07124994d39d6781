/*
 * Plain VideoSegment value holding a name, a count and an index, each set through its own setter.
 */
package com.cybedor.diver.bean;

public class ItemBean implements VideoSegment {
	private String name;
	private int count;
	private int index;
	public String getName() {
		return name;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getCount() {
		return count;
	}
	public void setIndex(int index) {
		this.index = index;
	}
}
