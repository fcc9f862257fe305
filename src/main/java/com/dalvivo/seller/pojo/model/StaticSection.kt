/*
 * An empty abstract base class that section types can extend.
 */
package com.dalvivo.seller.pojo.model

abstract class StaticSection
