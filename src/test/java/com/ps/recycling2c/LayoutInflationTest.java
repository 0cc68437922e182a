/*
 * Inflates each of the project's own layout files in a context themed with AppTheme. It fails with
 * one message that lists every layout that would not build, each with the root cause of its error.
 * All layouts are tried before the single assertion, so one failure does not hide others.
 */
package com.ps.recycling2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inflates every layout of the project with the app theme; each one must build its whole view tree. */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        List<Field> layouts = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            // The project's own layouts, not the support libraries' that R also lists.
            if (new File("src/main/res/layout/" + field.getName() + ".xml").exists()) {
                layouts.add(field);
            }
        }
        // Paths are relative to the working directory, taken as the module folder. Every file in
        // the layout folder must match an R field, so a file without one fails this count.
        assertEquals(new File("src/main/res/layout").list().length, layouts.size());
        for (Field field : layouts) {
            try {
                // Inflating into a FrameLayout with attachToRoot true gives the layout's root a
                // real parent for its layout params.
                inflater.inflate(field.getInt(null), new FrameLayout(context), true);
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(failures.size() + " of " + layouts.size() + " layouts fail:\n" + String.join("\n", failures),
                failures.isEmpty());
    }
}
