/*
 * Backs a chat ListView in which each ChatShowBean's message kind picks a row holder class; kinds
 * of 10 or more use the same ten holders for the user's own messages. getView reuses the holder
 * stored on a recycled view, or creates one by reflection, then rebinds it. Audio playback is
 * coordinated through the mediaPlayer field and the static currentAnimation. playAudio posts an
 * AudioPlayTask to the UI thread, and that task's completion listener calls stopAndAdvance, which
 * can chain on to the next unread incoming audio item. Row deletion runs UploadFileTask then
 * RemoveItemTask, and dateIndex tracks the first row of each minute.
 */
package com.cybedor.diver.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ChatActivity;
import com.cybedor.diver.activity.ImageBrowseActivity;
import com.cybedor.diver.activity.PlayVideoActivity;
import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.contacts.ChatItemHolder;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ChatListAdapter extends BaseAdapter {
    /**
     * Chooses between the group and one-to-one LocalDataDao calls in stopAndAdvance and
     * UploadFileTask.
     */
    public boolean isGroupMode = false;
    public Context context;
    /**
     * Assigned by AudioPlayTask when playback begins; stopAndAdvance releases it and sets it back
     * to null.
     */
    public MediaPlayer mediaPlayer;
    public ArrayList<ChatShowBean> items;
    /**
     * Static, so every adapter instance shares it. AudioPlayTask starts it once audio starts, and
     * stopAndAdvance stops it if it is running.
     */
    static AnimationDrawable currentAnimation;
    private PullToRefreshListView listView;
    /**
     * Maps a minute-level date key to the index of the first item carrying that key.
     */
    public HashMap<String, Integer> dateIndex = new HashMap<String, Integer>();

    /**
     * Indexed by message kind after the 10 offset for own messages is removed, so the entry order
     * fixes which holder draws each kind from 0 to 9.
     */
    private Class<? extends ChatItemHolder>[] holderClasses = new Class[]{
            GifItem.class,
            TextMessageViewHolder.class,
            VoiceItem.class,
            ImageGridItem.class,
            VideoItem.class,
            GifViewHolder.class,
            LinkItem.class,
            RecordViewHolder.class,
            NoticeViewHolder.class,
            HistoryItem.class};

    /**
     * Keeps the caller's list by reference rather than copying it, and builds dateIndex at once so
     * the index matches the initial items.
     */
    public ChatListAdapter(Context context, ArrayList<ChatShowBean> items, boolean isGroupMode, PullToRefreshListView listView) {
        this.context = context;
        this.items = items;
        this.isGroupMode = isGroupMode;
        this.listView = listView;
        buildDateIndex();
    }

    /**
     * Needs an accessible no-argument constructor; if reflection fails, the exception is printed
     * and null is returned.
     */
    private static ChatItemHolder createHolder(Class<? extends ChatItemHolder> clazz) {
        try {
            return clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Using the kind as the view type means a recycled view only comes back to rows of the same
     * kind, which is what lets bindView reuse the holder stored on it.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getMessageKind();
    }

    /**
     * Covers kinds 0 to 19, that is ten layouts for others' messages plus the same ten for the
     * user's own. Every getItemViewType result must stay below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 20;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ChatShowBean message = items.get(position);
        int mType = message.getMessageKind();
        // Example: kind 12 is an own message; it is reduced to 2 and drawn by holderClasses[2],
        // VoiceItem, in its own-message form.
        boolean isMine = mType >= 10;
        if (isMine)
            mType -= 10;

        switch (mType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                view = this.bindView(message, position, view, holderClasses[mType], isMine);
                break;
            // Kinds outside 0 to 19 skip binding and return the view exactly as received.
            default:
                break;
        }
        return view;
    }

    /**
     * Before every refresh, puts the inner list back into normal transcript mode (it follows new
     * rows only while already scrolled to the bottom) and turns stack-from-bottom off.
     */
    @Override
    public void notifyDataSetChanged() {
        listView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.getRefreshableView().setStackFromBottom(false);
        super.notifyDataSetChanged();
    }

    /**
     * A new view gets a fresh holder from createHolder. A recycled view must carry its holder in
     * its tag, so whatever inflated it has to have stored the holder there.
     */
    public View bindView(ChatShowBean message, int position, View view, Class<? extends ChatItemHolder> clazz, boolean isMine) {
        ChatItemHolder holder = null;
        if (view == null) {
            holder = createHolder(clazz);
            view = holder.inflateView(this, isMine);
        } else {
            holder = (ChatItemHolder) view.getTag();
        }
        // Message and position are assigned before createView because the holder subclasses read
        // both while binding.
        holder.message = message;
        holder.position = position;
        holder.createView();
        return view;
    }

    public void stopAudio() {
        stopAndAdvance(false, 0);
    }

    /**
     * Stops the clip and the animation, and clears every selection. When advance is true, it plays
     * the first unread incoming audio item after position. The list is refreshed at the end on
     * every path.
     */
    void stopAndAdvance(boolean advance, int position) {
        if (currentAnimation != null && currentAnimation.isRunning()) {
            currentAnimation.stop();
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Sets ChatActivity's selection to 99999, the value the catch block's comment marks as the
        // non-selected state.
        ChatActivity.getInstance().selectedIndex = 99999;
        for (int k = 0; k < this.items.size(); k++) {
            items.get(k).setSelected(false);
        }

        try {
            // Runs only when at least one item follows position; for example, with 10 items and
            // position 3 it scans indexes 4 to 9.
            if (advance && items.size() - position > 1) {
                for (int k = position + 1; k < items.size(); k++) {
                    ChatShowBean item = items.get(k);
                    // A match is not the user's own, has message type "2", and has attachment "0";
                    // this method turns that attachment into "1" once the item is marked read.
                    if (item.getIsMine().equals("0") && !TextUtils.isEmpty(item.getMessageType()) && item.getMessageType().equals("2")
                            && !TextUtils.isEmpty(item.getAttachment()) && item.getAttachment().equals("0")) {
                        boolean is = false;
                        if (isGroupMode) {
                            is = new LocalDataDao().setGroupChatVideoRead(item.getId());
                        } else {
                            is = new LocalDataDao().setChatVideoRead(item.getId());
                        }

                        // The item is changed and played only when the database update reports
                        // success; otherwise the scan moves on to the next match.
                        if (is) {
                            items.get(k).setAttachment("1");
                            String path = DateUtils.formatPath(item.getMessage(), AppConfig.audioDir);
                            if (!TextUtils.isEmpty(path)) {
                                ChatActivity.getInstance().selectedIndex = k;
                                // 设置当前位置为选择状态
                                items.get(k).setSelected(true);
                                // With both flags false, its AudioCompletionListener calls
                                // stopAndAdvance(true, k), so playback keeps chaining through
                                // later unread items until none remain.
                                playAudio(path, false, k, false);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 设置当前位置变量值为非选择状态
            ChatActivity.getInstance().selectedIndex = 99999;
            // On any failure during the scan, every selection is cleared again so no row stays
            // highlighted.
            for (int x = 0; x < this.items.size(); x++) {
                items.get(x).setSelected(false);
            }
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    public void uploadFile(String path, int position) {
        SerialTaskExecutor.execute(new UploadFileTask(this, position, path));
    }

    /**
     * context must be an Activity, because the task runs on that Activity's UI thread, where the
     * MediaPlayer is created and started.
     */
    public void playAudio(String path, boolean repeat, int position, boolean advance) {
        ((Activity) context).runOnUiThread(new AudioPlayTask(this, path, repeat, advance, position));
    }

    /**
     * The RemoveItemTask given to the dialog removes the item at position from items and refreshes
     * the list.
     */
    void confirmDelete(int position) {
        HandlerUtil.showConfirmDialog((Activity) context, null, new RemoveItemTask(this, position));
    }

    /**
     * Resolves the message against AppConfig.videoDir and passes that path to PlayVideoActivity,
     * started for result with request code 0.
     */
    void playVideo(ChatShowBean item) {
        String newPath = DateUtils.resolveLocalPath(item.getMessage(), AppConfig.videoDir);
        Bundle bundle = new Bundle();
        bundle.putString(context.getString(R.string.intent_extra_data_string), newPath);
        ActivityNavigator.startActivityForResultWithExtras(context, PlayVideoActivity.class, bundle, 0);
    }

    /**
     * selectedIndex comes in as the tapped image's index within item's own comma-separated
     * message. It goes out, through TApplication.activeCount, as that image's index among all
     * image messages in the chat.
     */
    final void openImageBrowser(ChatShowBean item, int position, int selectedIndex) {
        ArrayList<String> msgs = new ArrayList<String>();
        for (int k = 0; k < this.items.size(); k++) {
            ChatShowBean chatItem = new ChatShowBean();
            chatItem = items.get(k);
            if (chatItem.getMessageType().equals("3"))
                msgs.add(chatItem.getMessage());
        }
        for (int c = 0; c < msgs.size(); c++) {
            // Flattens comma-joined entries in place, so ["a,b", "c"] becomes ["a", "b", "c"]. The
            // loop then steps onto the inserted parts, which contain no comma and are left alone.
            if (msgs.get(c).indexOf(",") != -1) {
                String[] arrs = msgs.get(c).split(",");
                ArrayList<String> childs = new ArrayList<String>();
                Collections.addAll(childs, arrs);
                msgs.remove(c);
                msgs.addAll(c, childs);
            }
        }

        ArrayList<String> images = new ArrayList<String>();
        for (int k = 0; k < msgs.size(); k++) {
            // Each name is prefixed with the base URL from the diver.file.url system property, or
            // with the built-in default when that property is unset.
            images.add(System.getProperty("diver.file.url", "http://file.app.example") + msgs.get(k));
        }

        // pendingKeys is static and refilled on every call, so it holds the image list of the
        // latest browse.
        TApplication.pendingKeys.clear();
        TApplication.pendingKeys.addAll(images);

        try {
            ArrayList<String> selectedItems = new ArrayList<String>();
            if (item.getMessage().indexOf(",") != -1) {
                String[] arrs = item.getMessage().split(",");
                for (int index = 0; index < arrs.length; index++) {
                    selectedItems.add(System.getProperty("diver.file.url", "http://file.app.example") + arrs[index]);
                }
            } else {
                selectedItems.add(System.getProperty("diver.file.url", "http://file.app.example") + item.getMessage());
            }

            // Example: images [u+a, u+b, u+c], item message "b,c" and selectedIndex 1 give
            // selectedItems [u+b, u+c], and u+c matches at k = 2. Equal URLs resolve to their
            // first occurrence.
            for (int k = 0; k < images.size(); k++) {
                if (images.get(k).equals(selectedItems.get(selectedIndex))) {
                    selectedIndex = k;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // An index beyond the tapped message's parts throws above, and the browser then opens
            // at the first image.
            selectedIndex = 0;
        }

        // The start position travels through this static field; the bundle carries only the
        // chat-browser flag, and request code 30 tags the result.
        TApplication.activeCount = selectedIndex;
        Bundle bundle = new Bundle();
        bundle.putBoolean(context.getString(R.string.intent_is_chat_browser_string), true);
        ActivityNavigator.startActivityForResultWithExtras(context, ImageBrowseActivity.class, bundle, 30);
    }

    public void buildDateIndex() {
        this.dateIndex.clear();
        // key survives across iterations, so an item with an empty extra reuses the key of the
        // last earlier item that had one.
        String key = "";

        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.isEmpty(items.get(i).getExtra())) {
                // An extra containing "-" is parsed as a date string. Any other value must be a
                // numeric timestamp, otherwise Long.parseLong throws NumberFormatException out of
                // this method.
                if (items.get(i).getExtra().indexOf("-") != -1)
                    key = DateUtils.formatDateString(items.get(i).getExtra(), "yyyy-MM-dd hh:mm");
                else
                    key = DateUtils.formatTimestamp(Long.parseLong(items.get(i).getExtra()), "yyyy-MM-dd hh:mm");
            }

            // Only the first index per key is kept; for example, items at 10:30:05, 10:30:40 and
            // 10:31:00 give two entries, pointing to 0 and 2.
            if (!this.dateIndex.containsKey(key)) {
                this.dateIndex.put(key, i);
            }
        }
    }
}
