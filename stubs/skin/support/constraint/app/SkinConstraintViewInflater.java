// Stand-in for skin-support's SkinConstraintViewInflater (skin.support.constraint), which no
// registry serves. ConstraintLayout is inflated as it is, so it adds nothing.
package skin.support.constraint.app;

import skin.support.app.SkinLayoutInflater;

/**
 * Creates no views, unlike skin-support's.
 */
public class SkinConstraintViewInflater implements SkinLayoutInflater {
}
