// Stand-in for skin-support's SkinCompatHelper (skin.support.widget), which no registry serves:
// the base of the per-view skin helpers.
package skin.support.widget;

public abstract class SkinCompatHelper {

    public static final int INVALID_ID = 0;

    /**
     * Gives the id back when it names one of the app's resources (package 0x7f), which a skin
     * can replace; anything else (0, a framework id, a plain colour value) gives INVALID_ID.
     */
    public static int checkResourceId(int resId) {
        // Keeps only 0x7f ids, while skin-support's rejects just framework ids, whose hex form
        // starts with 1.
        if ((resId >>> 24) != 0x7f) {
            return INVALID_ID;
        }
        return resId;
    }

    /**
     * Applies the current skin's resources to the view.
     */
    public abstract void applySkin();
}
