/*
 * Groups photos into a named album. It holds a name, count text, an int bitmap value, a selected
 * flag that starts false, and a list of PhotoBean2, all Serializable. bitList starts as an empty
 * list, so getBitList and getPhotos are non-null until setBitList is given null.
 */
package com.cybedor.diver.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoAlbumBean implements Serializable{
	private String name;
	private String count;
	private int bitmap;
	private boolean selected = false; 
	private ArrayList<PhotoBean2> bitList = new ArrayList<PhotoBean2>();
	
	public void setBitmap(int bitmap) {
		this.bitmap = bitmap;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public void setBitList(ArrayList<PhotoBean2> bitList) {
		// Replaces the list reference itself, so the album then shares the caller's list.
		this.bitList = bitList;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public String getName() {
		return name;
	}

	public void setCount(String count) {
		this.count = count;
	}
	
	public String getCount() {
		return count;
	}

	
	public int getBitmap() {
		return bitmap;
	}
	
	public ArrayList<PhotoBean2> getBitList() {
		return bitList;
	}

	@Override
	public String toString() {
		return "PhotoAlbumBean [name=" + name + ", count=" + count + ", bitmap=" + bitmap + ", bitList=" + bitList + "]";
	}

	/**
	 * Returns the same list object as getBitList, not a copy; adding to it changes the album.
	 */
	public ArrayList<PhotoBean2> getPhotos() {
		return bitList;
	}
}
