/*
 * Carries one nullable body type name, null until a response supplies it.
 */
package com.dalvivo.pojo.response

class BodyShapeResponse {
    var bodyTypeName:String? = null
}
