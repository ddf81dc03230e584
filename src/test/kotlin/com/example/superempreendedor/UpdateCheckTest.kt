/*
 * Checks what MainActivityV5 shows after its start-up update check. Each test sets stub.update.*
 * System properties, launches the app, and waits for the check's reply before asserting. It then
 * checks which of the banner or the forced overlay is visible, their texts, and that tapping the
 * button starts a view intent for the apk URL. System properties are shared by the whole process,
 * so they are cleared both before each start and after each test, keeping one case's settings out
 * of the next.
 */
package com.example.superempreendedor

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The update check MainActivityV5 runs at start, against the stand-in's `stub.update.*` settings. */
class UpdateCheckTest : AppTest() {

    private val apk = "http://127.0.0.1/downloads/superativa-4.0.0.apk"

    @After
    fun clearUpdateSettings() {
        listOf("version_code", "version_name", "min_version_code", "force_update", "release_notes", "apk_url")
            .forEach { System.clearProperty("stub.update.$it") }
    }

    /** Starts the app and waits for its update check: the client answers its calls in order. */
    private fun start(vararg settings: Pair<String, String>): MainActivityV5 {
        clearUpdateSettings()
        settings.forEach { (key, value) -> System.setProperty("stub.update.$key", value) }
        val activity = launch()
        // Awaiting a second check means the activity's own earlier check has been answered,
        // because the client answers calls in order.
        await<JSONObject> { SuperAtivaApiClient.checkForUpdates(it) }
        return activity
    }

    private fun MainActivityV5.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun MainActivityV5.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MainActivityV5.assertTapOpensApk(buttonId: Int) {
        findViewById<View>(buttonId).performClick()
        // Robolectric records started activities, and nextStartedActivity gives the one the tap
        // launched; it is null if none was started.
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(apk, intent.dataString)
    }

    @Test
    fun newerVersionShowsBannerWhoseButtonOpensApkUrl() {
        // Version code 3 is above the installed 2 and nothing forces it, so only the banner
        // appears.
        val activity = start("version_code" to "3", "version_name" to "3.1.0", "apk_url" to apk)
        // Compares (banner, overlay) as a pair.
        assertEquals(true to false, activity.shown(R.id.updateBanner) to activity.shown(R.id.forceUpdateOverlay))
        assertEquals("Nova versão 3.1.0 disponível!", activity.text(R.id.updateBannerText))
        activity.assertTapOpensApk(R.id.updateBannerBtn)
    }

    @Test
    fun noNewerVersionShowsNothingAndAForcedOneShowsTheOverlay() {
        // With no settings, neither the banner nor the overlay shows.
        val current = start()
        assertEquals(false to false, current.shown(R.id.updateBanner) to current.shown(R.id.forceUpdateOverlay))

        // Forced by force_update, or by a min_version_code above the installed 2.
        for (forced in listOf("force_update" to "true", "min_version_code" to "3")) {
            val activity = start("version_code" to "4", "version_name" to "4.0.0", "release_notes" to "Pix mais rápido",
                "apk_url" to apk, forced)
            // The forcing setting's name is the failure message, so a failure shows which of the
            // two cases broke.
            assertEquals(forced.first, false to true, activity.shown(R.id.updateBanner) to activity.shown(R.id.forceUpdateOverlay))
            assertEquals("Novidades: Pix mais rápido", activity.text(R.id.forceUpdateNotes))
            // 2.0.0 is the installed version name shown next to the offered one.
            assertEquals("Versão disponível: 4.0.0  •  Sua versão: 2.0.0", activity.text(R.id.forceUpdateVersion))
            activity.assertTapOpensApk(R.id.forceUpdateBtn)
        }
    }
}
