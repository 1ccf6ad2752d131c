/*
 * Mutable float x/y pair for a point in a view. It is created only through getInstance, which
 * returns a new object on each call.
 */
package image.zoom;

/**
 * 视图中的一个点
 */
public class ViewPoint {
    public float x;
    public float y;

    private ViewPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static ViewPoint getInstance(float x, float y) {
        return new ViewPoint(x, y);
    }
}
