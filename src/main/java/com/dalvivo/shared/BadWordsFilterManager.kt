/*
 * Decides whether a chat message may be sent. It rejects a message if any space-separated word
 * looks like an email address, a phone number, a web address or an fb/ or instagram/ link, and
 * then rejects any message that contains a word from a replaceable banned list. The banned list is
 * the only mutable state: initListKeyBlocked replaces it, clearListKeyBlocked empties it, and the
 * keyword checks read it.
 */
package com.dalvivo.shared

import java.util.ArrayList
import java.util.regex.Pattern

class BadWordsFilterManager {
    private val emailRegex = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
    private val phoneNumberRegex = Pattern.compile("((84|0[3|5|7|8|9]))+([0-9]{8,9})\\b")
    private val urlRegex = Pattern.compile("((http?|https|ftp|file)://)?((W|w){3}.)?[a-zA-Z0-9]+\\.[a-zA-Z]+")
    private val bannedWords = ArrayList<String>()

    fun initListKeyBlocked(listKey: List<String>) {
        bannedWords.clear()
        bannedWords.addAll(listKey)
    }

    fun getListKeyBlocked(): List<String> {
        // Returns the live list, so a later init or clear changes what the caller holds.
        return bannedWords
    }

    fun clearListKeyBlocked() {
        bannedWords.clear()
    }

    fun isPassChatMessageRules(text: String): Boolean {
        // Splitting only on single spaces leaves words joined by tabs or newlines together as one
        // token.
        val separators = arrayOf(" ")

        text.split(*separators).forEach {
            if (isEmail(it))
                return false

            if (isPhoneNumber(it))
                return false

            if (isAddressURL(it))
                return false

            if (isSpecialCases(it))
                return false
        }
        // The banned-word check runs on the whole text, and only after every token has passed the
        // pattern checks.
        return !isHaveBannedKeyword(text)
    }

    private fun isEmail(text: String): Boolean {
        return emailRegex.matcher(text).find()
    }

    private fun isPhoneNumber(text: String): Boolean {
        // For "0912345678", the regex matches "09" and then eight digits ending at a word
        // boundary, and the length of 10 is within 9 to 13, so the result is true.
        return phoneNumberRegex.matcher(text).find() && text.length >= 9 && text.length <= 13
    }

    private fun isAddressURL(text: String): Boolean {
        // Tokens that contain any of the three listed site names are never treated as web
        // addresses.
        if (text.contains("shopsite.com.example"))
            return false

        if (text.contains("shopsite-asia.example"))
            return false

        if (text.contains("shopsite-vn.example"))
            return false

        // With find(), any token that contains letters or digits, a dot and then letters matches,
        // such as "abc.com".
        return urlRegex.matcher(text).find()
    }

    private fun isSpecialCases(text: String): Boolean {
        // The patterns are compiled on every call. Because a word character must follow the slash,
        // "fb/abc" matches but "fb/" on its own does not.
        val pattern1 = Pattern.compile("\\bfb/\\b",Pattern.CASE_INSENSITIVE)
        if (pattern1.matcher(text).find())
            return true

        val pattern2 = Pattern.compile("\\binstagram/\\b",Pattern.CASE_INSENSITIVE)
        if (pattern2.matcher(text).find())
            return true

        return false
    }

    fun isBannedKeyword(text: String): Boolean {
        bannedWords.forEach {
            // Each keyword is put into the pattern without quoting, so it is read as regex syntax
            // and matched only as a whole word: "cat" matches "a cat" but not "concatenate".
            val pattern = Pattern.compile("\\b${it}\\b",Pattern.CASE_INSENSITIVE)
            if (pattern.matcher(text).find())
                return true
        }
        return false
    }

    fun isHaveBannedKeyword(string: String): Boolean {
        if (string.isEmpty())
            return false

        bannedWords.forEach {
            // A case-insensitive substring test, so the banned word "cat" does match inside
            // "concatenate".
            if (string.contains(it, true))
                return true
        }
        return false
    }
}
