/*
 * Declares one method that injects dependencies into a ChatFragment.
 */
package com.dalvivo.ecommerce.module.chat;

public interface ChatFragment_GeneratedInjector {
  void injectChatFragment(ChatFragment fragment);
}
