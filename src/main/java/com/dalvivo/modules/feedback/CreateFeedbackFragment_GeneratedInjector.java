/*
 * Declares a single method taking a CreateFeedbackFragment, for a component to implement.
 */
package com.dalvivo.modules.feedback;

public interface CreateFeedbackFragment_GeneratedInjector {
  void injectCreateFeedbackFragment(CreateFeedbackFragment createFeedbackFragment);
}
