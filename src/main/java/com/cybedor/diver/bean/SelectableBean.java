package com.cybedor.diver.bean;

/**
 * A list item that can be switched into editing (DiveRecordBean3).
 */
public interface SelectableBean {
	boolean isEditable();

	void setEditable(boolean editable);
}
