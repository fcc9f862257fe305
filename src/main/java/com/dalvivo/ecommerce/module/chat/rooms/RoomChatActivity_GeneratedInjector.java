/*
 * Declares one method that injects dependencies into a RoomChatActivity.
 */
package com.dalvivo.ecommerce.module.chat.rooms;

public interface RoomChatActivity_GeneratedInjector {
  void injectRoomChatActivity(RoomChatActivity activity);
}
