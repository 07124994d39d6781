package com.cybedor.diver.bean;

/**
 * One kind of place on the nearby map: its title and its marker icons, plain and selected.
 */
public class NearbyMarker {
	public String title;
	public int iconRes;
	public int selectedIconRes;
}
