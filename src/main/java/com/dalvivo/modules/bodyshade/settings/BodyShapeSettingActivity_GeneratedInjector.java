/*
 * Interface with one method through which a BodyShapeSettingActivity instance is handed over for
 * injection.
 */
package com.dalvivo.modules.bodyshade.settings;

public interface BodyShapeSettingActivity_GeneratedInjector {
  void injectBodyShapeSettingActivity(BodyShapeSettingActivity bodyShapeSettingActivity);
}
