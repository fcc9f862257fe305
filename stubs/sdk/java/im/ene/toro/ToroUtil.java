// Stand-in for Toro (not served): how much of a player's view shows inside its parent.
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ToroUtil {
    private ToroUtil() {
    }

    /** The visible share (0..1) of the player's view inside parent, or -1 when it is not under parent. */
    public static float visibleAreaOffset(ToroPlayer player, ViewParent parent) {
        View view = player.getPlayerView();
        if (view == null || !(parent instanceof ViewGroup)) {
            return -1;
        }
        ViewGroup group = (ViewGroup) parent;
        int area = view.getWidth() * view.getHeight();
        if (area <= 0) {
            return 0;
        }
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        try {
            group.offsetDescendantRectToMyCoords(view, rect);
        } catch (IllegalArgumentException notDescendant) {
            return -1;
        }
        if (!rect.intersect(0, 0, group.getWidth(), group.getHeight())) {
            return 0;
        }
        return rect.width() * rect.height() / (float) area;
    }
}
