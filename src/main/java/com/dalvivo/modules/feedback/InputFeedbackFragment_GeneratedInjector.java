/*
 * Declares a single method taking an InputFeedbackFragment, for a component to implement.
 */
package com.dalvivo.modules.feedback;

public interface InputFeedbackFragment_GeneratedInjector {
  void injectInputFeedbackFragment(InputFeedbackFragment inputFeedbackFragment);
}
