/*
 * Unlike the library's line chart, which by default also drags and pinch-zooms, draws a legend and
 * marks a tapped entry with highlight lines, this view does none of these: it only paints grid,
 * labels, lines and circles, and reports taps to the selection listener.
 */
package com.github.mikephil.charting.charts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.a.g;
import com.github.mikephil.charting.a.h;
import com.github.mikephil.charting.a.i;
import com.github.mikephil.charting.e.k;
import com.github.mikephil.charting.e.m;

/**
 * Stand-in for the chart library's line chart (the library can't be had here): a plain View that
 * draws its data with Canvas (grid, axis labels, one line with circles per data set), tells the
 * selection listener which entry a tap hits, and grows its lines in on a(ms).
 */
public class LineChart extends View {

    private h data;
    private String noDataText = "No chart data";
    private String description = "";
    private boolean drawYValues = true;
    private int gridColor = Color.GRAY;
    private float gridWidth = 1f;
    private int gridBackground = Color.TRANSPARENT;
    private int xTextColor = Color.BLACK;
    private int yTextColor = Color.BLACK;
    private int xAboveLineColor = Color.GRAY;
    private final k xLabels = new k();
    private final m yLabels = new m();
    private com.github.mikephil.charting.c.a_2 selectedListener;
    private float phase = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setmNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(String text) {
        description = text;
    }

    public void setDrawYValues(boolean draw) {
        drawYValues = draw;
    }

    public void setBuleBtn(boolean show) {
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setGridWidth(float width) {
        gridWidth = width;
    }

    public void setGridBackground(int color) {
        gridBackground = color;
    }

    public void setxTextColor(int color) {
        xTextColor = color;
    }

    public void setyTextColor(int color) {
        yTextColor = color;
    }

    public void setXaboveLine(int color) {
        xAboveLineColor = color;
    }

    public k getXLabels() {
        return xLabels;
    }

    public m getYLabels() {
        return yLabels;
    }

    public void setOnChartValueSelectedListener(com.github.mikephil.charting.c.a_2 listener) {
        selectedListener = listener;
    }

    public void setData(h data) {
        this.data = data;
    }

    /** Animates the lines in over the given milliseconds, then tells the animation callback. */
    public void a(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                phase = 1f;
                invalidate();
                if (com.github.mikephil.charting.d.a_2.c != null) {
                    com.github.mikephil.charting.d.a_2.c.a();
                }
            }
        });
        animator.start();
    }

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (i set : data.dataSets) {
            if (!set.entries.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private float left() {
        return 36 * density;
    }

    private float top() {
        return 12 * density;
    }

    private float right() {
        return getWidth() - 12 * density;
    }

    private float bottom() {
        return getHeight() - 24 * density;
    }

    private float maxValue() {
        float max = 0f;
        for (i set : data.dataSets) {
            for (g entry : set.entries) {
                max = Math.max(max, entry.value);
            }
        }
        return max <= 0 ? 1f : max;
    }

    private float xCount() {
        return Math.max(1, data.xVals.size() - 1);
    }

    private float px(float x) {
        return left() + (right() - left()) * x / xCount();
    }

    private float py(float value, float max) {
        return bottom() - (bottom() - top()) * value / max;
    }

    /** A wrap_content chart is as wide as it may be and 160dp high (no more than it may be). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (160 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(10 * density);
        if (!hasEntries() && (data == null || data.xVals.isEmpty())) {
            paint.setColor(xTextColor);
            paint.setTypeface(xLabels.typeface);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float max = maxValue();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(gridBackground);
        canvas.drawRect(left(), top(), right(), bottom(), paint);

        // y grid and labels
        int yCount = Math.max(1, yLabels.labelCount);
        paint.setTypeface(yLabels.typeface);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int n = 0; n <= yCount; n++) {
            float value = max * n / yCount;
            float y = py(value, max);
            paint.setColor(gridColor);
            paint.setStrokeWidth(gridWidth * density);
            canvas.drawLine(left(), y, right(), y, paint);
            paint.setColor(yTextColor);
            canvas.drawText(String.valueOf(Math.round(value)), left() - 4 * density, y + 4 * density, paint);
        }

        // x grid and labels, about six of them
        paint.setTypeface(xLabels.typeface);
        int step = Math.max(1, data.xVals.size() / 6);
        for (int n = 0; n < data.xVals.size(); n += step) {
            float x = px(n);
            paint.setColor(gridColor);
            paint.setStrokeWidth(gridWidth * density);
            canvas.drawLine(x, top(), x, bottom(), paint);
            paint.setColor(xTextColor);
            boolean first = n == 0;
            paint.setTextAlign(xLabels.avoidFirstLastClipping && first ? Paint.Align.LEFT : Paint.Align.CENTER);
            canvas.drawText(data.xVals.get(n), x, bottom() + 14 * density, paint);
        }
        paint.setColor(xAboveLineColor);
        paint.setStrokeWidth(gridWidth * density);
        canvas.drawLine(left(), bottom(), right(), bottom(), paint);

        // data sets, growing in with the animation phase
        float clip = left() + (right() - left()) * phase;
        for (i set : data.dataSets) {
            Path path = new Path();
            boolean started = false;
            for (g entry : set.entries) {
                float x = px(entry.x);
                if (x > clip) {
                    break;
                }
                float y = py(entry.value, max);
                if (started) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                    started = true;
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.lineColor);
            paint.setStrokeWidth(set.lineWidth * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            for (g entry : set.entries) {
                float x = px(entry.x);
                if (x > clip) {
                    break;
                }
                float y = py(entry.value, max);
                paint.setColor(set.circleColor);
                canvas.drawCircle(x, y, set.circleSize * density, paint);
                if (drawYValues) {
                    paint.setColor(yTextColor);
                    canvas.drawText(String.valueOf(entry.value), x, y - 6 * density, paint);
                }
            }
        }
        if (description != null && description.length() > 0) {
            paint.setColor(xTextColor);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right(), top() + 10 * density, paint);
        }
    }

    /** A tap selects the nearest entry within 20dp, or nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a tap is handled, ending on the finger's lift; drags and two-finger gestures do not
        // pan or zoom as they would in the library.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || selectedListener == null) {
            return super.onTouchEvent(event);
        }
        int bestSet = -1;
        int bestIndex = -1;
        float best = 20 * density;
        if (hasEntries()) {
            float max = maxValue();
            for (int s = 0; s < data.dataSets.size(); s++) {
                java.util.List<g> entries = data.dataSets.get(s).entries;
                for (int n = 0; n < entries.size(); n++) {
                    float distance = (float) Math.hypot(px(entries.get(n).x) - event.getX(),
                            py(entries.get(n).value, max) - event.getY());
                    if (distance < best) {
                        best = distance;
                        bestSet = s;
                        bestIndex = n;
                    }
                }
            }
        }
        if (bestIndex < 0) {
            selectedListener.a();
        } else {
            selectedListener.a(new g[] { data.dataSets.get(bestSet).entries.get(bestIndex) },
                    new com.github.mikephil.charting.e.a_2[] { new com.github.mikephil.charting.e.a_2(bestIndex, bestSet) },
                    bestIndex);
        }
        return true;
    }
}
