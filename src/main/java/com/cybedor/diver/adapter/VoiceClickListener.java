/*
 * Tap handler for a voice row that toggles playback. A tap on the row already playing only stops
 * it, while any other tap stops current playback and starts this row. An unplayed message (status
 * 0) is first marked read in the database and then played with local set to false. The playing
 * flags and the shared currentAnimation are updated before playAudio, and the list is refreshed at
 * the end.
 */
package com.cybedor.diver.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ChatActivity;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.DateUtils;

class VoiceClickListener implements View.OnClickListener {
    final VoiceItem owner;

    VoiceClickListener(final VoiceItem item) {
        super();
        owner = item;
    }


    @Override
    public void onClick(View v) {

        boolean toContinue = false;
        if (null != owner.dataSource.mediaPlayer) {
            // The loop matches only when i equals this row, so toContinue is true only when this
            // row's item is the one playing.
            for (int i = 0; i < owner.dataSource.items.size(); i++) {
                if (owner.dataSource.items.get(i).isPlaying() && i == owner.position) {
                    toContinue = true;
                    break;
                }
            }
            // stopAndAdvance runs whenever a player exists, before deciding whether to return.
            owner.dataSource.stopAndAdvance(false, owner.position);
            if (toContinue) {
                return;
            }
        }

        if (null != owner.message) {
            boolean local = true;
            if (!TextUtils.isEmpty(owner.message.getStatus()) && owner.message.getStatus().equals("0")) {
                local = false;
                boolean result = false;
                // showName chooses the group-chat read marker over the one-to-one marker.
                if (owner.showName) {
                    result = (new LocalDataDao()).setGroupChatVideoRead(owner.message.getMessageId());
                } else {
                    result = (new LocalDataDao()).setChatVideoRead(owner.message.getMessageId());
                }
                // group msg or chat msg mark read

                if (result && null != owner.imageContent) {
                    // Status becomes 1 only when the database update succeeded and imageContent
                    // exists; otherwise it stays 0. Either way, local remains false for this play.
                    owner.dataSource.items.get(owner.position).setStatus("1");
                    owner.imageContent.setVisibility(View.GONE);
                }
            }
            ChatActivity.getInstance().selectedIndex = owner.position;

            for (int i = 0; i < owner.dataSource.items.size(); i++) {
                owner.dataSource.items.get(i).setPlaying(false);
            }

            // The animation is swapped in only when no player remains after the stop above. Any
            // animation still running is stopped first. This one is stored but not started here;
            // VoiceItem.createView starts it for an item marked playing.
            if (null == owner.dataSource.mediaPlayer) {
                owner.dataSource.items.get(owner.position).setPlaying(true);
                if (owner.isSelf) {
                    owner.icon.setImageResource(R.drawable.voice_play_animation_right);
                } else {
                    owner.icon.setImageResource(R.drawable.voice_play_animation_left);
                }
                if (ChatListAdapter.currentAnimation != null
                        && ChatListAdapter.currentAnimation.isRunning()) {
                    ChatListAdapter.currentAnimation.stop();
                }
                ChatListAdapter.currentAnimation = (AnimationDrawable) owner.icon.getDrawable();
            }

            String path = DateUtils.resolveLocalPath(owner.message.getContent(),
                    AppConfig.AUDIO_DIR);
            owner.dataSource.playAudio(path, owner.isSelf, owner.position, local);

            owner.dataSource.notifyDataSetChanged();
        }

    }

}
