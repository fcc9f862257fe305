package com.dalvivo.authentication

/**
 * Declares no members or body; it carries nothing beyond its name.
 */
class AuthDeepLinkModule
