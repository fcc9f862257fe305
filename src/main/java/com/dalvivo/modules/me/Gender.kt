/*
 * Turns the integer gender codes held on a user into enum constants and localized labels.
 */
package com.dalvivo.modules.me

import android.content.Context
import com.dalvivo.R

enum class Gender(val value: Int) {
    UNKNOWN(3),
    MALE(1),
    FEMALE(2);

    /**
     * MALE and FEMALE get their own strings, and UNKNOWN falls to the other_gender string.
     */
    fun getGenderName(context: Context): String {
        return when (value) {
            MALE.value -> context.getString(R.string.male)
            FEMALE.value -> context.getString(R.string.female)
            else -> context.getString(R.string.other_gender)
        }
    }

    companion object {
        /**
         * Only 1 and 2 are recognized, so 0, 3 or -1 all return UNKNOWN.
         */
        fun getGender(genderValue: Int): Gender {
            return when (genderValue) {
                MALE.value -> {
                    MALE
                }
                FEMALE.value -> {
                    FEMALE
                }
                else -> {
                    UNKNOWN
                }
            }
        }
    }
}
