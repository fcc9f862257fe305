/*
 * Holds the follower and following counts shown in the tab titles.
 */
package com.dalvivo.modules.follow

data class ProfileNumberFollow(
    var numberFollower: Int = 0,
    var numberFollowing: Int = 0,
)
