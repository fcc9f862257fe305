// Stand-in for HintCase (not served): how the highlight appears or goes; NO_ANIMATOR for none.
package com.joanfuentes.hintcase;

public abstract class ShapeAnimator {
    public static final ShapeAnimator NO_ANIMATOR = new ShapeAnimator() {
    };
}
