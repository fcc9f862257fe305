// Stand-in for HintCase (not served): how a content block appears or goes.
package com.joanfuentes.hintcase;

public abstract class ContentHolderAnimator {
}
