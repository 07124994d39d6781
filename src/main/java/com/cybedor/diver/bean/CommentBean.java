/*
 * Holds one comment as returned by the server, filled through fillFromJson when BaseBean parses
 * it, which maps the c_-, n_- and t_-prefixed keys onto fields. Missing string keys become empty
 * strings and missing counts become 0, so after a parse no String field is null.
 */
package com.cybedor.diver.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class CommentBean extends BaseBean{
	private String img;
	private String content;
	private String userNo;
	private String createTime;
	private String userPortrait;
	private String togetherId;
	private String parentContent;
	private String parentNoteContent;
	private String noteContent;
	private String id;
	private int commentNum;
	private int praiseNum;
	private int collectNum;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
	@Override
	protected void fillFromJson(JSONObject json) {
	    id = json.optString("c_id");
	    img=json.optString("c_img");
	    togetherId = json.optString("c_together_id");
	    // A missing or empty note_content falls back to the commenter's nick from c_user_nick.
	    if(!TextUtils.isEmpty(json.optString("note_content"))){
	        noteContent = json.optString("note_content");
	    }else{
	        noteContent = json.optString("c_user_nick");
	    }
	    
	    userNo = json.optString("c_user_no");
	    userPortrait = json.optString("c_user_portrait");
	    content = json.optString("c_content");
	    createTime = json.optString("t_create_time");
	    // optInt yields 0 for missing or non-numeric values.
	    commentNum=json.optInt("n_comment_num");
	    praiseNum=json.optInt("n_praise_num");
	    collectNum=json.optInt("n_collect_num");
	    // The parent comment's text uses the same fallback: parent_note_content if present, else
	    // c_parent_c_user_nick.
	    if(!TextUtils.isEmpty(json.optString("parent_note_content"))){
	        parentNoteContent = json.optString("parent_note_content");
        }else{
            parentNoteContent = json.optString("c_parent_c_user_nick");
        }
	    parentContent = json.optString("c_parent_content");
	    
	}
    public String getParentNoteContent() {
        return parentNoteContent;
    }
    public void setParentNoteContent(String parentNoteContent) {
        this.parentNoteContent = parentNoteContent;
    }
    public String getTogetherId() {
        return togetherId;
    }
    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
    public String getUserNo() {
        return userNo;
    }
    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }
    public String getUserPortrait() {
        return userPortrait;
    }
    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }
    public String getNoteContent() {
        return noteContent;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getContent() {
        return content;
    }
    public void setImg(String img) {
        this.img = img;
    }
    public String getImg() {
        return img;
    }
   
    
}
