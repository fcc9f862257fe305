// Stand-in for the sticker library (com.xiaopo.flying:sticker fork, not served): dragging the icon changes only the selected sticker's height.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class LeftZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomCurrentSticker(event, true);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.zoomFinished();
    }
}
