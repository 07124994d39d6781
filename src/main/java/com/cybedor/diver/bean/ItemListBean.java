/*
 * Serializable holder for a list of ItemBean, kept by reference as given and null until setItems.
 */
package com.cybedor.diver.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemListBean implements Serializable{
	private ArrayList<ItemBean> items;
	public ArrayList<ItemBean> getItems() {
		return items;
	}
	public void setItems(ArrayList<ItemBean> items) {
		this.items = items;
	}
	
	
}
