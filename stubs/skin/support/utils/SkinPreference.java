// Stand-in for skin-support's SkinPreference (skin.support.utils), which no registry serves:
// keeps the name of the loaded skin, in the app's preferences once a context is known.
package skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPreference {

    private static final String FILE_NAME = "skin_preference";
    private static final String KEY_SKIN_NAME = "skin-name";

    private static SkinPreference instance;

    private SharedPreferences preferences;
    private String skinName = "";

    private SkinPreference() {
    }

    public static void init(Context context) {
        SkinPreference preference = getInstance();
        preference.preferences = context.getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        preference.skinName = preference.preferences.getString(KEY_SKIN_NAME, "");
    }

    public static SkinPreference getInstance() {
        if (instance == null) {
            instance = new SkinPreference();
        }
        return instance;
    }

    public String getSkinName() {
        return skinName;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
        if (preferences != null) {
            // Saved at once, whereas skin-support's setSkinName only queues the edit until
            // commitEditor.
            preferences.edit().putString(KEY_SKIN_NAME, skinName).apply();
        }
    }
}
