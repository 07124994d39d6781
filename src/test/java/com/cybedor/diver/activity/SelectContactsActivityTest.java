/*
 * Runs SelectContactsActivity as the chat screen opens it, after AreaBTestSupport has signed up
 * and befriended the divers, and checks what confirm hands back. open() goes through
 * ChatActivityTest's chat, so each picker receives the intent the chat itself builds. Each run
 * uses fresh base-36 nanoTime user names. The first test covers confirming with no pick and with
 * one pick, and the second checks that a pick survives a search filter that hides its row.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.UserInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Picking a contact to send as a card, as the chat menu opens the picker: the picked contact is
 * handed back; confirming with none picked gets its message and hands nothing back.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectContactsActivityTest {

    private static SelectContactsActivity open(UserInfo chatPartner) throws Exception {
        // The chat partner is never befriended, so the picker's list holds only the friends made
        // before this call.
        ChatActivity chat = ChatActivityTest.openChatFromProfile(chatPartner).get();
        chat.findViewById(R.id.id_toolbar_voice).performClick();
        // The toolbar button brings up faceGrid, and its item at position 4 is the one whose click
        // starts the picker, as the assertion below checks.
        chat.faceGrid.performItemClick(null, 4, 4);
        Intent asked = shadowOf(chat).getNextStartedActivity();
        assertEquals(SelectContactsActivity.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(SelectContactsActivity.class, asked).setup().get();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void pickedContactIsHandedBackAndNoPickGetsItsMessage() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("picker" + run, "secret1");
        UserInfo friend = AreaBTestSupport.signUp("card" + run, "secret2");
        UserInfo partner = AreaBTestSupport.signUp("chat" + run, "secret3");
        AreaBTestSupport.signIn(me);
        AreaBTestSupport.befriend(me, friend);

        // Picking cards to send in the chat with another diver.
        SelectContactsActivity none = open(partner);
        // Waiting for the friend to load keeps the empty-pick check from passing merely because
        // the list had not loaded yet.
        AreaBTestSupport.idleUntil(() -> none.contacts.size() == 1);
        none.findViewById(R.id.view_right).performClick();
        assertEquals(none.getString(R.string.chat_search_clean), ShadowToast.getTextOfLatestToast());
        // With nothing picked, no result is set, so the code is still the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());

        // A second picker is built fresh, so no checked state carries over from the first.
        SelectContactsActivity picker = open(partner);
        AreaBTestSupport.idleUntil(() -> picker.contacts.size() == 1);
        StandIns.tapRow(picker.listView, 0);
        picker.findViewById(R.id.view_right).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<ContactBean3> picked = (ArrayList<ContactBean3>) shadowOf(picker).getResultIntent()
                .getSerializableExtra(picker.getString(R.string.intent_selected_list));
        assertEquals(1, picked.size());
        // The returned contact carries the friend's jid in userInfoExtra, which ties the pick to
        // that friend.
        assertEquals(AreaBTestSupport.jid(friend), picked.get(0).getUserInfoExtra());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aContactPickedBeforeASearchStaysPicked() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("picker" + run, "secret1");
        UserInfo first = AreaBTestSupport.signUp("card" + run, "secret2");
        UserInfo second = AreaBTestSupport.signUp("fin" + run, "secret3");
        UserInfo partner = AreaBTestSupport.signUp("chat" + run, "secret4");
        AreaBTestSupport.signIn(me);
        AreaBTestSupport.befriend(me, first);
        AreaBTestSupport.befriend(me, second);

        SelectContactsActivity picker = open(partner);
        // Both friends must be listed before row 0 is tapped, but their order is not fixed, so the
        // result is compared as a set below.
        AreaBTestSupport.idleUntil(() -> picker.contacts.size() == 2);
        StandIns.tapRow(picker.listView, 0);
        // the search leaves only the other contact, in the first row
        picker.searchInput.setText(picker.contacts.get(1).getNickName());
        // setText filters the list at once, leaving one row.
        assertEquals(1, picker.contacts.size());
        StandIns.tapRow(picker.listView, 0);
        // Clearing the search restores the full list, and both earlier picks must still count as
        // checked.
        picker.searchInput.setText("");
        picker.findViewById(R.id.view_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<ContactBean3> picked = (ArrayList<ContactBean3>) shadowOf(picker).getResultIntent()
                .getSerializableExtra(picker.getString(R.string.intent_selected_list));
        // Sets are compared because the order of the returned contacts is not fixed.
        assertEquals(java.util.Set.of(AreaBTestSupport.jid(first), AreaBTestSupport.jid(second)),
                java.util.Set.of(picked.get(0).getUserInfoExtra(), picked.get(1).getUserInfoExtra()));
    }
}
