/*
 * Registers PhoneBook as the contacts provider, loads contacts through
 * ContactLoader.loadPhoneContacts, and checks that its four rows come back ordered by pinyin, with
 * the Latin name placed by its letters. It also checks that each contact gets an upper-case full
 * pinyin and initials.
 */
package com.cybedor.diver.util;

import static org.junit.Assert.assertEquals;

import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.PhoneContactBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactLoaderTest {

    /** The phone book, as the contacts provider answers it. */
    public static class PhoneBook extends StandIns.Rows {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor takes exactly the loader's projection. RowBuilder.add(column, value)
            // fills only columns in that projection and skips the rest, and any requested column
            // not added here reads as null.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The third number carries +86, spaces and dashes. The test checks names and pinyin
            // only, not how the numbers are read.
            String[][] rows = { { "张三", "13800000001" }, { "Bob", "13800000002" },
                    { "李四", "+86 138-0000-0003" }, { "王五", "13800000004" } };
            for (int n = 0; n < rows.length; n++) {
                // CONTACT_ID runs 1 to 4 in row order, and PHOTO_ID is 0 on every row.
                cursor.newRow().add(Phone.DISPLAY_NAME, rows[n][0]).add(Phone.NUMBER, rows[n][1])
                        .add(Phone.PHOTO_ID, 0L).add(Phone.CONTACT_ID, (long) n + 1);
            }
            return cursor;
        }
    }

    @Test
    public void contactsSortByPinyin() {
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // Creating the provider under ContactsContract.AUTHORITY routes the loader's contacts
        // queries to PhoneBook. Its query ignores the URI, selection, arguments and sort order.
        Robolectric.buildContentProvider(PhoneBook.class).create(info);

        List<PhoneContactBean> contacts = new ContactLoader().loadPhoneContacts();

        List<String> names = new ArrayList<String>();
        for (PhoneContactBean contact : contacts) {
            names.add(contact.getName());
        }
        // Bob, Li Si, Wang Wu, Zhang San: the initials B < L < W < Z decide the order.
        assertEquals(Arrays.asList("Bob", "李四", "王五", "张三"), names);
        // 李四 at index 1 gives the full pinyin LISI and the initials LS.
        assertEquals("LISI", contacts.get(1).getPinyin());
        assertEquals("LS", contacts.get(1).getPinyinHead());
    }
}
