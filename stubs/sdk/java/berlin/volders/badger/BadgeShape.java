// Stand-in for Badger (not served): base of a badge shape drawn in a rect placed by scale, aspect ratio and gravity.
package berlin.volders.badger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class BadgeShape {
    protected final float scale;
    protected final float aspectRatio;
    protected final int gravity;

    protected BadgeShape(float scale, float aspectRatio, int gravity) {
        this.scale = scale;
        this.aspectRatio = aspectRatio;
        this.gravity = gravity;
    }

    protected abstract void onDraw(Canvas canvas, Rect region, Paint paint);
}
