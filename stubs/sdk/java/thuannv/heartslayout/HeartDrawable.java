// Stand-in for HeartsLayout (not served): the picture of one floating heart.
package thuannv.heartslayout;

import android.graphics.drawable.Drawable;

public class HeartDrawable {
    final Drawable drawable;

    public HeartDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
