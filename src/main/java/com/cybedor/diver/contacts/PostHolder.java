/*
 * Builds and binds one feed row for a PostBean. createView stores the context and
 * ItemClickListener and inflates the given layout, caching its child views; the caller then sets
 * post and position and calls bindData, which fills the texts, shortens long bodies, shows the
 * image grid and the tagged-name line, loads the avatar and wires listeners. The listener classes
 * in this package read this holder's package-private fields and report taps to itemListener with
 * numeric codes. getUserInfoId feeds the body, getUserId the name, getCategory the time,
 * getComments the grid and getAttachments the names.
 */
package com.cybedor.diver.contacts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.AlbumAdapter;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.PraiseBean;
import com.cybedor.diver.interf.ItemClickListener;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.EmojiParser;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.UserNameSpan;

public class PostHolder {
    
    protected ImageView avatarView;
    protected View dividerView;
    /**
     * Emoji-parsed body, kept so ExpandToggleListener can switch between its full text and its
     * first collapseLength characters.
     */
    SpannableString content;
    protected TextView contentText;
    protected TextView expandText;
    protected TextView nameText;
    protected TextView editText;
    protected TextView timeText;
    protected TextView friendsText;
    protected TextView actionText;
    protected ImageView tagIcon;
    protected CaculSizeListView imageGrid;
    protected View actionLayout;
    protected ImageButton moreButton;
    
    protected ItemClickListener itemListener;
    public Context context;
    public int position;
    public PostBean post;
    
    /**
     * Read and flipped only by ExpandToggleListener; its starting value true pairs with the
     * shortened text bindData shows first.
     */
    boolean expanded = true;
    /**
     * Character limit above which the body is shortened and the expand label shown.
     */
    int collapseLength = 150;
    
    /**
     * Every binding method assumes each id below exists in the given layout; a missing one leaves
     * its field null and fails later on use.
     */
    private View inflateView(int layoutId) {
        View rootView = LayoutInflater.from(context).inflate(layoutId, null);
        nameText = (TextView) rootView.findViewById(R.id.item_home_name_text);
        timeText = (TextView) rootView.findViewById(R.id.item_home_time_text);
        contentText = (TextView) rootView
                .findViewById(R.id.item_home_content_text);
        expandText = (TextView) rootView
                .findViewById(R.id.item_home_content_more_text);
        friendsText = (TextView) rootView.findViewById(R.id.item_home_friends);
        actionText = (TextView) rootView
                .findViewById(R.id.item_home_action_text);
        editText = (TextView) rootView.findViewById(R.id.item_home_edit_text);
        avatarView = (ImageView) rootView
                .findViewById(R.id.item_home_user_avatar);
        tagIcon = (ImageView) rootView.findViewById(R.id.item_home_tag_icon);
        moreButton = (ImageButton) rootView
                .findViewById(R.id.item_mene_more_btn);
        imageGrid = (CaculSizeListView) rootView
                .findViewById(R.id.item_home_image_grid);
        actionLayout = rootView.findViewById(R.id.item_home_action_layout);
        dividerView = rootView.findViewById(R.id.item_home_like_line_image);
        return rootView;
    }

    private void bindTags() {
        actionLayout.setVisibility(View.VISIBLE);
        // bindActions runs after this in bindData and replaces this listener with a
        // PostItemClickListener.
        imageGrid.setOnItemClickListener(new MediaItemClickListener(this));
        if (post.getComments().size() > 0) {
            imageGrid.setVisibility(View.VISIBLE);
            // A new AlbumAdapter is built on every bind from the post's comment list.
            AlbumAdapter adapter = new AlbumAdapter(context,
                    post.getComments(), imageGrid);
            imageGrid.setAdapter(adapter);
        } else {
            imageGrid.setVisibility(View.GONE);
        }
    }

