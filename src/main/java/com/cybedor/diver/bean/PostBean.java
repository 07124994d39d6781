package com.cybedor.diver.bean;

import android.text.TextUtils;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 话题
 */
public class PostBean implements Serializable {

    /**
     * Serializable topic bean. The encrypted setters and encoding getters read
     * TApplication.currentUser's key at call time, so currentUser must be set. A value decoded
     * under one user is encoded under whichever user is current later.
     */
    private String nickName;  // 昵称

    private String address;// 所在城市

    private String summary; // 简介

    private String userId;// 所属用户

    private String userInfoId;//所属用户资料Id

    private String images;// 腾空间URL

    private String content;// 话题内容

    private String portrait; // 用户头像Url

    private String title;// 标题

    /**
     * New posts start with status "2" until setStatus replaces it.
     */
    private String status = "2";//状态

    private String location;// 地址 xx,yy

    private String category ; //所属分类

    private String tag ;
    private String extra;

    /**
     * Both lists start empty, but their setters store whatever is passed, including null. After a
     * setter runs, the getters may therefore return null.
     */
    private ArrayList<PraiseBean> attachments = new ArrayList<PraiseBean>() ;
    private ArrayList<CommentBean2> comments = new ArrayList<CommentBean2>() ;

    public String getStatus() {
        return status;
    }

    public void setComments(ArrayList<CommentBean2> comments) {
        this.comments = comments;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    public void setAttachments(ArrayList<PraiseBean> attachments) {
        this.attachments = attachments;
    }


    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }
    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userInfoId the userInfoId to set
     */
    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    /**
     * @return the userInfoId
     */
    public String getUserInfoId() {
        return userInfoId;
    }



    /**
     * @param portrait the portrait to set
     */
    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * @return the portrait
     */
    public String getPortrait() {
        return portrait;
    }

    /**
     * @param images the images to set
     */
    public void setImages(String images) {
        this.images = images;
    }

    /**
     * @return the images
     */
    public String getImages() {
        return images;
    }

    /**
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the nickName
     */
    public String getNickName() {
        return nickName;
    }


    /**
     * @param nickName the nickName to set
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * @return the location
     */
    public String getLocation() {
        return location;
    }


    /**
     * @param location the location to set
     */
    public void setLocation(String location) {
        this.location = location;
    }


    /**
     * @return the category
     */
    public String getCategory() {
        return category;
    }


    /**
     * @param category the category to set
     */
    public void setCategory(String category) {
        this.category = category;
    }
    /**
     * Returns the same userInfoId as getUserInfoId.
     */
    public String getUserInfoIdAlias(){
        return userInfoId;
    }

    /**
     * @param summary the summary to set
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * @return the summary
     */
    public String getSummary() {
        return summary;
    }


    /**
     * @param title
     * @Title: setEncryptedTitle
     * @Description: TODO(加密后的标题)
     */
    public void setEncryptedTitle(String title) {
        // Stores the decoded title, so getTitle returns the plain form.
        this.title = CryptoUtils.decode(TApplication.currentUser.getKey(), title);
    }

    public ArrayList<CommentBean2> getComments() {
        return comments;
    }

    /**
     * @param userId
     * @Title: setEncryptedUserId
     * @Description: TODO(加密后的用户id)
     */
    public void setEncryptedUserId(String userId) {
        this.userId = CryptoUtils.decode(TApplication.currentUser.getKey(), userId);
    }

    public ArrayList<PraiseBean> getAttachments() {
        return attachments;
    }

    /**
     * @param userInfoId
     * @Title: setEncryptedUserInfoId
     * @Description: TODO(加密后的用户资料id)
     */
    public void setEncryptedUserInfoId(String userInfoId) {
        this.userInfoId = CryptoUtils.decode(TApplication.currentUser.getKey(), userInfoId);
    }
    /**
     * @Title: getImageState
     * @Description: TODO(判断是否包含有多张图片)
     */
    public int getImageState() {
        // Returns 0 when images is null or empty, 2 when it splits into more than one
        // comma-separated entry, and otherwise 1. For example, "a.jpg,b.jpg" gives 2, while
        // "a.jpg," gives 1 because split drops the trailing empty entry.
        int imageState = 1;
        if (TextUtils.isEmpty(images)) {
            imageState = 0;
        } else if (images.split(",").length > 1) {
            imageState = 2;
        }
        return imageState;
    }


