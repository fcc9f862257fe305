// Stand-in for HintCaseAssets (not served): names the highlight animation; the stand-in HintCase shows the highlight without animating.
package com.joanfuentes.hintcaseassets.shapeanimators;

import com.joanfuentes.hintcase.ShapeAnimator;

public class RevealRectangularShapeAnimator extends ShapeAnimator {
}
