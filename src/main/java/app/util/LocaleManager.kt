/*
 * Singleton reached through getInstance; the language is read on every call, so it follows changes
 * to the default locale.
 */
package app.util

import java.util.Locale

class LocaleManager private constructor() {

    /**
     * The language of the default locale, such as "en".
     */
    fun currentLanguage(): String = Locale.getDefault().language

    companion object {
        private val instance = LocaleManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
