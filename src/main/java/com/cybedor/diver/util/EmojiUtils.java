/*
 * Turns chat text into a SpannableString in which emoji are drawn as scaled bitmaps from
 * FaceView.faceMap, whose values are parsed as drawable resource ids. toEmojiText first covers
 * [emoji_NNN] tags through applyEmojiSpans. It then maps Unicode code points above 255 to aliases
 * through EmojiTable and spans them with setEmojiSpan. Keys not in faceMap stay plain text.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.cybedor.diver.view.FaceView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @title 表情数据
 * */
public class EmojiUtils
{

/**
 * Default size in dp; the emojiSize parameters of the methods below shadow this field.
 */
public static int emojiSize = 20;

/**
 * 设置表情span
 * 
 * @param context
 * @param start
 * @param end
 * @param spannable
 * @param key
 * @return
 * */
public static Spannable setEmojiSpan(Context context, int start, int end,
		Spannable spannable, String key)
{
	Bitmap bitmap = null;

	if (FaceView.faceMap.containsKey(key))
	{
		bitmap = BitmapFactory.decodeResource(context.getResources(),
				Integer.parseInt(FaceView.faceMap.get(key).toString()));
		// Unicode emoji are always scaled to 17dp square, whatever emojiSize the caller passed to
		// toEmojiText.
		bitmap = Bitmap.createScaledBitmap(bitmap, ScreenUtils.dpToPx(context, 17f),
				ScreenUtils.dpToPx(context, 17f), true);
	}

	if (bitmap != null)
		spannable.setSpan(new ImageSpan(context, bitmap), start, end,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

	return spannable;
}

/*
 * 获取表情内容
 */
public static SpannableString toEmojiText(Context context, int emojiSize, String content)
{
	SpannableString spannableString = null;

	try {
		spannableString = new SpannableString(content);

		// [emoji_xxx] 形式的表情
		applyEmojiSpans(context, emojiSize, spannableString,
				Pattern.compile("\\[emoji_[0-9]{3}\\]", Pattern.CASE_INSENSITIVE), 0);

		// Unicode 表情
		for (int i = 0; i < content.length(); ) {
			// Stepping by charCount keeps surrogate pairs whole, so an emoji outside the BMP gets
			// a span over both of its chars, from i to i + 2.
			int codePoint = Character.codePointAt(content, i);
			int count = Character.charCount(codePoint);
			if(codePoint > 255) {
				String emoji = EmojiTable.getAlias(codePoint);
				if(!TextUtils.isEmpty(emoji)) {
					setEmojiSpan(context, i, i + count, spannableString, emoji);
				}
			}
			i += count;
		}

	} catch (Exception ex) {
		// A failure is only printed; the result may be partly spanned, or null if constructing the
		// SpannableString itself failed.
		ex.printStackTrace();
	}
	return spannableString;
}

/*
 * 使用特殊的表情文字替换指定的首个表情文字
 */
public static void applyEmojiSpans(Context context, int emojiSize, SpannableString ss, Pattern pattern, int lastIndex)
{
	Matcher matcher = pattern.matcher(ss);

	while(matcher.find()){
		String faceText = matcher.group();

		// Matches before lastIndex were handled by an earlier call and are skipped.
		if(matcher.start() < lastIndex) {
			continue;
		}

		Bitmap bitmap = null;
		if (FaceView.faceMap.containsKey(faceText))
		{
			bitmap = BitmapFactory.decodeResource(context.getResources(),
					Integer.parseInt(FaceView.faceMap.get(faceText).toString()));
			bitmap = Bitmap.createScaledBitmap(bitmap, ScreenUtils.dpToPx(context, emojiSize),
					ScreenUtils.dpToPx(context, emojiSize), true);
		}

		if(bitmap == null) {
			continue;
		}

		ImageSpan imageSpan = new ImageSpan(context, bitmap);

		int startPosotion = matcher.start();
		int endPosotion = startPosotion + faceText.length();
		ss.setSpan(imageSpan, startPosotion, endPosotion, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		// Each call spans one match, recurses from its end and then breaks, so recursion depth
		// equals the number of spanned tags; for a[emoji_001]b the span covers 1..12 and the
		// recursion with lastIndex 12 finds nothing more.
		if(endPosotion < ss.length()) {
			applyEmojiSpans(context, emojiSize, ss, pattern, endPosotion);
		}

		break;
	}
}

public static SpannableString getEmojiSpannable(Context context, int emojiSize, String content)
{
	return toEmojiText(context, emojiSize, content);
}

}
