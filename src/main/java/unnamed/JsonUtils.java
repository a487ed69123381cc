package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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

}
