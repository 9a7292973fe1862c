// A small stand-in for MPAndroidChart, written for this project: only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.Locale;

/**
 * Draws the slices of its data, clockwise from the top, each with its label and value. It has no
 * touch, legend or animation; transparent circle radius and drag deceleration are only stored.
 */
public class PieChart extends View {
    private PieData data;
    private boolean usePercentValues;
    private float entryLabelTextSize = 13f;
    private boolean drawHoleEnabled = true;
    private int holeColor = Color.WHITE;
    private float transparentCircleRadius;
    private float dragDecelerationFrictionCoef;
    private float[] extraOffsets = new float[4];
    private Description description = new Description();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Draws the chart again at once, without animating.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
        invalidate();
    }

    /**
     * In dp.
     */
    public void setEntryLabelTextSize(float entryLabelTextSize) {
        this.entryLabelTextSize = entryLabelTextSize;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean drawHoleEnabled) {
        this.drawHoleEnabled = drawHoleEnabled;
        invalidate();
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
        invalidate();
    }

    public void setTransparentCircleRadius(float transparentCircleRadius) {
        this.transparentCircleRadius = transparentCircleRadius;
    }

    public Description getDescription() {
        return description;
    }

    public void setDragDecelerationFrictionCoef(float dragDecelerationFrictionCoef) {
        this.dragDecelerationFrictionCoef = dragDecelerationFrictionCoef;
    }

    /**
     * Space in dp kept free around the pie.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas MPAndroidChart's charts draw a no-data
        // text; a zero or negative sum also draws nothing here.
        if (data == null || data.getYValueSum() <= 0) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        float density = getResources().getDisplayMetrics().density;
        float left = extraOffsets[0] * density, top = extraOffsets[1] * density;
        float width = getWidth() - left - extraOffsets[2] * density;
        float height = getHeight() - top - extraOffsets[3] * density;
        float radius = Math.min(width, height) / 2;
        float cx = left + width / 2, cy = top + height / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float angle = -90f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * set.getEntryForIndex(i).getValue() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHoleEnabled) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius / 2, paint);
        }

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        angle = -90f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            if (entry.getValue() == 0) {
                continue;
            }
            float sweep = 360f * entry.getValue() / total;
            double middle = Math.toRadians(angle + sweep / 2);
            float x = cx + (float) Math.cos(middle) * radius * 0.65f;
            float y = cy + (float) Math.sin(middle) * radius * 0.65f;
            String value = usePercentValues
                    ? String.format(Locale.US, "%.1f %%", 100 * entry.getValue() / total)
                    : String.format(Locale.US, "%.1f", entry.getValue());
            paint.setTextSize(entryLabelTextSize * density);
            canvas.drawText(entry.getLabel(), x, y, paint);
            paint.setTextSize(set.getValueTextSize() * density);
            canvas.drawText(value, x, y + paint.getTextSize(), paint);
            angle += sweep;
        }
    }
}
