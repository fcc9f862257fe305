// Stand-in for HintCaseAssets (not served): names the block animation; the stand-in HintCase shows blocks without animating.
package com.joanfuentes.hintcaseassets.contentholderanimators;

import com.joanfuentes.hintcase.ContentHolderAnimator;

public class SlideOutFromRightContentHolderAnimator extends ContentHolderAnimator {
}
