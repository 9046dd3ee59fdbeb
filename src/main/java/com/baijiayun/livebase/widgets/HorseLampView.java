/*
 * startHorseLamp styles one TextView from the lamp model and runs an endless linear animation from
 * 1 to 0 that slides the text across; each start and each repeat picks a new random vertical
 * offset. stopHorseLamp cancels and hides everything. Detaching cancels only the animator and
 * keeps horseLamp, so attaching again restarts the same lamp.
 */
package com.baijiayun.livebase.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baijiayun.livebase.models.LPHorseLamp;

import java.util.Random;

/**
 * A marquee over the video: the lamp's text runs from the right edge to the left, each pass at a
 * random height, until the view goes away.
 */
public class HorseLampView extends FrameLayout {
    /**
     * One full crossing takes ten seconds.
     */
    private static final long PASS_MS = 10_000;
    private final TextView textView;
    private final Random random = new Random();
    private ValueAnimator animator;
    private LPHorseLamp horseLamp;

    public HorseLampView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setSingleLine();
        textView.setVisibility(View.GONE);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void startHorseLamp(LPHorseLamp horseLamp) {
        // Stops any running pass first so two animators never drive the same text.
        stopHorseLamp();
        this.horseLamp = horseLamp;
        textView.setText(horseLamp.value);
        // The colour must be a form parseColor accepts, e.g. #FFFFFF, or this throws.
        textView.setTextColor(Color.parseColor(horseLamp.color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, horseLamp.fontSize);
        textView.setVisibility(View.VISIBLE);
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(PASS_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            // At 1 the text's left edge sits at the view's right edge, at 0 it is fully off the
            // left. Example: view 1000, text 200: 1 gives 1000, 0.5 gives 400, 0 gives -200.
            textView.setTranslationX(fraction * (getWidth() + textView.getWidth()) - textView.getWidth());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                placeRandomly();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                placeRandomly();
            }
        });
        animator.start();
    }

    public void stopHorseLamp() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        horseLamp = null;
        textView.setVisibility(View.GONE);
    }

    private void placeRandomly() {
        // Offset between 0 and the free height; max(0, ...) pins it to the top when the text is
        // taller than the view.
        textView.setTranslationY(random.nextFloat() * Math.max(0, getHeight() - textView.getHeight()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a lamp whose animator was cancelled on detach.
        if (horseLamp != null && animator == null) startHorseLamp(horseLamp);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unlike stopHorseLamp this keeps horseLamp and the text's visibility, so
        // onAttachedToWindow can restart it.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
