package com.cybedor.diver.bean;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CryptoUtils;

/**
 * 	评论
 *
 * @ClassName CommentBean2
 */
public class CommentBean2 {
	 /**
	  * Comment bean; id has no accessor here and appears only in toString. Every encrypted setter
	  * and encoding getter reads TApplication.currentUser's key at call time, so currentUser must
	  * be set before any of them run.
	  */
	 private String id ; // 主键
	    
	    private String postsId;//话题ID
	    
	    private String commentId  ;//评论ID
	    
	    private String userId; //用户主键

	    private String userInfoId;//用户资料主键
	    
	    private String nickName  ;//用户昵称
	    
	    private String portrait;///用户头像
	    
	    private String userCommentId;//评论人ID
	    
	    private String userCommentName  ;//评论昵称
	    
	    private String userCommentPortrait ;//评论人头像
	    
	    private String commentTime ;//评论时间
	    
	    private String commentContent;//评论内容

	    
	    /**
		 * @return the commentId
		 */
		public String getCommentId() {
			return commentId;
		}

		/**
		 * @param commentId the commentId to set
		 */
		public void setCommentId(String commentId) {
			this.commentId = commentId;
		}

		/**
		 * @return the nickName
		 */
		public String getNickName() {
			return nickName;
		}

		/**
		 * @param userInfoId the userInfoId to set
		 */
		public void setUserInfoId(String userInfoId) {
			this.userInfoId = userInfoId;
		}

		/**
		 * @return the userCommentPortrait
		 */
		public String getUserCommentPortrait() {
			return userCommentPortrait;
		}

		/**
		 * @param nickName the nickName to set
		 */
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		/**
		 * @return the portrait
		 */
		public String getPortrait() {
			return portrait;
		}

		/**
		 * @param userCommentPortrait the userCommentPortrait to set
		 */
		public void setUserCommentPortrait(String userCommentPortrait) {
			this.userCommentPortrait = userCommentPortrait;
		}

		/**
		 * @return the userCommentId
		 */
		public String getUserCommentId() {
			return userCommentId;
		}


		/**
		 * @param portrait the portrait to set
		 */
		public void setPortrait(String portrait) {
			this.portrait = portrait;
		}

		/**
		 * @return the commentTime
		 */
		public String getCommentTime() {
			return commentTime;
		}


		/**
		 * @param userCommentId the userCommentId to set
		 */
		public void setUserCommentId(String userCommentId) {
			this.userCommentId = userCommentId;
		}

		/**
		 * @return the commentContent
		 */
		public String getCommentContent() {
			return commentContent;
		}

		/**
		 * @param commentTime the commentTime to set
		 */
		public void setCommentTime(String commentTime) {
			this.commentTime = commentTime;
		}

		/**
		 * @return the postsId
		 */
		public String getPostsId() {
			return postsId;
		}

		/**
		 * @param commentContent the commentContent to set
		 */
		public void setCommentContent(String commentContent) {
			this.commentContent = commentContent;
		}

		/**
		 * @return the userId
		 */
		public String getUserId() {
			return userId;
		}

		/**
		 * @param postsId the postsId to set
		 */
		public void setPostsId(String postsId) {
			this.postsId = postsId;
		}

		/**
		 * @return the userCommentName
		 */
		public String getUserCommentName() {
			return userCommentName;
		}

		/**
		 * @param userId the userId to set
		 */
		public void setUserId(String userId) {
			this.userId = userId;
		}
		
		/**
		 * @Title: getDecryptedUserInfoId  
		 * @Description: TODO(获取解密后的用户资料id) 
		 */
		public String getDecryptedUserInfoId() {
			// Returns userInfoId encoded with the current user's key; the stored field keeps its
			// decoded form.
			return CryptoUtils.encode(TApplication.currentUser.getKey(), userInfoId);
		}

		/**
		 * @param userCommentName the userCommentName to set
		 */
		public void setUserCommentName(String userCommentName) {
			this.userCommentName = userCommentName;
		}

		// 获取解密后的评论人头像
		public String getDecryptedUserCommentPortrait() {
			return CryptoUtils.encode(TApplication.currentUser.getKey(), userCommentPortrait);
		}
		
		/**
		 * @Title: setEncryptedCommentId 
		 * @Description: TODO(加密后的评论id) 
		 */
		public void setEncryptedCommentId(String commentId) {
			// Each setEncrypted method overwrites its field with the decoded value. A later call
			// to the plain setter replaces that value without decoding.
			this.commentId = CryptoUtils.decode(TApplication.currentUser.getKey(), commentId);
		}
		
		// 获取解密后的用户头像
		public String getDecryptedPortrait() {
			return CryptoUtils.encode(TApplication.currentUser.getKey(), portrait);
		}
		
		/**
		 * 
		 * @Title: setEncryptedNickName 
		 * @Description: TODO(加密后的用户昵称) 
		 */
		public void setEncryptedNickName(String nickName) {
			this.nickName = CryptoUtils.decode(TApplication.currentUser.getKey(), nickName);
		}
		
