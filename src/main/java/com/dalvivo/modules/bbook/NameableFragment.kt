/*
 * Base for fragments that must expose a title string, built on BaseCommunityFragment.
 */
package com.dalvivo.modules.bbook

import com.dalvivo.modules.base.BaseCommunityFragment

abstract class NameableFragment : BaseCommunityFragment() {
    abstract val title: String
}
