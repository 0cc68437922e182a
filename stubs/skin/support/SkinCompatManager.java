// Stand-in for skin-support's SkinCompatManager (skin.support), which no registry serves.
// It keeps the default skin: inflaters are recorded, the switches are stored, and loading a skin
// records its name (SkinPreference) and reports through the listener; resources stay the app's own.
package skin.support;

import android.app.Application;

import skin.support.app.SkinLayoutInflater;
import skin.support.utils.SkinPreference;

import java.util.ArrayList;
import java.util.List;

public class SkinCompatManager {

    /**
     * Reports the steps of loading a skin.
     */
    public interface SkinLoaderListener {

        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private static SkinCompatManager instance;

    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    /**
     * These switches are only stored here, unlike skin-support, where they decide whether status
     * bars, window backgrounds and every activity follow the skin.
     */
    private boolean skinStatusBarColorEnable = true;
    private boolean skinWindowBackgroundEnable = true;
    private boolean skinAllActivityEnable = true;

    private SkinCompatManager() {
    }

    public static SkinCompatManager withoutActivity(Application application) {
        SkinPreference.init(application);
        return getInstance();
    }

    public static SkinCompatManager getInstance() {
        if (instance == null) {
            instance = new SkinCompatManager();
        }
        return instance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        skinWindowBackgroundEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinAllActivityEnable(boolean enable) {
        skinAllActivityEnable = enable;
        return this;
    }

    /**
     * Loads the stored skin; only the default resources exist here, so nothing changes.
     */
    public void loadSkin() {
    }

    /**
     * Loads the named skin with the given strategy: the name is stored and the listener told of
     * the start and the success. The views keep the app's own (default) resources.
     */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        // The strategy is ignored, and onFailed is never called; skin-support loads the skin's
        // resources in the background and can report failure.
        if (listener != null) {
            listener.onStart();
        }
        SkinPreference.getInstance().setSkinName(skinName);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Goes back to the default skin: the stored name is cleared.
     */
    public void restoreDefaultTheme() {
        SkinPreference.getInstance().setSkinName("");
    }
}
