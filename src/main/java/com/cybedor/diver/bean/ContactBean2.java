/*
 * Holds one contact's names, ids and display data, and keeps uppercased pinyin keys for the remark
 * and display name so that matches can filter contacts by keyword. Setters named setEncrypted pass
 * the incoming text through CryptoUtils.decode with the current user's key before storing it.
 * Getters named getDecrypted return CryptoUtils.encode of the stored field with that same key.
 * Each of these calls reads TApplication.currentUser, so a current user must be set first or a
 * NullPointerException results.
 */
package com.cybedor.diver.bean;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtil;
import com.cybedor.diver.util.CryptoUtils;

public class ContactBean2 {
    private String username;//用户名
    private String dixunNumber;//迪讯号
    private String nickName;//好友昵称
    private String note;//好友备注
    private String displayName;//显示名称
    private String remark;//好友显示优先级
    private String alias;
    private String signature;//微信号
    private String noteName;//笔记名
    private String userId;//好友id
    /**
     * This is a primitive int, so it stays 0 until setType is called.
     */
    private int type;//类型
    private String portraitUrl;//笔记图片地址
    //备注汉字对应的首字母
    private String remarkPinyin;
    //显示名汉字对应的首字母
    private String displayNamePinyin;

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * setUserId and setEncryptedUserId write the same field, so whichever runs last wins.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDixunNumber() {
        return dixunNumber;
    }

    public void setDixunNumber(String dixunNumber) {
        this.dixunNumber = dixunNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        // The pinyin key is recomputed on every set, which keeps remarkPinyin in step with remark;
        // writing the field directly would leave a stale search key.
        this.remarkPinyin = CryptoUtil.toPinyin(remark).toUpperCase();
    }

    public String getRemarkPinyin() {
        return remarkPinyin;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        // The same rule as setRemark applies: displayNamePinyin follows each change to
        // displayName.
        this.displayNamePinyin = CryptoUtil.toPinyin(displayName).toUpperCase();
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getDisplayNamePinyin() {
        return displayNamePinyin;
    }

    /**
     * 判断备注或显示名的首字母中是否包含关键字
     *
     * @param key 关键字
     */
    public boolean matches(String key) {
        // This is a case-sensitive substring test against the uppercased keys, so callers should
        // pass an uppercase key. With remarkPinyin "ZS", key "S" gives index 1 and matches, while
        // "s" gives -1. An empty key matches whenever either key is non-null, and a null key
        // throws as soon as a non-null key is checked.
        return (remarkPinyin != null && remarkPinyin.indexOf(key) >= 0) ||
                (displayNamePinyin != null && displayNamePinyin.indexOf(key) >= 0);
    }

    public String getNoteName() {
        return noteName;
    }


    /**
     * 解码加密的备注后保存
     */
    public void setEncryptedNote(String note) {
        // The note is stored directly, since it has no derived search key.
        this.note = CryptoUtils.decode(TApplication.currentUser.getKey(), note);
    }

    public int getType() {
        return type;
    }

    /**
     * 解码加密的用户id后保存
     */
    public void setEncryptedUserId(String userId) {
        this.userId = CryptoUtils.decode(TApplication.currentUser.getKey(), userId);
    }


    /**
     * 以当前用户密钥编码备注后返回
     */
    public String getDecryptedNote() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), note);
    }

    /**
     * 解码加密的显示名后保存
     */
    public void setEncryptedDisplayName(String displayName) {
        // This goes through setDisplayName rather than the field, so the decoded name also
        // refreshes its pinyin key.
        setDisplayName(CryptoUtils.decode(TApplication.currentUser.getKey(), displayName));
    }

    /**
     * 以当前用户密钥编码用户id后返回
     */
    public String getDecryptedUserId() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), userId);
    }

    /**
     * 解码加密的备注后保存
     */
    public void setEncryptedRemark(String remark) {
        // This is routed through setRemark for the same reason, which keeps remarkPinyin in step
        // with the decoded remark.
        setRemark(CryptoUtils.decode(TApplication.currentUser.getKey(), remark));
    }

    /**
     * 以当前用户密钥编码显示名后返回
     */
    public String getDecryptedDisplayName() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), displayName);
    }

    /**
     * 解码加密的别名后保存
     */
    public void setEncryptedAlias(String alias) {
        this.alias = CryptoUtils.decode(TApplication.currentUser.getKey(), alias);
    }


    /**
     * 以当前用户密钥编码备注后返回
     */
    public String getDecryptedRemark() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), remark);
    }


    /**
     * 解码加密的签名后保存
     */
    public void setEncryptedSignature(String signature) {
        this.signature = CryptoUtils.decode(TApplication.currentUser.getKey(), signature);
    }


    /**
     * 以当前用户密钥编码别名后返回
     */
    public String getDecryptedAlias() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), alias);
    }

    /**
     * 以当前用户密钥编码签名后返回
     */
    public String getDecryptedSignature() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), signature);
    }

}
