// Stand-in for skin-support's SkinMaterialViewInflater (skin.support.design), which no registry
// serves. Support-library widgets are inflated as they are, so it adds nothing.
package skin.support.design.app;

import skin.support.app.SkinLayoutInflater;

/**
 * Creates no views, unlike skin-support's.
 */
public class SkinMaterialViewInflater implements SkinLayoutInflater {
}
