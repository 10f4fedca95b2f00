/*
 * Fills the view with a red and blue gradient that slides sideways in a loop, one cycle per
 * second, while the view is attached. init creates an endless linear animator from 0 to 1; each
 * update stores the value and calls invalidate. onSizeChanged builds a gradient twice the view's
 * width, and onDraw shifts the canvas left by (1 − progress) × width before filling a double-width
 * rectangle, so the pattern moves right as progress grows. The animation starts in
 * onAttachedToWindow and is cancelled in onDetachedFromWindow.
 */
package cc.telnero.djbkapp.duojinbaika.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class GradientLoadingView extends View {

    private Paint mPaint;

    /**
     * The current animator value, from 0 to 1, read by onDraw to offset the drawing.
     */
    private float mAnimationProgress = 0;

    /**
     * Built in onSizeChanged from the current width.
     */
    private LinearGradient mGradient;

    private ValueAnimator mAnimator;

    public GradientLoadingView(Context context) {
        this(context, null);
    }

    public GradientLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        // With the linear interpolator, each endless cycle moves at a constant speed before
        // restarting at 0.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimationProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator = animator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts again each time the view is attached, after being cancelled on detach.
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The endless animation would otherwise keep this view and its screen alive.
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans 0 to 2w, and its colours repeat at the halfway stop, so the stretch
        // from 0 to w looks the same as the stretch from w to 2w. A shift of exactly w therefore
        // looks the same as no shift.
        mGradient = new LinearGradient(0, 0,
                w * 2, 0,
                new int[]{Color.RED, Color.parseColor("#00AAFF"), Color.RED, Color.parseColor("#00AAFF"), Color.RED},
                new float[]{0f, 0.25f, 0.5f, 0.75f, 1f},
                Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(mGradient);

        // With w = 100, progress 0 translates by −100 and shows the second half, and progress 1
        // translates by 0 and shows the first half. The two halves are identical, so the jump from
        // 1 back to 0 is invisible.
        canvas.translate((1 - mAnimationProgress) * -getWidth(), 0);

        // The rectangle covers 0 to 2w, so after any shift between −w and 0, the visible area from
        // 0 to w stays filled.
        canvas.drawRect(0, 0, getWidth() * 2, getHeight(), mPaint);
        
    }
}
