/*
 * Names two feed layout modes; the constructor's value is never stored as a property.
 */
package com.dalvivo.modules.feed

enum class FeedLayoutType(value: Int) {
    LIST_VIEW(0x1), GIRD_VIEW(0x2)
}
