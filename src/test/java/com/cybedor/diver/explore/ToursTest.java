/*
 * Drives the tour list and a tour's detail screen end to end under Robolectric, against a tour
 * seeded into the api server that StandIns.Explorer supplies together with user. The seeded tour
 * is awaited at the head of the list, the list's position under the title is checked, and tapping
 * the first row yields the detail intent, which the test starts itself. On the detail screen it
 * collects, shares and signs up, then hands the detail's result intent back to the list screen and
 * checks that the list's row changed in place.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.DiverTourDetailActivity;
import com.cybedor.diver.activity.DiverToursActivity;
import com.cybedor.diver.activity.SignUpActivity;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.view.explore.TourListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** Tours: the list (laid out below the title), a tour's detail as the list opens it, collecting, sharing and signing up for it. */
@RunWith(RobolectricTestRunner.class)
public class ToursTest extends StandIns.Explorer {

    /**
     * Depth-first search that checks a view before its children. It returns the view itself if it
     * has the type, otherwise the first match found among the children in child order, and null if
     * there is none. Given the decor view, it descends until it reaches the first TourListView or
     * ListView.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void tourChosenInTheListOpensItsDetailAndIsCollected() {
        // The nanoTime suffix makes the id differ on every run, so the await below can only pass
        // once this test's own tour heads the list.
        String id = "tour-" + System.nanoTime();
        // The returned map is kept because the share check below reads n_share from it, so it
        // reflects what the server records. The seeded collect_num of "2" is the count the detail
        // screen shows first.
        java.util.Map<String, Object> kept = Seeds.add(api, "tour", "id", id, "title", "Coral Week", "desc_zh", "<p>Seven days</p>", "collect_num", "2");
        DiverToursActivity tours = Robolectric.buildActivity(DiverToursActivity.class).setup().get();
        TourListView page = find(tours.getWindow().getDecorView(), TourListView.class);
        // The list loads asynchronously, so this waits until its first entry is the seeded tour
        // before any row is clicked.
        StandIns.await(() -> !page.tours.isEmpty() && id.equals(page.tours.get(0).getId()));
        ListView list = find(page, ListView.class);
        // The list is laid out below the 48dp title and inside the window, not pushed off it.
        int[] title = new int[2];
        // getLocationInWindow fills [x, y], so index 1 is the top edge used below.
        int[] top = new int[2];
        View titleView = tours.findViewById(R.id.title_view);
        titleView.getLocationInWindow(title);
        list.getLocationInWindow(top);
        assertTrue(top[1] >= title[1] + titleView.getHeight() && list.getHeight() > 0
                && top[1] < tours.getWindow().getDecorView().getHeight());
        // Passing a null view, position 0 and id 0 clicks the first row, which the await has made
        // the seeded tour.
        list.performItemClick(null, 0, 0);

        // Robolectric only records the started intent, so the detail activity is built from it by
        // hand on the next lines.
        Intent opened = shadowOf(tours).getNextStartedActivity();
        assertEquals(DiverTourDetailActivity.class.getName(), opened.getComponent().getClassName());
        DiverTourDetailActivity detail = Robolectric.buildActivity(DiverTourDetailActivity.class, opened).setup().get();
        TextView status = (TextView) detail.findViewById(R.id.tour_detail_status_text);
        // The status reads "(", then the count, the collect label and ")". With the seeded count
        // of 2, that is "(2" followed by the label and ")".
        assertEquals("(2" + detail.getString(R.string.CollectText) + ")", status.getText().toString());

        StandIns.awaitQuiet();
        StandIns.tap(detail.findViewById(R.id.tour_detail_status));
        // Collecting raises the shown count from 2 to 3.
        StandIns.await(() -> status.getText().toString().startsWith("(3"));
        assertTrue(PlacesTest.stored(api, "collect", id, "4", user));
        // opening the tour and sharing it each count a share at the stand-in
        StandIns.tap(detail.findViewById(R.id.tour_detail_share));
        StandIns.await("the shares", () -> "2".equals(kept.get("n_share")));
        // sign up opens the sign-up form with the tour
        StandIns.tap(detail.findViewById(R.id.tour_detail_sign_up));
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), form.getComponent().getClassName());
        // The sign-up intent carries the whole TourBean as a serializable extra under
        // key_tour_bean, and here it is matched by its id.
        assertEquals(id, ((TourBean) form.getSerializableExtra(detail.getString(R.string.key_tour_bean))).getId());

        // Back hands the collected tour to the list, which shows it in its row.
        detail.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        // This delivers the detail's result intent to the list screen as the answer to the request
        // that opened the detail.
        shadowOf(tours).receiveResult(opened, android.app.Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        // The list's own TourBean at position 0 is updated from the result, giving collected "1"
        // and a count of "3".
        assertEquals("1", page.tours.get(0).getIsCollect());
        assertEquals("3", page.tours.get(0).getCollectNum());
    }
}
