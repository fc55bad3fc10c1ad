/*
 * Text span that paints its characters with a horizontal linear gradient running from startColor
 * to endColor.
 */
package span;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class GradientSpan extends CharacterStyle implements UpdateAppearance {

    private final int startColor;
    private final int endColor;
    private final String text;

    public GradientSpan(int startColor, int endColor, String text) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The gradient spans from x 0 to the width of text as measured by this paint at draw time.
        // CLAMP keeps endColor beyond that width.
        paint.setShader(new LinearGradient(0, 0, paint.measureText(text), 0,
                startColor, endColor, Shader.TileMode.CLAMP));
    }
}
