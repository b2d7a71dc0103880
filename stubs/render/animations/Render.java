// Small working replacement for the render.animations view-animation library, which no registry
// here serves: it runs the AnimatorSet given to it.
package render.animations;

import android.animation.AnimatorSet;
import android.content.Context;

public class Render {

    private AnimatorSet animatorSet;

    public Render(Context context) {
    }

    public void setAnimation(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    public void start() {
        animatorSet.setDuration(1000);
        animatorSet.start();
    }
}
