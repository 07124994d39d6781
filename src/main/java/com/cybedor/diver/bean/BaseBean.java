/*
 * Turns JSON text from server responses into bean objects and hands them to a ResponseBean. The
 * static parse helpers create a subclass instance by reflection and call its fillFromJson, either
 * once or for each object of a JSON array. The dispatch methods read the response's object as JSON
 * text, parse it one of these ways and pass the result to the response's reflectFields. On a
 * JSONException they overwrite the response's status and info with localized error strings.
 * parseJson and toString work on an instance that already exists.
 */
package com.cybedor.diver.bean;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBean implements Serializable {

    /**
     * Each subclass copies the values it needs from json into its own fields; parseBean and
     * parseJson call it right after the instance exists.
     */
    protected abstract void fillFromJson(JSONObject json) throws JSONException;

    public BaseBean() {

    }


    /**
     * Same as parseStringListByKey with a null key, so each array element is read as a string.
     */
    public static ArrayList<String> parseStringList(String arrayJson)
	    throws JSONException {
	return BaseBean.parseStringListByKey(arrayJson, null);
    }

    public static BaseBean parseBean(Class<? extends BaseBean> clazz,
	    String jsonString) throws JSONException {
	// A null text gives a null bean; text that is not a JSON object makes the JSONObject
	// constructor throw JSONException.
	if (jsonString == null)
	    return null;
	return parseBean(clazz, new JSONObject(jsonString));
    }

    public static BaseBean parseBean(Class<? extends BaseBean> clazz,
	    JSONObject json) throws JSONException {
	BaseBean bean = null;
	// Reflection needs an accessible no-argument constructor; if it cannot be called, the stack
	// trace is printed and null is returned without reading json.
	try {
	    bean = (BaseBean) clazz.newInstance();
	} catch (IllegalAccessException e) {
	    e.printStackTrace();
	} catch (InstantiationException e) {
	    e.printStackTrace();
	}
	if (bean != null) {
	    bean.fillFromJson(json);
	}
	return bean;
    }

    public static ArrayList<? extends BaseBean> parseBeanList(String arrayJson,
	    Class<? extends BaseBean> clazz) throws JSONException {
	ArrayList<BaseBean> list = new ArrayList<BaseBean>();
	// Null or empty text, or a null class, gives an empty list rather than an exception.
	if (TextUtils.isEmpty(arrayJson) || clazz == null) {
	    return list;
	}
	JSONArray array = new JSONArray(arrayJson);
	int len = array.length();
	// Every element must be a JSON object, or getJSONObject throws; a bean whose instantiation
	// failed is added as null, so the list length always equals the array length.
	for (int i = 0; i < len; ++i) {
	    BaseBean temp = parseBean(clazz, array.getJSONObject(i));
	    list.add(temp);
	}
	return list;
    }

    public static ArrayList<String> parseStringListByKey(String arrayJson,
	    String key) throws JSONException {
	ArrayList<String> list = new ArrayList<String>();

	if (TextUtils.isEmpty(arrayJson)) {
	    return list;
	}

	JSONArray array = new JSONArray(arrayJson);
	int len = array.length();
	for (int i = 0; i < len; ++i) {
	    String temp = null;
	    // Without a key the element is read as text; with a key it must be an object, and a
	    // missing key gives an empty string, e.g. key "path" on [{"path":"a"},{}] yields ["a",
	    // ""].
	    if (key == null) {
		temp = array.getString(i);
	    } else {
		temp = array.getJSONObject(i).optString(key);
	    }
	    list.add(temp);
	}
	return list;

    }



    /**
     * Maps each field declared on the runtime class, not inherited ones, to {value, simple type
     * name, modifier text}; setAccessible lets private fields be read. An exception part-way stops
     * the loop and returns the fields collected so far.
     */
    private static HashMap<String, Object[]> reflectFields(Object obj) {
	HashMap<String, Object[]> map = new HashMap<String, Object[]>();
	try {
	    for (Field f : obj.getClass().getDeclaredFields()) {
		f.setAccessible(true);
		Object[] temp = new Object[] { f.get(obj),
			f.getType().getSimpleName(),
			Modifier.toString(f.getModifiers()) };
		map.put(f.getName(), temp);
	    }
	} catch (IllegalArgumentException e) {
	    e.printStackTrace();
	} catch (IllegalAccessException e) {
	    e.printStackTrace();
	}
	return map;
    }


    public static void dispatchBean(ResponseBean response,
	    Class<? extends BaseBean> clazz) {
	// A response that fails UserChecker.isOfficialUser is left exactly as it is.
	if (!UserChecker.isOfficialUser(response)) {
	    return;
	}
	try {
	    // The response's object must be the JSON text of a single object.
	    String jSon = (String) response.getObject();
	    BaseBean bean = parseBean(clazz, jSon);
	    response.reflectFields(bean);
	} catch (JSONException e) {
	    // On malformed JSON the response's status and info are replaced with the app's localized
	    // JSON-error strings, whatever the server sent.
	    response.setStatus(TApplication.appContext
		    .getString(R.string.json_exception_status));
	    response.setInfo(TApplication.appContext
		    .getString(R.string.json_exception_info));
	    e.printStackTrace();
	}
    }

    /**
     * Like dispatchBean, but the payload is parsed whatever the status. A response without a
     * payload ends up holding null.
     */
    public static void parseBean(ResponseBean response,
	    Class<? extends BaseBean> clazz) {
	try {
	    response.reflectFields(parseBean(clazz, (String) response.getObject()));
	} catch (JSONException e) {
	    response.setStatus(TApplication.appContext
		    .getString(R.string.json_exception_status));
	    response.setInfo(TApplication.appContext
		    .getString(R.string.json_exception_info));
	    e.printStackTrace();
	}
    }

    public static void dispatchBeanByKey(ResponseBean response,
	    Class<? extends BaseBean> clazz, String listKey) {
	// Unlike dispatchBean, this method makes no user check.
	try {
	    String jSon = (String) response.getObject();
	    // With a key, the payload is an object holding the array, e.g. {"list":[...]} with listKey
	    // "list"; a missing key throws and takes the error path below. Without a key the payload
	    // itself is the array text.
	    if (listKey != null) {
		JSONObject json = new JSONObject(jSon);
		jSon = json.getString(listKey);
	    }
	    ArrayList<? extends BaseBean> list = parseBeanList(jSon, clazz);
	    response.reflectFields(list);
	} catch (JSONException e) {
	    response.setStatus(TApplication.appContext
		    .getString(R.string.json_exception_status));
	    response.setInfo(TApplication.appContext
		    .getString(R.string.json_exception_info));
	    e.printStackTrace();
	}
    }

    public static void dispatchBeanList(ResponseBean response,
	    Class<? extends BaseBean> clazz) {
	try {
	    String jSon = (String) response.getObject();
	    // ListBean's constructor does the parsing and may throw JSONException, which is handled
	    // like in the other dispatch methods.
	    ListBean list = new ListBean(jSon, clazz);
	    response.reflectFields(list);
	} catch (JSONException e) {
	    response.setStatus(TApplication.appContext
		    .getString(R.string.json_exception_status));
	    response.setInfo(TApplication.appContext
		    .getString(R.string.json_exception_info));
	    e.printStackTrace();
	}
    }


    public void parseJson(String jSon) {
	// Null or empty text leaves the bean unchanged.
	if (jSon == null || jSon.equals(""))
	    return;
	try {
	    fillFromJson(new JSONObject(jSon));
	} catch (JSONException e) {
	    e.printStackTrace();
	}
    }

    @Override
    public String toString() {
	// The result is the class name followed by a map from field name to "[value, Type,
	// modifiers]", e.g. commentNum=[3, int, private] for a CommentBean; entries come out in
	// HashMap order, not declaration order.
	HashMap<String, String> text = new HashMap<String, String>();
	for (Map.Entry<String, Object[]> e : reflectFields(this).entrySet())
	    text.put(e.getKey(), Arrays.toString(e.getValue()));
	return new StringBuilder(this.getClass().getName()).append(
		text).toString();
    }
}
