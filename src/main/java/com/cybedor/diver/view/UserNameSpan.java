/*
 * Clickable text span for a user name taken from a PraiseBean. It is drawn in the login_bg colour
 * without an underline. A click opens PersonalAlbumActivity for a result, passing the user's id,
 * nickname and portrait.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.PersonalAlbumActivity;
import com.cybedor.diver.bean.PraiseBean;
import com.cybedor.diver.util.ActivityNavigator;

public class UserNameSpan extends ClickableSpan {
    private Context context;
    private PraiseBean bean;

    public UserNameSpan(Context context, PraiseBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onClick(View widget) {
        Bundle bundle = new Bundle();
        // With a null bean, a click does nothing.
        if (null != bean) {
            // The bundle keys come from string resources, so the receiving activity has to read
            // them through the same resources.
            bundle.putString(context.getString(R.string.intent_key_username), bean.getUserId());
            bundle.putString(context.getString(R.string.personal_intent_nickname),
                    bean.getNickName());
            bundle.putString(context.getString(R.string.intent_key_portrait),
                    bean.getPortrait());
            // 31 is the request code, which the caller's result handler can use to recognise this
            // launch.
            ActivityNavigator.startActivityForResultWithExtras(context,
                    PersonalAlbumActivity.class ,bundle, 31);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(R.color.login_bg)); // 设置字体颜色  
        ds.setUnderlineText(false); // 去掉下划线  
    }

}
