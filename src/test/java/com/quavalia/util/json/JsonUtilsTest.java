/*
 * Checks that JsonUtils turns JSON text into maps of strings. JSON null becomes empty text, and
 * numbers and nested objects become their text. Arrays of objects become lists of maps, and input
 * that is not JSON throws JSONException.
 */
package com.quavalia.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonUtilsTest {

    @Test
    public void readsAnswersIntoMapsOfText() throws Exception {
        HashMap<String, String> map = JsonUtils.toMap(
                "{\"status\":\"10000\",\"info\":null,\"data\":{\"n_user_id\":7},\"count\":3}");
        assertEquals("10000", map.get("status"));
        // null becomes "", numbers and nested objects become their text
        assertEquals("", map.get("info"));
        assertEquals("3", map.get("count"));
        // The nested object comes back as JSON text, so it can be parsed again, and its number 7
        // reads as "7".
        assertEquals("7", JsonUtils.toMap(map.get("data")).get("n_user_id"));

        ArrayList<HashMap<String, String>> list = JsonUtils.toMapList("[{\"a\":\"1\"},{\"a\":\"2\"}]");
        assertEquals(2, list.size());
        // The list keeps the array's order, so index 1 is the second object.
        assertEquals("2", list.get(1).get("a"));
        try {
            // Text that starts with "<" is no JSON object, so parsing has to fail rather than
            // return an empty map.
            JsonUtils.toMap("<html>busy</html>");
            fail("text that is no JSON object must throw");
        } catch (JSONException expected) {
        }
    }
}
