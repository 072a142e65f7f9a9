package lorveno.in.co.clientsnowback.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import lorveno.in.co.clientsnowback.model.webModel;

/**
 * Keeps the webModel that ManageWebSite saves in SharedPreferences, so the Manage screens opened
 * later read it back.
 */
public class PrefUtils {
    private static final String WEB_MODEL = "web_model";
    private static SharedPreferences preferences;

    public static void initPreference(Context context) {
        preferences = context.getSharedPreferences(WEB_MODEL, Context.MODE_PRIVATE);
    }

    public static void setWebModelInfo(webModel wm) {
        preferences.edit().putString(WEB_MODEL, new Gson().toJson(wm)).commit();
    }

    /**
     * Returns an empty model until one has been saved.
     */
    public static webModel getWebModelInfo() {
        String json = preferences == null ? null : preferences.getString(WEB_MODEL, null);
        return json == null ? new webModel() : new Gson().fromJson(json, webModel.class);
    }
}
