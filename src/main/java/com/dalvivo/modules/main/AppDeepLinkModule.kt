package com.dalvivo.modules.main

/**
 * Declares no members or behaviour of its own.
 */
class AppDeepLinkModule
