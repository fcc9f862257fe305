/*
 * Pairs a user with a mutable flag that marks whether that user is selected.
 */
package com.dalvivo.modules.feed.create

import com.dalvivo.authentication.pojo.model.User

class UserTagModel(val user: User, var isSelection: Boolean = false)
