/*
 * Converts integer gender codes to enum entries and to localized labels from string resources.
 */
package com.dalvivo.authentication.pojo.model

import android.content.Context
import com.dalvivo.authentication.R

enum class Gender(val value: Int) {
    /**
     * OTHER is declared first, so its ordinal is 0 while its code is 3. Conversions must use
     * value, not ordinal.
     */
    OTHER(3),
    MALE(1),
    FEMALE(2);

    /**
     * OTHER (code 3) has no branch of its own and gets the other_gender label through else.
     */
    fun getGenderName(context: Context): String {
        return when (value) {
            MALE.value -> {
                context.getString(R.string.male)
            }
            FEMALE.value -> {
                context.getString(R.string.female)
            }
            else -> {
                context.getString(R.string.other_gender)
            }
        }
    }

    companion object {
        /**
         * Any value other than 1, 2 or 3 returns MALE.
         */
        fun getGender(genderValue: Int): Gender {
            // Codes 1, 2 and 3 each map back to the entry whose value equals them.
            return when (genderValue) {
                MALE.value -> {
                    MALE
                }
                FEMALE.value -> {
                    FEMALE
                }
                OTHER.value -> {
                    OTHER
                }
                else -> {
                    MALE
                }
            }
        }
    }
}
