package server;

import java.util.LinkedHashMap;
import java.util.Map;

/** Test data that no screen of the app creates (wallet money, goods, incomes), put into the API stand-in. */
public final class Seeds {

    private Seeds() {
    }

    /** Adds a record to one of the stand-in's collections; fields are name, value pairs. */
    public static Map<String, Object> add(ApiServer api, String collection, Object... fields) {
        Map<String, Object> rec = new LinkedHashMap<>();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            rec.put((String) fields[i], fields[i + 1]);
        }
        synchronized (api) {
            api.table(collection).add(0, rec);
        }
        return rec;
    }

    /** Takes a record added by add out of its collection again. */
    public static void remove(ApiServer api, String collection, Map<String, Object> rec) {
        synchronized (api) {
            api.table(collection).remove(rec);
        }
    }

    /** The stand-in's account of a user number, as it keeps it. */
    public static Map<String, Object> user(ApiServer api, String userNo) {
        synchronized (api) {
            return api.users.get(userNo);
        }
    }

    /** The stand-in's records of a collection, as it keeps them. */
    public static java.util.List<Map<String, Object>> all(ApiServer api, String collection) {
        synchronized (api) {
            return new java.util.ArrayList<>(api.table(collection));
        }
    }
}
