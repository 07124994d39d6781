package com.cybedor.diver.bean;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtils;

/**
 * Chat entry kept in stored form. The getDecrypted* methods pass fields through CryptoUtils.encode
 * with the current user's number on each call, the key LocalDataDao decodes them with.
 */
public class ChatBean {

    private String portrait;
    private String chatId;
    private String chatObjectNick;
    private String chatObjectId;
    private String chatObjectUsername;
    private String chatObjectDixunNum;
    private String encryptedMessage;
    private String messageType;
    private String isRead;
    private String encryptedId;
    private String isMine;
    private String sendStatus;
    private String sendTime;
    private String messageSource;
    /**
     * Not used by the getDecrypted* methods, which take their key from the current user instead.
     */
    private String key;
    public static String STATUS_ONE = "1";
    public static String STATUS_TWO = "2";
    /** The message source of an ordinary message. */
    public static String DEFAULT_STATE = STATUS_ONE;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMessageSource() {
        return messageSource;
    }

    /**
     * portrait is stored as given and read back only through getDecryptedPortrait; there is no
     * plain getter.
     */
    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setChatObjectDixunNum(String chatObjectDixunNum) {
        this.chatObjectDixunNum = chatObjectDixunNum;
    }

    public String getChatObjectId() {
        return chatObjectId;
    }

    public void setMessageSource(String messageSource) {
        this.messageSource = messageSource;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getIsMine() {
        return isMine;
    }

    public void setChatObjectNick(String chatObjectNick) {
        this.chatObjectNick = chatObjectNick;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setChatObjectId(String chatObjectId) {
        this.chatObjectId = chatObjectId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setChatObjectUsername(String chatObjectUsername) {
        this.chatObjectUsername = chatObjectUsername;
    }

    // stored values are transformed with the current user's number before use
    public String getDecryptedId() {
        // Needs TApplication.currentUser to be set. The key is read on every call, so the result
        // follows whichever user is current at call time.
        String token = TApplication.currentUser.getUserNo();
        return CryptoUtils.encode(token, encryptedId);
    }

    /**
     * Setters store values as given; nothing is transformed on write.
     */
    public void setEncryptedMessage(String encryptedMessage) {
        this.encryptedMessage = encryptedMessage;
    }

    public String getDecryptedPortrait() {
        String token = TApplication.currentUser.getUserNo();
        return CryptoUtils.encode(token, portrait);
    }

    public void setEncryptedId(String encryptedId) {
        this.encryptedId = encryptedId;
    }

    public String getDecryptedNick() {
        String token = TApplication.currentUser.getUserNo();
        return CryptoUtils.encode(token, chatObjectNick);
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getDecryptedUsername() {
        String token = TApplication.currentUser.getUserNo();
        return CryptoUtils.encode(token, chatObjectUsername);
    }

    public void setIsMine(String isMine) {
        this.isMine = isMine;
    }

    public String getDecryptedMessage() {
        String token = TApplication.currentUser.getUserNo();
        return CryptoUtils.encode(token, encryptedMessage);
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getDecryptedDixunNum() {
        String token = TApplication.currentUser.getUserNo();
        return CryptoUtils.encode(token, chatObjectDixunNum);
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Prints the stored values without passing them through encode; key and encryptedId are left
     * out.
     */
    @Override
    public String toString() {
        return "ChatBean [id=" + chatId + ", portrait=" + portrait
                + ", chat_Object_Nick=" + chatObjectNick + ", chat_Object_Id="
                + chatObjectId + ", chat_Object_Username="
                + chatObjectUsername + ", chat_Object_DixunNum="
                + chatObjectDixunNum + ", chat_Message=" + encryptedMessage
                + ", message_Type=" + messageType + ", isMine=" + isMine
                + ", isRead=" + isRead + ", send_status=" + sendStatus
                + ", send_time=" + sendTime + ", message_source="
                + messageSource + "]";
    }

    // The chat service names the same columns otherwise: the session key is the chat object id,
    // the direction is is_mine, the state is the message source and the new flag is isvideoread.
    public void setContent(String content) {
        this.encryptedMessage = content;
    }

    public void setSessionKey(String sessionKey) {
        this.chatObjectId = sessionKey;
    }

    public void setSendState(String sendState) {
        this.sendStatus = sendState;
    }

    public void setReadState(String readState) {
        this.isRead = readState;
    }

    public void setDirection(String direction) {
        this.isMine = direction;
    }

    public void setState(String state) {
        this.messageSource = state;
    }

    public void setNickName(String nickName) {
        this.chatObjectNick = nickName;
    }

    public void setNewFlag(String newFlag) {
        this.key = newFlag;
    }

    public void setTime(String time) {
        this.sendTime = time;
    }

    public String getDecryptedUserNo() {
        return getDecryptedDixunNum();
    }
}
