package com.dalvivo.modules.settings.term

import com.dalvivo.modules.base.BaseCommunityFragment

/**
 * A settings page that shows fixed content with links out.
 */
abstract class BaseViewFragment : BaseCommunityFragment()