		/**
		 * @param userInfoId
		 * @Title: setEncryptedUserInfoId
		 * @Description: TODO(加密后的用户资料id)
		 */
		public void setEncryptedUserInfoId(String userInfoId) {
			this.userInfoId = CryptoUtils.decode(TApplication.currentUser.getKey(), userInfoId);
		}
		
		
		// 获取解密后的评论人Id
		public String getDecryptedUserCommentId() {
			return CryptoUtils.encode(TApplication.currentUser.getKey(), userCommentId);
		}

		/**
		 * 
		 * @Title: setEncryptedUserCommentPortrait 
		 * @Description: TODO(加密后的评论人头像) 
		 */
		public void setEncryptedUserCommentPortrait(String userCommentPortrait) {
			// Stores the decoded portrait; getUserCommentPortrait returns it as is, while
			// getDecryptedUserCommentPortrait encodes it again.
			this.userCommentPortrait = CryptoUtils.decode(TApplication.currentUser.getKey(), userCommentPortrait);
		}
		
		// 获取解密后的评论时间
		public String getDecryptedCommentTime() {
			// commentTime is held as text, so this encodes that text as stored; no date parsing
			// happens here.
			return CryptoUtils.encode(TApplication.currentUser.getKey(), commentTime);
		}
		
		/**
		 * @param commentContent
		 * @Title: setEncryptedCommentContent
		 * @Description: TODO(加密后的评论内容)
		 */
		public void setEncryptedCommentContent(String commentContent) {
			this.commentContent = CryptoUtils.decode(TApplication.currentUser.getKey(), commentContent);
		}

		// 获取解密后的评论内容
		public String getDecryptedCommentContent() {
			return CryptoUtils.encode(TApplication.currentUser.getKey(), commentContent);
		}

		/**
		 * @param portrait
		 * @Title: setEncryptedPortrait
		 * @Description: TODO(加密后的用户头像)
		 */
		public void setEncryptedPortrait(String portrait) {
			this.portrait = CryptoUtils.decode(TApplication.currentUser.getKey(), portrait);
		}

		/**
		 * @Title: setEncryptedPostsId
		 * @Description: TODO(加密后的话题id)
		 */
		public void setEncryptedPostsId(String postsId) {
			// postsId is stored decoded, so getPostsId returns the plain value.
			this.postsId = CryptoUtils.decode(TApplication.currentUser.getKey(), postsId);
		}

		// 获取解密后的评论人昵称
		public String getDecryptedUserCommentName() {
			return CryptoUtils.encode(TApplication.currentUser.getKey(), userCommentName);
		}
		
		/**
		 * @param commentTime
		 * @Title: setEncryptedCommentTime
		 * @Description: TODO(加密后的评论时间)
		 */
		public void setEncryptedCommentTime(String commentTime) {
			// Stored exactly as decoded; getCommentTime returns that text unchanged.
			this.commentTime = CryptoUtils.decode(TApplication.currentUser.getKey(), commentTime);
		}
		
		/**
		 * @param userId
		 * @Title: setEncryptedUserId
		 * @Description: TODO(加密后的用户id)
		 */
		public void setEncryptedUserId(String userId) {
			this.userId = CryptoUtils.decode(TApplication.currentUser.getKey(), userId);
		}

		/**
		 * @param userCommentId
		 * @Title: setEncryptedUserCommentId
		 * @Description: TODO(加密后的评论人id)
		 */
		public void setEncryptedUserCommentId(String userCommentId) {
			this.userCommentId = CryptoUtils.decode(TApplication.currentUser.getKey(), userCommentId);
		}
		
		/**
		 * @param userCommentName
		 * @Title: setEncryptedUserCommentName
		 * @Description: TODO(加密后的评论人昵称)
		 */
		public void setEncryptedUserCommentName(String userCommentName) {
			this.userCommentName = CryptoUtils.decode(TApplication.currentUser.getKey(), userCommentName);
		}

	@Override
	public String toString() {
		// The label reads "CommentBean" rather than the class name. Every field, including id, is
		// printed in its stored, decoded form.
		return "CommentBean [id=" + id + ", postsId=" + postsId
				+ ", commentId=" + commentId + ", userId=" + userId
				+ ", userInfoId=" + userInfoId + ", nickName=" + nickName
				+ ", portrait=" + portrait + ", userCommentId=" + userCommentId
				+ ", userCommentName=" + userCommentName
				+ ", userCommentPortrait=" + userCommentPortrait
				+ ", commentTime=" + commentTime + ", commentContent="
				+ commentContent + "]";
	}

	private String commentCount;
	private String createTime;

	public String getCommentCount() {
		return commentCount;
	}

	public String getId() {
		return postsId;
	}

	public String getCreateTime() {
		return createTime;
	}
}
