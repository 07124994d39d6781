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

    private String memberCount;// 群成员数

    // The chat screens, the chat service and the appointment screen name the same values by other
    // names: the jid and account text is the username, the user number or group id is the chat
    // object id, the name or group name is the nick and the image is the portrait.

    public String getJid() {
        return username;
    }

    public void setJid(String jid) {
        this.username = jid;
    }

    public String getUserInfo() {
        return username;
    }

    public String getUserId() {
        return dixunNumber;
    }

    public void setAccount(String account) {
        this.dixunNumber = account;
    }

    public void setChatRemark(String remark) {
        this.dixunNumber = remark;
    }

    public void setChatAlias(String alias) {
        this.note = alias;
    }

    public String getId() {
        return chatObjectId;
    }

    public String getUserNo() {
        return chatObjectId;
    }

    public void setUserNo(String userNo) {
        this.chatObjectId = userNo;
    }

    public String getRemark() {
        return chatObjectId;
    }

    public void setRemark(String remark) {
        this.chatObjectId = remark;
    }

    public String getGroupId() {
        return chatObjectId;
    }

    public String getNickName() {
        return nick;
    }

    public String getTitle() {
        return nick;
    }

    public void setName(String name) {
        this.nick = name;
    }

    public String getGroupName() {
        return nick;
    }

    public void setGroupName(String groupName) {
        this.nick = groupName;
    }

    public void setNaturalName(String naturalName) {
        this.nick = naturalName;
    }

    public String getPortraitUrl() {
        return portrait;
    }

    public void setImage(String image) {
        this.portrait = image;
    }

    public void setType(String type) {
        this.chatType = type;
    }

    public String getMemberCount() {
        return memberCount;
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
