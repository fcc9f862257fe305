/*
 * Names two order kinds, each with a matching string id.
 */
package com.dalvivo.ecommerce.pojo.model

enum class TypeOrder(val id: String){
    ORDER("ORDER"),
    GROUP("GROUP")
}
