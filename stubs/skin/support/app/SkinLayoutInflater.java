// Stand-in for skin-support's SkinLayoutInflater (skin.support.app), which no registry serves:
// the type of the view inflaters handed to SkinCompatManager.addInflater.
package skin.support.app;

/**
 * Empty, unlike skin-support's, which declares createView.
 */
public interface SkinLayoutInflater {
}
