/*
 * Runs the sound screen in Robolectric. Each animal view is clicked and checked against the
 * SoundPool's record of played resources and against its own transform. The ad counters are read
 * from the log, and back must reach the menu. adsLogged counts the "Ads" log and is shared with
 * the paint test.
 */
package com.valdarex.animalssounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnimalSoundActivityTest {

    private final AnimalSoundActivity activity = Robolectric.buildActivity(AnimalSoundActivity.class).setup().get();

    // How often the ad stand-in logged this message
    static long adsLogged(String message) {
        // Counts log entries under the tag "Ads" whose message equals the text exactly, so each
        // Log.i from AdView or InterstitialAd adds one.
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void eachAnimalPlaysItsSoundAndIsAnimated() {
        int[][] buttonsAndSounds = {{R.id.LL_dog, R.raw.dog}, {R.id.LL_cat, R.raw.cat}, {R.id.LL_lion, R.raw.lion},
                {R.id.LL_bird, R.raw.bird}, {R.id.LL_horse, R.raw.horse}, {R.id.LL_cow, R.raw.cow},
                {R.id.LL_pig, R.raw.pig}, {R.id.LL_tiger, R.raw.tiger}, {R.id.LL_elephant, R.raw.elephant},
                {R.id.LL_sheep, R.raw.sheep}, {R.id.LL_rooster, R.raw.rooster}, {R.id.LL_donkey, R.raw.donkey}};
        // The pool is read from the activity's private soundPool field by reflection, because its
        // shadow records which resource ids were played.
        ShadowSoundPool soundPool = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
        // Frames follow the clock, stepped a frame at a time, so an animation can be seen midway
        ShadowChoreographer.setPaused(true);
        for (int[] buttonAndSound : buttonsAndSounds) {
            View button = activity.findViewById(buttonAndSound[0]);
            // Clearing first makes wasResourcePlayed answer for this click alone.
            soundPool.clearPlayed();
            button.performClick();
            assertTrue(soundPool.wasResourcePlayed(buttonAndSound[1]));
            for (int frame = 0; frame < 4; frame++) {
                // Four 50 ms steps stop the clock 200 ms in, inside the 1000 ms that Render.start
                // gives an animation.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // Bounce moves y, Shake moves x and Pulse scales x and y together, so checking scaleX
            // is enough to catch a pulse.
            assertTrue(button.getTranslationX() != 0 || button.getTranslationY() != 0 || button.getScaleX() != 1);
            // Two seconds outlast the animation, so the next button starts from rest.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    @Test
    public void theBannerIsRequested() {
        assertEquals(1, adsLogged("banner requested"));
    }

    @Test
    public void the24thTapPreloadsAnInterstitialAndThe25thShowsIt() {
        View cat = activity.findViewById(R.id.LL_cat);
        for (int tap = 1; tap <= 50; tap++) {
            cat.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // one load at the start, then one on taps 24 and 49
            assertEquals(1 + (tap + 1) / 25, adsLogged("interstitial requested"));
            assertEquals(tap / 25, adsLogged("interstitial shown"));
        }
    }

    @Test
    public void backReturnsToTheMenu() {
        activity.findViewById(R.id.RL_btn_back).performClick();
        MenuActivityTest.assertOpenedWithAFade(activity, MenuActivity.class);
    }
}
