/*
 * Holds a signed-in user's settings and credentials as plain strings, set only through setters.
 * Sensitive fields also have paired accessors that go through CryptoUtils, keyed by the current
 * user's id. setEncrypted* stores the output of CryptoUtils.decode, and getDecrypted* returns
 * CryptoUtils.encode of the stored value. Every one of these paired accessors reads
 * TApplication.currentUser, so it must be set before any of them is called. The setters at the end
 * reuse the same fields for a friend entry, so one bean holds either a config or a friend, not
 * both.
 */
package com.cybedor.diver.bean;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtils;

import org.json.JSONObject;

public class ConfigBean extends BaseBean {
    /**
     * Static and shared by every instance: the type markers "1" and "2".
     */
    public static String TYPE_ONE = "1";
    public static String TYPE_TWO = "2";

    private String cookie;
    private String secret;
    private String sessionKey;
    private String userKey;
    private String language;
    private String version;
    private String deviceToken;

    private String account;
    private String password;

    private String address;
    private String email;
    private String phone;

    private String lastLoginTime;

    public String getPassword() {
        return password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * This override reads no key from the JSON object, so fields change only through the setters
     * below.
     */
    @Override
    protected void fillFromJson(JSONObject json) {
    }

    public String getEmail() {
        return email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getVersion() {
        return version;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSecret() {
        return secret;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getCookie() {
        return cookie;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getLanguage() {
        return language;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    /**
     * Passes the stored account through CryptoUtils.encode, keyed by the current user's id. If
     * TApplication.currentUser is null, this throws NullPointerException. Each getDecrypted*
     * method below works the same way on its own field.
     */
    public String getDecryptedAccount() {
        return CryptoUtils.encode(TApplication.currentUser.getUserId(), this.account);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDecryptedPassword() {
        return CryptoUtils.encode(TApplication.currentUser.getUserId(), this.password);
    }

    /**
     * Stores the result of CryptoUtils.decode with the same key, so the field holds the decode
     * output and getDecryptedAccount returns its encode output. Each setEncrypted* setter below
     * works the same way on its own field.
     */
    public void setEncryptedAccount(String enc) {
        this.account = CryptoUtils.decode(TApplication.currentUser.getUserId(), enc);
    }

    public String getDecryptedAddress() {
        return CryptoUtils.encode(TApplication.currentUser.getUserId(), this.address);
    }

    public void setEncryptedPassword(String enc) {
        this.password = CryptoUtils.decode(TApplication.currentUser.getUserId(), enc);
    }

    public String getDecryptedEmail() {
        return CryptoUtils.encode(TApplication.currentUser.getUserId(), this.email);
    }

    public void setEncryptedAddress(String enc) {
        this.address = CryptoUtils.decode(TApplication.currentUser.getUserId(), enc);
    }

    public String getDecryptedSessionKey() {
        return CryptoUtils.encode(TApplication.currentUser.getUserId(), this.sessionKey);
    }

    public void setEncryptedEmail(String enc) {
        this.email = CryptoUtils.decode(TApplication.currentUser.getUserId(), enc);
    }

    public String getDecryptedDeviceToken() {
        return CryptoUtils.encode(TApplication.currentUser.getUserId(), this.deviceToken);
    }

    public void setEncryptedSessionKey(String enc) {
        this.sessionKey = CryptoUtils.decode(TApplication.currentUser.getUserId(), enc);
    }

    public String getDecryptedSecret() {
        return CryptoUtils.encode(TApplication.currentUser.getUserId(), this.secret);
    }

    public void setEncryptedDeviceToken(String enc) {
        this.deviceToken = CryptoUtils.decode(TApplication.currentUser.getUserId(), enc);
    }

    public String getDecryptedPhone() {
        return CryptoUtils.encode(TApplication.currentUser.getUserId(), this.phone);
    }

    public void setEncryptedSecret(String enc) {
        this.secret = CryptoUtils.decode(TApplication.currentUser.getUserId(), enc);
    }

    /**
     * phone is also written by setUserNo, so whichever call comes last decides the value.
     */
    public void setEncryptedPhone(String enc) {
        this.phone = CryptoUtils.decode(TApplication.currentUser.getUserId(), enc);
    }

    // A new friend or roster entry is kept in these same fields, as getNewFriends and
    // saveNewFriend map them: email holds the username, sessionKey the nick, address the name,
    // version the sex, deviceToken the portrait, secret the signature and phone the user number.
    public void setUsername(String username) {
        // Writes email, so setEmail and setUsername overwrite each other. getUserName and getEmail
        // both read this same value.
        this.email = username;
    }

    public String getUserName() {
        return email;
    }

    public void setNickName(String nickName) {
        // Writes sessionKey, so on a friend entry getSessionKey and getDecryptedSessionKey work on
        // the nick.
        this.sessionKey = nickName;
    }

    public void setName(String name) {
        this.address = name;
    }

    public void setSex(String sex) {
        // Writes version, so getVersion returns the sex on a friend entry.
        this.version = sex;
    }

    public void setUserImage(String userImage) {
        // Writes deviceToken; getDeviceToken then returns the portrait.
        this.deviceToken = userImage;
    }

    public void setStatus(String status) {
        // Writes secret; getSecret then returns this value.
        this.secret = status;
    }

    public void setUserNo(String userNo) {
        this.phone = userNo;
    }
}
