// Stand-in for HeartsLayout (not served): each added heart floats up from the bottom, fades out and is removed.
package thuannv.heartslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class HeartsLayout extends FrameLayout {
    public HeartsLayout(Context context) {
        this(context, null);
    }

    public HeartsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void add(HeartDrawable heart) {
        if (heart == null || heart.drawable == null) {
            return;
        }
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(heart.drawable);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        view.animate().translationY(-getHeight()).alpha(0f).setDuration(2000)
                .withEndAction(() -> removeView(view)).start();
    }
}