    /**
     * @param portrait
     * @Title: setEncryptedPortrait
     * @Description: TODO(加密后的用户头像)
     */
    public void setEncryptedPortrait(String portrait) {
        this.portrait = CryptoUtils.decode(TApplication.currentUser.getKey(), portrait);
    }

    // 获得解密后的标题
    public String getDecryptedTitle() {
        // Returns title encoded with the current key; the title field itself is left unchanged.
        return CryptoUtils.encode(TApplication.currentUser.getKey(), title);
    }

    /**
     * @param images
     * @Title: setEncryptedImages
     * @Description: TODO(加密腾空间图片Url)
     */
    public void setEncryptedImages(String images) {
        // images is stored decoded, and getImageState counts entries in that decoded text.
        this.images = CryptoUtils.decode(TApplication.currentUser.getKey(), images);
    }

    // 获得解密后的用户id
    public String getDecryptedUserId() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), userId);
    }

    /**
     * @param content
     * @Title: setEncryptedContent
     * @Description: TODO(加密后的话题内容)
     */
    public void setEncryptedContent(String content) {
        this.content = CryptoUtils.decode(TApplication.currentUser.getKey(), content);
    }

    // 获得解密后的用户资料id
    public String getDecryptedUserInfoId() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), userInfoId);
    }

    /**
     * @param nickName
     * @Title: setEncryptedNickName
     * @Description: TODO(加密后的用户昵称)
     */
    public void setEncryptedNickName(String nickName) {
        this.nickName = CryptoUtils.decode(TApplication.currentUser.getKey(), nickName);
    }


    // 获得解密后的用户头像
    public String getDecryptedPortrait() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), portrait);
    }

    /**
     * @param address
     * @Title: setEncryptedAddress
     * @Description: TODO(加密的所在城市)
     */
    public void setEncryptedAddress(String address) {
        this.address = CryptoUtils.decode(TApplication.currentUser.getKey(), address);
    }


    // 获取腾空间图片Url(加密)
    public String getDecryptedImages() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), images);
    }


    /**
     * @param tag the tag to set
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    // 获取话题内容(加密)
    public String getDecryptedContent() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), content);
    }



    /**
     * @param extra the extra to set
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    // 获取昵称(加密)
    public String getDecryptedNickName() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), nickName);
    }

    // 获取所在城市(加密)
    public String getDecryptedAddress() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), address);
    }

    /**
     * @return the tag
     */
    public String getTag() {
        return tag;
    }



    /**
     * @return the extra
     */
    public String getExtra() {
        return extra;
    }

    // The friend circle keeps the article id in nickName and the poster's nick in address (see
    // FriendCircleService and LocalDataDao.getFriendMessagesPage); these names read and write
    // the same fields.
    public String getPostId() {
        return nickName;
    }

    public String getId() {
        return nickName;
    }

    public void setUserName(String userName) {
        this.address = userName;
    }

    public ArrayList<CommentBean2> getCommentList() {
        return comments;
    }

    public ArrayList<PraiseBean> getPraises() {
        return attachments;
    }

    public ArrayList<PraiseBean> getPraiseList() {
        return attachments;
    }

    /** The article id as tb_friend_message keeps it in message_id (encoded, as the lookups expect). */
    public String getEncryptedTitle() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), nickName);
    }

    public String getEncryptedUserId() {
        return CryptoUtils.encode(TApplication.currentUser.getKey(), userId);
    }

    /** The signature column holds the content, as saveFriendMessages writes it. */
    public void setEncryptedSignature(String signature) {
        this.content = CryptoUtils.decode(TApplication.currentUser.getKey(), signature);
    }

    /** The coverPhoto column holds the tag as saveFriendMessages writes it, unencoded. */
    public void setEncryptedCoverPhoto(String coverPhoto) {
        this.tag = coverPhoto;
    }
}
