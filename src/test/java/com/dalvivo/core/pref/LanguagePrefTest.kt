/*
 * Checks LanguagePref against the Robolectric application's storage. With nothing stored, the
 * current language is Vietnamese and the header is vi. Storing the Korean key changes both, a
 * second instance reads the same stored value, and a key that matches no language sends the header
 * back to vi. Property and getter forms are mixed, as are member and top-level calls.
 */
package com.dalvivo.core.pref

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguagePrefTest {

    @Test
    fun headerLanguageFollowsThePickedLanguageAndDefaultsToVietnamese() {
        val pref = LanguagePref(RuntimeEnvironment.getApplication())

        // Nothing picked yet: Vietnamese.
        assertNull(pref.getAppLanguage())
        assertEquals(AppLanguage.VIETNAMESE, pref.getCurrentAppLanguage())
        assertEquals("vi", pref.headerLanguage)

        pref.setAppLanguageValue(AppLanguage.KOREAN.key)
        assertEquals(AppLanguage.KOREAN, getCurrentAppLanguage(pref))
        assertEquals("ko", pref.getHeaderLanguage())

        // A second instance reads the same stored choice.
        val again = LanguagePref(RuntimeEnvironment.getApplication())
        assertEquals("ko", again.appLanguage)

        // An unknown stored key falls back to Vietnamese.
        again.setAppLanguageValue("xx")
        // The key is written through the second instance and read through the first, so the header
        // is expected to come from storage rather than from a value held by each instance.
        assertEquals("vi", pref.headerLanguage)
    }
}
