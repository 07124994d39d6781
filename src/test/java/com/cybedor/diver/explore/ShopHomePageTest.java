/*
 * Drives the shop home page through the test API server. A shop is seeded under a signed-in shop
 * user's number, and then the session switches to an explorer who opens the page. The page starts
 * either from a Shop parcelled into the intent or from the user id alone. Each test waits for the
 * description before checking other fields. page finds a tab's fragment by type so its list can be
 * read. Across the tests, the coach and comment tabs, the contact, address, share and chat
 * actions, and comments after a recreate are checked.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.ShopHomePageActivity;
import com.cybedor.diver.bean.CoachFilterBean;
import com.cybedor.diver.bean.CoachInfo;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.bean.Shop;
import com.cybedor.diver.fragment.coach.CoachFragment;
import com.cybedor.diver.fragment.detail.CommentFragment;
import com.cybedor.diver.net.ApiClient;
import com.cybedor.diver.widget.CustomPagerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import server.ApiServer;
import server.Seeds;

/** A shop's home page, opened with a shop the finder lists (the shop, its coach team and what divers said) or by its user's id. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomePageTest {

    /**
     * Returns the first fragment of the requested type held by the fragment manager, and fails the
     * test if no such tab was added.
     */
    static <T extends Fragment> T page(ShopHomePageActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aShopShowsItsDetailsItsCoachesAndItsComments() throws Exception {
        // Signing in as a shop gives the user number that also keys the shop, its coaches'
        // dive_shop_id and its comments' coach_id.
        String shopNo = StandIns.signIn("shop", "Reef Shop").getUserNo();
        // The unique word serves as both the search keyword and the comment id, so records from
        // earlier runs are not picked up.
        String word = "Sh" + System.nanoTime();
        ApiServer api = StandIns.api();
        Seeds.add(api, "shop", "id", shopNo, "name", word + " Divers", "description", "Boat dives", "phone", "5550100");
        Seeds.add(api, "coach", "dive_shop_id", shopNo, "coach_nick_name", "Lea", "coach_title", "Instructor");
        // A coach of another shop is seeded so that the count of exactly one shows the team is
        // filtered by shop.
        Seeds.add(api, "coach", "dive_shop_id", "another-shop", "coach_nick_name", "Not on this team");
        Seeds.add(api, "coachComment", "c_id", word, "coach_id", shopNo, "c_content", "Friendly crew");
        // The session switches to an explorer so the page is viewed by a visitor, not by the shop
        // itself.
        StandIns.signIn("explore", "Explorer");

        // the shop as the shop finder lists it
        CoachFilterBean filter = new CoachFilterBean();
        filter.setKeyword(word);
        // The shop is fetched through the same list call the finder uses (page 1, size 10), so the
        // intent carries a Shop as the app receives it. The first result is the one matching the
        // unique keyword.
        Shop shop = ((ArrayList<Shop>) ApiClient.getShopList(filter, 1, "10").data).get(0);
        Intent intent = new Intent().putExtra("app_intent_share_obj2", shop);
        ShopHomePageActivity screen = Robolectric.buildActivity(ShopHomePageActivity.class, StandIns.parcel(intent))
                .setup().get();
        // The description arrives with the shop's load, so waiting on it means the title and
        // contact are filled too.
        StandIns.await("the shop", () -> "Boat dives".equals(((TextView) screen.findViewById(R.id.txt_description)).getText().toString()));
        assertEquals(word + " Divers", ((TextView) screen.findViewById(R.id.txt_shop_title)).getText().toString());
        assertEquals("5550100", ((TextView) screen.findViewById(R.id.txt_contact_manage)).getText().toString());

        CoachFragment team = page(screen, CoachFragment.class);
        StandIns.await("the shop's coaches", () -> team.listView.getCount() > 0);
        // One row, not two: the other shop's coach must be left out.
        assertEquals(1, team.listView.getCount());
        assertEquals("Lea", ((CoachInfo) team.listView.getItemAtPosition(0)).getNickName());

        CustomPagerView pager = (CustomPagerView) screen.findViewById(R.id.userhome_pager);
        screen.findViewById(R.id.radio_2).performClick();
        // Clicking radio_2 turns the pager to index 2, the comment tab.
        assertEquals(2, pager.getCurrentItem());
        CommentFragment comments = page(screen, CommentFragment.class);
        StandIns.await("the comments on the shop", () -> comments.listView.getCount() > 0);
        assertEquals("Friendly crew", ((CommentBean) comments.listView.getItemAtPosition(0)).getContent());
    }

    @Test
    public void aShopOpenedByItsUsersIdIsLoaded() throws Exception {
        String shopNo = StandIns.signIn("shop", "Wreck Shop").getUserNo();
        Seeds.add(StandIns.api(), "shop", "id", shopNo, "name", "Wreck Divers", "description", "Night dives", "phone", "5550111",
                "address", "Pier 4");
        StandIns.signIn("explore", "Explorer");
        // Only the user id is given, so the page has to load the shop itself.
        Intent intent = new Intent().putExtra("app_intent_user_id", shopNo);
        ShopHomePageActivity screen = Robolectric.buildActivity(ShopHomePageActivity.class, intent).setup().get();
        StandIns.await("the shop", () -> "Night dives".equals(((TextView) screen.findViewById(R.id.txt_description)).getText().toString()));
        assertEquals("Wreck Divers", ((TextView) screen.findViewById(R.id.txt_shop_title)).getText().toString());
        assertEquals("5550111", ((TextView) screen.findViewById(R.id.txt_contact_manage)).getText().toString());
        // Pending loads finish before the taps, so each action works on the loaded shop.
        StandIns.awaitQuiet();
        // the contact dials the shop, the address opens the map, share offers the shop's name
        StandIns.tap(screen.findViewById(R.id.txt_contact_manage));
        // The contact starts an intent whose data is a tel: URI of the shop's phone.
        assertEquals("tel:5550111", shadowOf(screen).getNextStartedActivity().getDataString());
        StandIns.tap(screen.findViewById(R.id.txt_address_details));
        // The address is URL-encoded into a geo query, so the space in "Pier 4" becomes %20.
        assertEquals("geo:0,0?q=Pier%204", shadowOf(screen).getNextStartedActivity().getDataString());
        StandIns.tap(screen.findViewById(R.id.share_button));
        // Share starts a chooser, and the intent wrapped in its EXTRA_INTENT carries the shop's
        // name as its text.
        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Wreck Divers", shared.getStringExtra(Intent.EXTRA_TEXT));
        // chat with a shop not yet a friend goes through add friend, which puts the friend bar away
        StandIns.tap(screen.findViewById(R.id.icon_shop_chat));
        // The explorer and the shop are not friends, so chat goes through add friend, after which
        // layout_xml is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_xml).getVisibility());
    }

    @Test
    public void aTurnedShopPageStillListsWhatDiversSaid() throws Exception {
        String shopNo = StandIns.signIn("shop", "Kelp Shop").getUserNo();
        Seeds.add(StandIns.api(), "shop", "id", shopNo, "name", "Kelp Divers", "description", "Kelp dives");
        Seeds.add(StandIns.api(), "coachComment", "c_id", "k" + shopNo, "coach_id", shopNo, "c_content", "Calm crew");
        // A comment on another coach id is seeded to show that the list keeps only this shop's
        // comments.
        Seeds.add(StandIns.api(), "coachComment", "c_id", "o" + shopNo, "coach_id", "another-shop", "c_content", "Not about this shop");
        StandIns.signIn("explore", "Explorer");
        Intent intent = new Intent().putExtra("app_intent_user_id", shopNo);

        // turned to landscape: the page is built again with the tabs it had
        ShopHomePageActivity screen = Robolectric.buildActivity(ShopHomePageActivity.class, intent).setup().recreate().get();
        CommentFragment comments = page(screen, CommentFragment.class);
        StandIns.await("the comments on the shop", () -> comments.listView.getCount() > 0);
        // Exactly one comment is expected, because the other shop's comment must be filtered out.
        assertEquals(1, comments.listView.getCount());
        assertEquals("Calm crew", ((CommentBean) comments.listView.getItemAtPosition(0)).getContent());
    }
}
