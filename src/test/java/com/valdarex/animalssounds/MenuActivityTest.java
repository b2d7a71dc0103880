/*
 * Checks that the manifest's launcher is the menu and that each menu button starts its screen with
 * a fade while the menu finishes. assertOpenedWithAFade is shared with both screen tests, which
 * use it to check their back buttons.
 */
package com.valdarex.animalssounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void theAppStartsOnTheMenuWhichOpensBothScreens() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent's component names the activity that the manifest marks as launcher.
        assertEquals(MenuActivity.class.getName(), context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        assertOpens(R.id.btn_sounds, AnimalSoundActivity.class);
        assertOpens(R.id.btn_paint, AnimalPaintActivity.class);
    }

    private static void assertOpens(int button, Class<? extends Activity> screen) {
        // Each button gets a fresh menu, because openActivity finishes the menu it was clicked on.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(button).performClick();
        assertOpenedWithAFade(menu, screen);
    }

    // The screen was started with a fade, and the one it was started from closes
    static void assertOpenedWithAFade(Activity from, Class<? extends Activity> screen) {
        ShadowActivity shadow = shadowOf(from);
        // getNextStartedActivity returns the latest intent the activity started; only the enter
        // animation is checked.
        assertEquals(screen.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(android.R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
        // isFinishing turns true once finish() has been called.
        assertTrue(from.isFinishing());
    }
}
