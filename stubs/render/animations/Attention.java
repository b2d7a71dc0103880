// Small working replacement for the render.animations view-animation library (see Render): each
// animation moves or scales the view and leaves it where it was.
package render.animations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class Attention {

    // Up and down
    public static AnimatorSet Bounce(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, -40, 0, -20, 0));
        return animatorSet;
    }

    // Side to side
    public static AnimatorSet Shake(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 25, -25, 25, -25, 15, -15, 0));
        return animatorSet;
    }

    // Grows and shrinks back
    public static AnimatorSet Pulse(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1, 1.1f, 1),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 1.1f, 1));
        return animatorSet;
    }
}
