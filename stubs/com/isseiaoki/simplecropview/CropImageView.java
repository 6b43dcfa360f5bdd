// Stand-in for com.isseiaoki.simplecropview.CropImageView (SimpleCropView library): only the members
// MainFragment calls. Shows the image fitted in the view under a crop frame of the chosen mode; dragging
// inside the frame moves it, dragging a corner resizes it (keeping the ratio); getCroppedBitmap() returns
// the framed part of the (rotated) image.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);
        final int value;
        RotateDegrees(int value) { this.value = value; }
    }

    private final float handle = 24 * getResources().getDisplayMetrics().density;
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap image;
    private CropMode mode = CropMode.SQUARE;
    private int customX = 1, customY = 1;
    private int drag; // 0 none, 1 move, 2 resize from a corner
    private float lastX, lastY, anchorX, anchorY, signX, signY;

    /**
     * Reads none of the layout's attributes, so the view always starts in SQUARE mode with its
     * fixed look; SimpleCropView reads its own attributes here, such as the crop mode and colours.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        fit();
    }

    public void setCropMode(CropMode mode) {
        this.mode = mode;
        fit();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        customX = ratioX;
        customY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (image == null) return;
        Matrix m = new Matrix();
        m.postRotate(degrees.value);
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
        fit();
    }

    public Bitmap getCroppedBitmap() {
        if (image == null || imageRect.isEmpty()) return null;
        float s = image.getWidth() / imageRect.width();
        int x = Math.round((frame.left - imageRect.left) * s), y = Math.round((frame.top - imageRect.top) * s);
        int w = Math.max(1, Math.min(Math.round(frame.width() * s), image.getWidth() - x));
        int h = Math.max(1, Math.min(Math.round(frame.height() * s), image.getHeight() - y));
        Bitmap out = Bitmap.createBitmap(image, x, y, w, h);
        if (mode != CropMode.CIRCLE) return out;
        Bitmap circle = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new BitmapShader(out, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(circle).drawOval(new RectF(0, 0, w, h), p);
        return circle;
    }

    /** Width / height of the frame; 0 for a free frame. */
    private float ratio() {
        switch (mode) {
            case FIT_IMAGE: return (float) image.getWidth() / image.getHeight();
            case RATIO_4_3: return 4f / 3;
            case RATIO_3_4: return 3f / 4;
            case RATIO_16_9: return 16f / 9;
            case RATIO_9_16: return 9f / 16;
            case FREE: return 0;
            case CUSTOM: return (float) customX / customY;
            default: return 1;
        }
    }

    /** Fits the image in the view and puts the largest frame of the mode's ratio in its centre. */
    private void fit() {
        if (image == null || getWidth() <= 2 * handle || getHeight() <= 2 * handle) return;
        float s = Math.min((getWidth() - 2 * handle) / image.getWidth(), (getHeight() - 2 * handle) / image.getHeight());
        float w = image.getWidth() * s, h = image.getHeight() * s, r = ratio();
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        if (r > 0) {
            if (w > h * r) w = h * r; else h = w / r;
        }
        frame.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2, imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null || imageRect.isEmpty()) return;
        canvas.drawBitmap(image, null, imageRect, null);
        boolean round = mode == CropMode.CIRCLE || mode == CropMode.CIRCLE_SQUARE;
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(imageRect, Path.Direction.CW);
        if (round) shade.addOval(frame, Path.Direction.CW); else shade.addRect(frame, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawPath(shade, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(handle / 8);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
        for (float cx : new float[]{frame.left, frame.right})
            for (float cy : new float[]{frame.top, frame.bottom}) canvas.drawCircle(cx, cy, handle / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (image == null || imageRect.isEmpty()) return false;
        float x = e.getX(), y = e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            drag = frame.contains(x, y) ? 1 : 0;
            for (float cx : new float[]{frame.left, frame.right})
                for (float cy : new float[]{frame.top, frame.bottom})
                    if (Math.hypot(x - cx, y - cy) < handle) {
                        drag = 2;
                        anchorX = cx == frame.left ? frame.right : frame.left;
                        anchorY = cy == frame.top ? frame.bottom : frame.top;
                        signX = Math.signum(cx - anchorX);
                        signY = Math.signum(cy - anchorY);
                    }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && drag == 1) {
            float dx = Math.max(imageRect.left - frame.left, Math.min(x - lastX, imageRect.right - frame.right));
            float dy = Math.max(imageRect.top - frame.top, Math.min(y - lastY, imageRect.bottom - frame.bottom));
            frame.offset(dx, dy);
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && drag == 2) {
            float w = Math.min(Math.max(signX * (x - anchorX), handle), signX > 0 ? imageRect.right - anchorX : anchorX - imageRect.left);
            float h = Math.min(Math.max(signY * (y - anchorY), handle), signY > 0 ? imageRect.bottom - anchorY : anchorY - imageRect.top);
            float r = ratio();
            if (r > 0) {
                if (w > h * r) w = h * r; else h = w / r;
            }
            frame.set(Math.min(anchorX, anchorX + signX * w), Math.min(anchorY, anchorY + signY * h),
                    Math.max(anchorX, anchorX + signX * w), Math.max(anchorY, anchorY + signY * h));
        }
        lastX = x;
        lastY = y;
        invalidate();
        return drag != 0;
    }
}
