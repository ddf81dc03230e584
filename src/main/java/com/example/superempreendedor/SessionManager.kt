/*
 * LoginFragment saves the e-mail and password here after a successful login, and clearSession
 * erases every key in the "session" file.
 */
package com.example.superempreendedor

import android.content.Context

/**
 * Keeps the logged-in credentials in the app's private SharedPreferences.
 */
class SessionManager(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun saveCredentials(email: String, password: String) {
        prefs.edit().putString(KEY_EMAIL, email).putString(KEY_PASSWORD, password).apply()
    }

    fun clearSession() {
        // clear() removes all entries in the file, not only the two keys written here.
        prefs.edit().clear().apply()
    }

    companion object {
        const val PREFS_NAME = "session"
        const val KEY_EMAIL = "email"
        const val KEY_PASSWORD = "password"
    }
}
