/*
 * Builds tab entries for the flyco tab layout as anonymous CustomTabEntity objects that hand back
 * the given title and the two icon values, selected and unselected.
 */
package com.ps.recycling2c.util;

public class TabEntityFactory {

    public static com.flyco.tablayout.listener.CustomTabEntity createTabEntity(final String title, final int selectedIcon, final int unselectedIcon) {
        return new com.flyco.tablayout.listener.CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return title;
            }

            @Override
            public int getTabSelectedIcon() {
                return selectedIcon;
            }

            @Override
            public int getTabUnselectedIcon() {
                return unselectedIcon;
            }
        };
    }
}
