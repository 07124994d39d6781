package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * @ClassName: Article
 */
public class ArticleBean extends BaseBean{

	/**
	 * Both ids are kept as strings, not numbers.
	 */
	private String articleId;	// 文章ID
	private String questionId;	// 问题单ID

	/**
	 * @return the articleId
	 */
	public String getArticleId() {
		return articleId;
	}
	
	/**
	 * @param articleId the articleId to set
	 */
	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	/**
	 * Both keys fall back to "", so neither id is null after filling.
	 */
	@Override
	protected void fillFromJson(JSONObject json) {
		setArticleId(json.optString("n_article_id", ""));
		setQuestionId(json.optString("n_question_id", ""));
		
	}
	
	/**
	 * @return the questionId
	 */
	public String getQuestionId() {
		return questionId;
	}
	
	/**
	 * @param questionId the questionId to set
	 */
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}
	
}
