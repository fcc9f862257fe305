package com.dalvivo.modules.base

/**
 * The community fragment base under the name that list screens of this package import.
 */
abstract class BaseFragment : BaseCommunityFragment()
