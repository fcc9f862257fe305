package com.dalvivo.ecommerce.di

/**
 * Has no members or annotations, so it adds no bindings to the graph.
 */
class EcommerceDeepLinkModule
