// Stand-in for SlideSelectLineChart (LeafChart, com.beiing.leafchart): draws axes and one line, its points at x and y given as 0..1 of the plot; touch selects the nearest point.
package com.beiing.leafchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beiing.leafchart.bean.Axis;
import com.beiing.leafchart.bean.Line;
import com.beiing.leafchart.bean.PointValue;
import com.beiing.leafchart.bean.SlidingLine;
import com.beiing.leafchart.support.OnChartSelectedListener;
import com.beiing.leafchart.support.OnPointSelectListener;

import java.util.List;

public class SlideSelectLineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private Axis axisX;
    private Axis axisY;
    private Line line;
    private SlidingLine slideLine;
    private OnPointSelectListener pointSelectListener;
    private OnChartSelectedListener chartSelectedListener;
    private int selected = -1;
    private float left;
    private float top;
    private float right;
    private float bottom;

    public SlideSelectLineChart(Context context) {
        this(context, null);
    }

    public SlideSelectLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * dp);
    }

    public void setAxisX(Axis axisX) {
        this.axisX = axisX;
    }

    public void setAxisY(Axis axisY) {
        this.axisY = axisY;
    }

    public void setChartData(Line line) {
        this.line = line;
        selected = -1;
    }

    public void setSlideLine(SlidingLine slideLine) {
        this.slideLine = slideLine;
    }

    public void setOnPointSelectListener(OnPointSelectListener listener) {
        pointSelectListener = listener;
    }

    public void setOnChartSelectedListener(OnChartSelectedListener listener) {
        chartSelectedListener = listener;
    }

    public void show() {
        invalidate();
    }

    private boolean ready() {
        return axisX != null && axisY != null && line != null && !line.getValues().isEmpty();
    }

    private void measurePlot() {
        float labelWidth = 0;
        for (int i = 0; axisY.isShowText() && i < axisY.getValues().size(); i++) {
            labelWidth = Math.max(labelWidth, paint.measureText(axisY.getValues().get(i).getLabel()) + 6 * dp);
        }
        left = getPaddingLeft() + Math.max(labelWidth, 4 * dp);
        right = getWidth() - getPaddingRight() - 8 * dp;
        top = getPaddingTop() + (line.isHasLabels() ? 24 : 8) * dp;
        bottom = getHeight() - getPaddingBottom() - (axisX.isShowText() ? paint.getTextSize() + 8 * dp : 4 * dp);
    }

    private float px(PointValue p) {
        return left + p.getX() * (right - left);
    }

    private float py(PointValue p) {
        return bottom - p.getY() * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ready()) {
            return;
        }
        measurePlot();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp);
        int n = axisY.getValues().size();
        for (int i = 0; i < n; i++) {
            float y = n > 1 ? bottom - i * (bottom - top) / (n - 1) : bottom;
            if (axisY.isHasLines()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axisY.isShowText()) {
                paint.setColor(axisY.getTextColor());
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisY.getValues().get(i).getLabel(), left - 4 * dp, y + paint.getTextSize() / 3, paint);
            }
        }
        n = axisX.getValues().size();
        for (int i = 0; i < n; i++) {
            float x = n > 1 ? left + i * (right - left) / (n - 1) : left;
            if (axisX.isHasLines()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (axisX.isShowText()) {
                paint.setColor(axisX.getTextColor());
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(axisX.getValues().get(i).getLabel(), x, bottom + paint.getTextSize() + 4 * dp, paint);
            }
        }
        paint.setColor(axisX.getAxisColor());
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setColor(axisY.getAxisColor());
        canvas.drawLine(left, top, left, bottom, paint);

        List<PointValue> values = line.getValues();
        Path path = new Path();
        for (int i = 0; i < values.size(); i++) {
            float x = px(values.get(i));
            float y = py(values.get(i));
            if (i == 0) {
                path.moveTo(x, y);
            } else if (line.isCubic()) {
                float x0 = px(values.get(i - 1));
                float y0 = py(values.get(i - 1));
                path.cubicTo((x0 + x) / 2, y0, (x0 + x) / 2, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        if (line.isFill()) {
            Path fill = new Path(path);
            fill.lineTo(px(values.get(values.size() - 1)), bottom);
            fill.lineTo(px(values.get(0)), bottom);
            fill.close();
            int color = line.getFillColor();
            paint.setShader(new LinearGradient(0, top, 0, bottom, (color & 0xFFFFFF) | 0x88000000, color & 0xFFFFFF,
                    Shader.TileMode.CLAMP));
            canvas.drawPath(fill, paint);
            paint.setShader(null);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.getLineWidth() * dp);
        paint.setColor(line.getLineColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (PointValue p : values) {
            float x = px(p);
            float y = py(p);
            if (line.isHasPoints()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, (line.getPointRadius() + 1) * dp, paint);
                paint.setColor(line.getPointColor());
                canvas.drawCircle(x, y, line.getPointRadius() * dp, paint);
            }
            if (line.isHasLabels() && p.getLabel() != null) {
                float w = paint.measureText(p.getLabel()) / 2 + 4 * dp;
                float b = y - (line.getPointRadius() + 3) * dp;
                paint.setColor(line.getLabelColor());
                canvas.drawRoundRect(new RectF(x - w, b - paint.getTextSize() - 6 * dp, x + w, b), 3 * dp, 3 * dp, paint);
                paint.setColor(Color.WHITE);
                canvas.drawText(p.getLabel(), x, b - 4 * dp, paint);
            }
        }
        if (selected >= 0 && selected < values.size() && slideLine != null) {
            float x = px(values.get(selected));
            float y = py(values.get(selected));
            paint.setStrokeWidth(dp);
            paint.setColor(slideLine.getSlideLineColor());
            canvas.drawLine(x, y, x, bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.5f * dp);
            paint.setColor(slideLine.getSlidePointColor());
            canvas.drawCircle(x, y, slideLine.getSlidePointRadius() * dp, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ready()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (chartSelectedListener != null) {
                    chartSelectedListener.onChartSelected(true);
                }
                select(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                select(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                if (chartSelectedListener != null) {
                    chartSelectedListener.onChartSelected(false);
                }
                return true;
            default:
                return true;
        }
    }

    private void select(float x) {
        measurePlot();
        List<PointValue> values = line.getValues();
        int nearest = 0;
        for (int i = 1; i < values.size(); i++) {
            if (Math.abs(px(values.get(i)) - x) < Math.abs(px(values.get(nearest)) - x)) {
                nearest = i;
            }
        }
        if (nearest != selected) {
            selected = nearest;
            invalidate();
            if (pointSelectListener != null) {
                String xLabel = nearest < axisX.getValues().size() ? axisX.getValues().get(nearest).getLabel() : "";
                pointSelectListener.onPointSelect(nearest, xLabel, values.get(nearest).getLabel());
            }
        }
    }
}
