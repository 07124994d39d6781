/*
 * Checks the payment result screen. After setup it stays open and sends nothing, and an answer of
 * type 1 changes neither. An answer of type 5 finishes the screen and sends one broadcast carrying
 * the order id, addressed to the app's own package. Broadcasts are read from the Robolectric
 * application shadow and filtered by action.
 */
package com.cybedor.diver.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cybedor.diver.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment result screen: the billing stand-in reports nothing paid; a payment answer (made here) is broadcast. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private List<Intent> payBroadcasts() {
        // Copied into a new list before removeIf, so the shadow's own list of sent broadcasts is
        // left unchanged.
        List<Intent> all = new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents());
        // Keeps only intents with the pay-success action, since the shadow holds every broadcast
        // the app sent.
        all.removeIf(i -> !"com.cybedor.diver.activity.paysuccess".equals(i.getAction()));
        return all;
    }

    @Test
    public void unpaidStaysOpenAndOnlyAPaymentAnswerIsBroadcast() {
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertFalse(pay.isFinishing());
        assertTrue(payBroadcasts().isEmpty());

        pay.a(answer(1, "order-1"));
        assertFalse(pay.isFinishing());
        assertTrue(payBroadcasts().isEmpty());

        // Paid: set here, in the test, by handing the screen a payment answer of type 5.
        pay.a(answer(5, "order-2"));
        assertTrue(pay.isFinishing());
        List<Intent> sent = payBroadcasts();
        assertEquals(1, sent.size());
        // The extra's key comes from the string resource wx_orderid.
        assertEquals("order-2", sent.get(0).getStringExtra(pay.getString(R.string.wx_orderid)));
        // The intent names the app's own package, so only receivers in this app can get it.
        assertEquals(pay.getPackageName(), sent.get(0).getPackage());
    }

    /**
     * An anonymous subclass whose a() returns the given type; the order id goes into field a.
     */
    private static com.e.b.b.d.b answer(final int type, String order) {
        com.e.b.b.d.b resp = new com.e.b.b.d.b() {
            @Override
            public int a() {
                return type;
            }
        };
        resp.a = order;
        return resp;
    }
}
