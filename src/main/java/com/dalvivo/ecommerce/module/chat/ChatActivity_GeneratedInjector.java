/*
 * Declares one method that injects dependencies into a ChatActivity.
 */
package com.dalvivo.ecommerce.module.chat;

public interface ChatActivity_GeneratedInjector {
  void injectChatActivity(ChatActivity activity);
}
