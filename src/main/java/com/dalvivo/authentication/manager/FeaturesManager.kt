/*
 * Reports fixed feature switches: the three block flags are always false and posting is always
 * enabled.
 */
package com.dalvivo.authentication.manager

import com.dalvivo.authentication.prefs.UserPref

class FeaturesManager(private val userPref: UserPref) {
  val shouldBlockCommunityReaction: Boolean = false
  val shouldBlockTermSocial: Boolean = false
  val shouldBlockUserStories: Boolean = false
  fun shouldEnablePosting(): Boolean = true
}
