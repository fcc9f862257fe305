package com.dalvivo.modules.settings.history.shared

import com.dalvivo.modules.base.BaseCommunityFragment

/**
 * A history page of the signed-in user.
 */
abstract class DalvivoBaseFragment : BaseCommunityFragment()
