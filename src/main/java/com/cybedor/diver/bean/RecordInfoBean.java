package com.cybedor.diver.bean;

/**
 * <p>
 * 水肺潜水的潜水记录信息的一个项
 * </p>
 * 
 * @ClassName: RecordInfoBean
 */
public class RecordInfoBean implements ValueItemBean {

	/**
	 * This class is filled only through setters and has no JSON parsing. A new bean has resId 0,
	 * and its name, value and description are null.
	 */
	private int resId;						// 图标ID
	private String name, value;				// 名称 名称对应的具体值
	private String description;				// 描述
	/**
	 * The code starts as "-1" and selected starts as false. Nothing in this class changes either
	 * one.
	 */
	private String code = "-1";				// 对应的编号
	private boolean selected = false;		// 是否选中

	/**
	 * 
	 * <p>
	 * 图标ID
	 * </p>
	 * 
	 * @return the resId
	 */
	public int getResId() {
		return resId;
	}

	/**
	 * @param resId
	 *            the resId to set
	 */
	public void setResId(int resId) {
		this.resId = resId;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * <p>
	 * 名称对应的具体值
	 * </p>
	 * 
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * 
	 * <p>
	 * 对应描述
	 * </p>
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 
	 * <p>
	 * 对应描述
	 * </p>
	 * 
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The output includes only resId, name and value.
	 */
	@Override
	public String toString() {
		return "RecordInfoBean [resId=" + resId + ", name=" + name + ", value="
				+ value + "]";
	}

}
