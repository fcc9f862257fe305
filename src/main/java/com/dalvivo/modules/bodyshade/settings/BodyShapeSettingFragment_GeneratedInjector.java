/*
 * Interface with one method through which a BodyShapeSettingFragment instance is handed over for
 * injection.
 */
package com.dalvivo.modules.bodyshade.settings;

public interface BodyShapeSettingFragment_GeneratedInjector {
  void injectBodyShapeSettingFragment(BodyShapeSettingFragment bodyShapeSettingFragment);
}
