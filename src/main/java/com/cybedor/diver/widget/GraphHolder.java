/*
 * Bundles a BrowseImageView with mutable offset and scale values.
 */
package com.cybedor.diver.widget;

class GraphHolder {
	
	final BrowseImageView panel;
	
	float offsetX;
	
	float offsetY;
	
	float scale;
	
	float offset;
	
	GraphHolder(BrowseImageView panel){
		this.panel = panel;
	}

}
