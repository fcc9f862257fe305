/*
 * Pairs an optional message with the optional id of its room.
 */
package com.dalvivo.ecommerce.pojo.model

class Comment(val message: Message? = null, val roomId: String? = null)
