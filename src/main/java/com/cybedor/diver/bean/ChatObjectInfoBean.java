package com.cybedor.diver.bean;

/**
 * 对话类型 信息
 *
 */
public class ChatObjectInfoBean {

    /**
     * Plain holder for one chat partner; every field is a String and nothing is checked or derived
     * on set.
     */
    private String username;// 聊天对象账号

    private String dixunNumber;// 聊天对象迪讯号

    private String nick;// 聊天对象名称

    private String note;// 聊天对象备注

    private String portrait;// 聊天对象头像

    private String chatObjectId;// 聊天对象id

    /**
     * chatType is kept as text, and no range of values is enforced here.
     */
    private String chatType;// 聊天类型

    /**
     * @return the chatType
     */
    public String getChatType() {
        return chatType;
    }

    /**
     * @param chatType the chatType to set
     */
    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    /**
     * @return the chatObjectDixunNumber
     */
    public String getDixunNumber() {
        return dixunNumber;
    }

    /**
     * @param dixunNumber the chatObjectDixunNumber to set
     */
    public void setDixunNumber(String dixunNumber) {
        this.dixunNumber = dixunNumber;
    }

    /**
     * @return the chatObjectUsername
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param username the chatObjectUsername to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return the chatObjectNick
     */
    public String getNick() {
        return nick;
    }

    /**
     * @param nick the chatObjectNick to set
     */
    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * @return the chatObjectNote
     */
    public String getNote() {
        return note;
    }

    /**
     * @param note the chatObjectNote to set
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * @return the chatObjectPortrait
     */
    public String getPortrait() {
        return portrait;
    }

    /**
     * @param portrait the chatObjectPortrait to set
     */
    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * @return the chat_Object_Id
     */
    public String getChatObjectId() {
        return chatObjectId;
    }

    /**
     * @param chatObjectId the chat_Object_Id to set
     */
    public void setChatObjectId(String chatObjectId) {
        this.chatObjectId = chatObjectId;
    }

    @Override
    public String toString() {
        // The labels use chat_Object_ prefixes rather than the field names, so log lines read
        // differently from the getters. Renaming a field does not change this output.
        return "ChatObjectInfoBean [chat_Object_Username=" + username
                + ", chat_Object_DixunNumber="
                + dixunNumber
                + ", chat_Object_Nick=" + nick
                + ", chat_Object_Note=" + note
                + ", portrait="
                + portrait
                + ", chat_Object_Id=" + chatObjectId
                + ", chat_Type=" + chatType
                + "]";
    }

}
