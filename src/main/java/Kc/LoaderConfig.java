package Kc;

public class LoaderConfig {

    public int strokeWidth;
    public int color;

    public LoaderConfig(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }
}
