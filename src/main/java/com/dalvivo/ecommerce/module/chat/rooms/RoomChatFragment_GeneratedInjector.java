/*
 * Declares one method that injects dependencies into a RoomChatFragment.
 */
package com.dalvivo.ecommerce.module.chat.rooms;

public interface RoomChatFragment_GeneratedInjector {
  void injectRoomChatFragment(RoomChatFragment fragment);
}