    private void bindImages() {
        if (post.getAttachments().size() > 0) {
            friendsText.setVisibility(View.VISIBLE);
            tagIcon.setVisibility(View.VISIBLE);
            String titles = "";
            // 最多显示12个昵称
            for (int i = 0; i < (post.getAttachments().size() > 12 ? 12 : post
                    .getAttachments().size()); i++) {
                if (i == 0) {
                    titles = titles
                            + post.getAttachments().get(i).getNickName();
                } else {
                    titles = titles
                            + "，"
                            + post.getAttachments().get(i)
                                    .getNickName();
                }
                // This triggers at the 12th name only when more names follow, so exactly 12 names
                // do not end in "...".
                if (i == 11 && post.getAttachments().size() > 12) {
                    titles = titles + "...";
                }
            }
            // The second pass rebuilds the same text step by step to find each name's range; each
            // span covers the comma before a name plus the name. For names "A" and "B" the text is
            // "A，B" and the spans cover 0–1 and 1–3. The "..." added above gets no span.
            SpannableString spannableStr = new SpannableString(titles);
            String text = "";
            int startStr = 0;
            for (int i = 0; i < (post.getAttachments().size() > 12 ? 12 : post
                    .getAttachments().size()); i++) {
                if (i == 0) {
                    text = text
                            + post.getAttachments().get(i).getNickName();
                } else {
                    text = text
                            + "，"
                            + post.getAttachments().get(i)
                                    .getNickName();
                }
                UserNameSpan click = new UserNameSpan(context, post
                        .getAttachments().get(i));
                spannableStr.setSpan(click, startStr, text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                startStr = text.length();
            }
            friendsText.setText(spannableStr);
            // LinkMovementMethod is what lets clickable spans in a TextView receive taps.
            friendsText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tagIcon.setVisibility(View.GONE);
            friendsText.setVisibility(View.GONE);
        }
    }

    private void bindCommentFlag() {
        // The divider shows only when both the grid and the name line have content.
        if (post.getComments().size() > 0
                && post.getAttachments().size() > 0) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
    }

    private void bindAvatar() {
        // Tag and loader key are both position times 1000, e.g. 3000 for row 3.
        avatarView.setTag(position * 1000);
        ImageDisplay.displayThumbnail(avatarView, position * 1000,
                post.getPortrait(), "2");
    }

    private void bindActions() {
        PostActionListener listener = new PostActionListener(this);
        imageGrid.setOnItemClickListener(new PostItemClickListener(this));
        moreButton.setOnClickListener(listener);
        avatarView.setOnClickListener(listener);
        nameText.setOnClickListener(listener);
        // Status "2" only hides the action text, "0" shows a clickable prompt with icon, "1" shows
        // the done text without icon; any other status leaves the view as it was.
        if (post.getStatus().equals("2")) {
            actionText.setVisibility(View.GONE);
        } else if (post.getStatus().equals("0")) {
            actionLayout.setVisibility(View.VISIBLE);
            actionText.setVisibility(View.VISIBLE);
            actionText.setOnClickListener(listener);
            actionText.setText(context.getString(R.string.to_comment_tip));
            Drawable leftDrawable = context.getResources().getDrawable(
                    R.drawable.img_group_chat_btn);
            // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
            // would have zero size.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
                    leftDrawable.getMinimumHeight());
            actionText.setCompoundDrawables(leftDrawable, null, null, null);
        } else if (post.getStatus().equals("1")) {
            actionLayout.setVisibility(View.VISIBLE);
            actionText.setVisibility(View.VISIBLE);
            actionText.setText(context.getString(R.string.has_comment_tip));
            actionText.setCompoundDrawables(null, null, null, null);
        }

        // The edit entry shows only when getTitle() equals the current user's id; INVISIBLE keeps
        // its space in the layout.
        if (post.getTitle().equals(
                TApplication.currentUser.getUserId())) {
            editText.setVisibility(View.VISIBLE);
            editText.setOnClickListener(listener);
        } else {
            editText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must be called before bindData, since bindData uses context and the cached views.
     */
    public View createView(Context context, int layoutId, ItemClickListener listener) {
        this.context = context;
        this.itemListener = listener;
        return inflateView(layoutId);
    }

    public void bindData() {
        CrashReporter.logTrace("super   setViewContent!!");
        contentText.setText(post.getUserInfoId());
        // setTextIsSelectable was added in API 11.
        if (Build.VERSION.SDK_INT >= 11) {
            contentText.setTextIsSelectable(true);
        }
        content = new SpannableString(post.getUserInfoId());
        // Replaces [emoji_NNN] tokens (three digits) at size 20 before the length check, so the
        // limit applies to the parsed text.
        content = EmojiParser.parseEmoji(context, 20, content,
                "\\[emoji_[0-9]{3}\\]", 0);

        // For a 200-character body the first 150 characters show and the label becomes tappable;
        // at 150 or fewer the full text shows and the label is hidden.
        if (content.length() > collapseLength) {
            expandText.setVisibility(View.VISIBLE);
            contentText.setText(content.subSequence(0, collapseLength));
            expandText.setOnClickListener(new ExpandToggleListener(this));
        } else {
            contentText.setText(content);
            expandText.setVisibility(View.GONE);
        }
        nameText.setText(post.getUserId());
        timeText.setText(DateUtils
                .formatTime(post.getCategory()));
        // When either list is non-empty both helpers run: bindTags shows actionLayout and hides
        // the grid on an empty comment list, bindImages hides the name line on an empty attachment
        // list. Otherwise this whole area is hidden here.
        if (post.getComments().size() > 0
                || post.getAttachments().size() > 0) {
            bindTags();
            bindImages();
        } else {
            actionLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            imageGrid.setVisibility(View.GONE);
            friendsText.setVisibility(View.GONE);
            tagIcon.setVisibility(View.GONE);
        }
        // Runs after the helpers so the divider reflects both lists whichever branch ran.
        bindCommentFlag();
        bindAvatar();
        // Runs last, so its grid listener is the one left installed.
        bindActions();
    }

}
