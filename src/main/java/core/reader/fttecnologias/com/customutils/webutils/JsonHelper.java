package core.reader.fttecnologias.com.customutils.webutils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers over Gson and org.json; a new Gson instance is built on every conversion call.
 */
public class JsonHelper {

    private static int index = 1;
    private static int counter;

    /**
     * Method to convert objects into String
     * @param object Object to convert into String
     * @return String result of the conversion
     * of the object
     */
    public static String ObjectToJson(Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        int i = counter + 57;
        index = i % 128;
        return json;
    }

    /**
     * Method to convert the String received by parameter to
     * the object that is indicated as class parameter
     * @param json String with the object data
     * @param _class Class or Type of the object to converted
     * @return An object based on the String received and the
     * Class indicated as second parameter
     */
    public static Object JsonToObject(String json, Class <?> _class) {
        Gson gson = new Gson();
        // Returns a plain Object, so callers must cast it to _class. Gson returns null when json
        // is null.
        Object object = gson.fromJson(json,_class);
        int i = index + 59;
        counter = i % 128;
        return object;
    }

    /**
     * Method to verify if the String received is a
     * valid Json or not
     * @param JSON String to evaluate if is a Json or not
     * @return Return true if is a valid Json
     * otherwise false
     */
    public static boolean isJSONValid(String JSON) {
        // Accepts only a JSON object or a JSON array. For example, "{}" and "[1]" return true, but
        // a bare scalar such as "123" returns false.
        try {
            new JSONObject(JSON);
        } catch (JSONException exceptionObject) {
            try {
                new JSONArray(JSON);
            } catch (JSONException exceptionArray) {
                return false;
            }
        }
        int i = counter + 43;
        index = i % 128;
        return true;
    }

}
