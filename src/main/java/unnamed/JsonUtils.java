package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Any failure (missing key, a value that cannot be read as a boolean, or a null object)
     * returns defaultValue instead of throwing.
     */
    public static boolean getBoolean(JSONObject object, String key, boolean defaultValue)
    {
        try
        {
            boolean result = object.getBoolean(key);
            return result;
        }
        catch (Throwable e)
        {
            return defaultValue;
        }
    }

    /**
     * Same rule as getBoolean: any failure falls back to defaultValue.
     */
    public static int getInt(JSONObject object, String key, int defaultValue)
    {
        try
        {
            int result = object.getInt(key);
            return result;
        }
        catch (Throwable e)
        {
            return defaultValue;
        }
    }
    public static JSONObject getJSONObject(JSONObject object, String key, JSONObject defaultValue)
    {
        try
        {
            JSONObject result = object.getJSONObject(key);
            return result;
        }
        catch (Throwable e)
        {
            return defaultValue;
        }
    }
    public static String getString(JSONObject object, String key, String defaultValue)
    {
        try
        {
            String result = object.getString(key);
            return result;
        }
        catch (Throwable e)
        {
            return defaultValue;
        }
    }

    /**
     * Every value is turned into its string form, so nested objects and arrays become their JSON
     * text and a JSON null becomes the string "null".
     */
    public static Map<String, String> toMap(JSONObject jsonObject)
            throws JSONException {
        Map<String, String> result = new HashMap<String, String>();
        Iterator<String> iterator = jsonObject.keys();
        while(iterator.hasNext()){
            String key = iterator.next();
            result.put(key, jsonObject.get(key) == null ? null : jsonObject.get(key).toString() );
        }
        return result;
    }

    /**
     * Parses a JSON object text with Gson. Null, empty or non-object text gives an empty object,
     * so callers can pass a stored value straight in.
     */
    public static JsonObject parseJson(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /**
     * Gson counterpart of toMap(JSONObject). A JSON string becomes a plain String, so the value
     * prints without quotes; any other value is kept as its JsonElement (null stays JsonNull).
     * The map can be written back with Gson and reads the same.
     */
    public static Map<String, Object> toMap(JsonObject jsonObject) {
        Map<String, Object> result = new HashMap<String, Object>();
        if (jsonObject == null) {
            return result;
        }
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                result.put(entry.getKey(), value.getAsString());
            } else {
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }

}
