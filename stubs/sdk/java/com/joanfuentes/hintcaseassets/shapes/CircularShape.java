// Stand-in for HintCaseAssets (not served): a round highlight around the target.
package com.joanfuentes.hintcaseassets.shapes;

import com.joanfuentes.hintcase.Shape;

public class CircularShape extends Shape {
}
