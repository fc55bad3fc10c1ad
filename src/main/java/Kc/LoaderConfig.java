/*
 * Carries the color that CircleLoader uses to tint its spinner.
 */
package Kc;

public class LoaderConfig {

    public int color;

    public LoaderConfig(int strokeWidth, int color) {
        this.color = color;
    }
}
