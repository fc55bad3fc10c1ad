/*
 * Avatar transform that crops the bitmap to a centered square, draws it as a circle, and strokes a
 * border ring of the given width and color.
 */
package widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import options.ImageOptions;

public class BackgroundStyle implements ImageOptions.Transform {

    private final int borderWidth;
    private final int borderColor;

    public BackgroundStyle(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifting the shader centers the crop. A 200x100 source gives size 100 and a shift of 50
        // to the left.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(borderWidth);
        border.setColor(borderColor);
        // A stroke is centered on its path, so the radius is reduced by half the width. With
        // radius 50 and width 4, the ring covers 46 to 50 and stays inside the bitmap.
        canvas.drawCircle(radius, radius, radius - borderWidth / 2f, border);
        return result;
    }
}
