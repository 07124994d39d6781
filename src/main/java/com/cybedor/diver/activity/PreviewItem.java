/*
 * One picture in the preview list: its url, whether it is checked, and its position, which
 * PreviewConfirmClickListener reports when the picture is unchecked.
 */
package com.cybedor.diver.activity;

public class PreviewItem{
	
    final ImageBrowsePreviewActivity activity;
	
	String url;
	
	boolean checked;
	
	/**
	 * No setter exists for url or position; only checked has one.
	 */
	int position;
	
	public PreviewItem(ImageBrowsePreviewActivity activity,String url,boolean checked,int position){
		this.activity= activity;
		this.url=url;		
		this.checked=checked;
		this.position=position;
	}
	
	public String getUrl(){
		return url;
	}
	
	public void setChecked(boolean checked){
		this.checked=checked;
	}

	public boolean isChecked(){
		return checked;
	}
	
	public int getPosition(){
		return position;
	}
}
