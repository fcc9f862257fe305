/*
 * Holds a bank reply: a code, a description and a list of Bank entries, each nullable.
 */
package com.dalvivo.ecommerce.pojo.response

import android.os.Parcelable
import com.dalvivo.ecommerce.pojo.model.Bank
import kotlinx.parcelize.Parcelize

@Parcelize
class BankResponse(
    val code: String? = null,
    val desc: String? = null,
    val data: MutableList<Bank>? = null

) : Parcelable
