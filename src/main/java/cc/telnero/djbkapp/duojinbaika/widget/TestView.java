/*
 * Draws a circular progress indicator: a light filled disc, a dashed grey ring around it, and a
 * gradient arc that starts at the top and sweeps clockwise by progress out of max. startAnimation
 * stores those values and grows the arc from empty to its full sweep, redrawing on each frame. The
 * ring and arc geometry comes from onSizeChanged, and the density-scaled sizes come from init.
 */
package cc.telnero.djbkapp.duojinbaika.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class TestView extends View {
    private Paint mPaint;
    private DashPathEffect mDashPathEffect;
    private float mDistance;
    private float mStrokeWidth;
    private SweepGradient mSweepGradient;
    private RectF mOvalRectF;

    private int max = 10, progress = 6;
    /**
     * Fraction from 0 to 1 that scales the sweep; it stays 0 until startAnimation runs, so no arc
     * is drawn before then.
     */
    private float mAnimProgress = 0f;

    public TestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TestView(Context context) {
        this(context, null);
    }

    public TestView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The arc's bounds are the centred square that sits mDistance inside the shorter side, so
        // the arc lies on the dashed circle; they and the gradient are rebuilt on each size change.
        float r = Math.min(w, h) / 2f - mDistance;
        mOvalRectF = new RectF(w / 2f - r, h / 2f - r, w / 2f + r, h / 2f + r);

        // The gradient begins and ends in the same light colour with red halfway, so the two ends
        // of a full ring meet without a colour jump.
        mSweepGradient = new SweepGradient(w / 2, h / 2, new int[]{
                Color.parseColor("#ffc052"),
                Color.parseColor("#FF0000"),
                Color.parseColor("#ffc052")
        }, new float[]{0, 0.5f, 1});
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // Dashes and gaps are 4 dp each; at density 2 mDistance is 20 px and the arc stroke 12 px.
        mDashPathEffect = new DashPathEffect(new float[]{4 * density, 4 * density}, 0);
        mDistance = 10 * density;
        mStrokeWidth = 6 * density;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#F8F8F8"));
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // On a 400 by 300 view with mDistance 20 px the radius is 150, giving a 110 px disc and a
        // 130 px dashed ring, the same radius onSizeChanged uses for the arc.
        int radius = Math.min(centerX, centerY);
        canvas.drawCircle(centerX, centerY, radius - mDistance * 2, mPaint);
        //画外边虚线
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.parseColor("#DEDEDE"));
        mPaint.setPathEffect(mDashPathEffect);
        canvas.drawCircle(centerX, centerY, radius - mDistance, mPaint);
        // The paint is shared, so the dash effect is cleared here and the shader after the arc;
        // otherwise the arc would be dashed and the next background fill would use the gradient.
        mPaint.setPathEffect(null);
        //画圆环
        mPaint.setColor(Color.parseColor("#ff6600"));
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setShader(mSweepGradient);
        // 360 * progress / max is integer arithmetic, so max must be non-zero and degrees
        // truncate: 6 of 10 gives 216, 1 of 7 gives 51 rather than 51.4.
        canvas.drawArc(mOvalRectF, -90, mAnimProgress * (360 * progress / max), false, mPaint);
        mPaint.setShader(null);
    }

    public void startAnimation(int max, int progress) {
        this.max = max;
        this.progress = progress;

        // Runs from 0 to 1 over 400 ms with deceleration; each update stores the value and
        // invalidates, so onDraw grows the arc toward its final sweep.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }
}
