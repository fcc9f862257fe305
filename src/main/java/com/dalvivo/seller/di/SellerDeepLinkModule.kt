package com.dalvivo.seller.di

/**
 * Declares no members, so nothing is provided through it.
 */
class SellerDeepLinkModule
