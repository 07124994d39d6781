package com.cybedor.diver.bean;

/**
 * A record field whose value a picker sets, with the text shown for it (RecordInfoBean).
 */
public interface ValueItemBean {
	void setValue(String value);

	void setDescription(String description);
}
