package com.cybedor.diver.adapter;

/**
 * Receives badge taps from ItemListAdapter2 with the tapped row's position.
 */
public interface ItemActionListener2 {

	/**
	 * @brief 列表项响应接口
	 * 
	 * @param index
	 *            列表项索引
	 */
	void onItemAction(int index);
}
