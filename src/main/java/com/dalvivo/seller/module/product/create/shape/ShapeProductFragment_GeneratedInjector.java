/*
 * Declares the method a component calls to inject a ShapeProductFragment's dependencies.
 */
package com.dalvivo.seller.module.product.create.shape;

public interface ShapeProductFragment_GeneratedInjector {
  void injectShapeProductFragment(ShapeProductFragment shapeProductFragment);
}
