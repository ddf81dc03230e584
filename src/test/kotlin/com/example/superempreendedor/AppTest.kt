package com.example.superempreendedor

import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import backendstub.BackendStub
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Base of the tests that run the app: the backend stand-in started and reset, the client pointed
 * at it, and waits that let the client's replies reach the main thread.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun startBackend() {
        val base = BackendStub.start()
        BackendStub.reset()
        System.setProperty("superativa.api.primary", base)
        System.setProperty("superativa.api.fallback", base)
        // Cleared together with the backend, so repository state from one test does not reach the
        // next.
        SuperAtivaRepository.resetRepository()
    }

    /** Idles the main looper until [condition] holds, failing after five seconds. */
    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            // Runs whatever has been posted to the main thread, including client callbacks, before
            // the condition is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // `fail` throws, which is the only way out of the loop other than the condition
            // holding.
            if (System.currentTimeMillis() > deadline) fail("Timed out waiting for $what")
            // The short sleep gives background threads time to progress between polls.
            Thread.sleep(10)
        }
    }

    /** Runs one client call and waits for its reply: the result, or the error text as a failure. */
    fun <T> await(call: (SuperAtivaApiClient.ApiCallback<T>) -> Unit): Result<T> {
        // Stays null until a callback fires. `onError` wraps the backend text in an `Exception`,
        // so `exceptionOrNull()?.message` is exactly that text.
        var result: Result<T>? = null
        call(object : SuperAtivaApiClient.ApiCallback<T> {
            override fun onSuccess(value: T) { result = Result.success(value) }
            override fun onError(error: String) { result = Result.failure(Exception(error)) }
        })
        waitUntil("the backend's reply") { result != null }
        // Cannot be null here, because `waitUntil` returns only once a callback has set it.
        return result!!
    }

    /**
     * Every user gets the password "senha123", which `logIn` types. Without arguments the document
     * is a CPF.
     */
    fun register(name: String, email: String, docType: String = "CPF", document: String = "12345678901"): Professional =
        await<Professional> {
            SuperAtivaApiClient.register(name, email, "senha123", docType, document, true, "v", "h", "device", it)
        }.getOrThrow()

    /**
     * Publishes a two-slot mission that waits for payment, and throws if creation fails.
     */
    fun publishMission(company: Professional) = await<org.json.JSONObject> {
        SuperAtivaApiClient.createMission(
            Mission(id = "", title = "Inventário Noturno", companyName = company.name, date = "10/09/2026",
                timeRange = "22:00 às 06:00", reward = 200.0, slotsCount = 2, filledSlotsCount = 0,
                location = "Centro", requirements = "Sapato fechado", uniform = "Camiseta preta",
                status = MissionStatus.PENDING_PAYMENT), -3.1, -60.0, it)
    }.getOrThrow()

    /**
     * `setup()` drives the activity to resumed, and `visible()` attaches its window so that views
     * can take clicks.
     */
    fun launch(): MainActivityV5 = Robolectric.buildActivity(MainActivityV5::class.java).setup().visible().get()

    fun MainActivityV5.nav(): NavController = findNavController(R.id.nav_host_fragment_content_main)

    /**
     * The nav host's primary navigation fragment is the destination currently shown. `!!` fails if
     * there is none.
     */
    fun MainActivityV5.currentFragment(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    fun MainActivityV5.waitForScreen(destinationId: Int) =
        waitUntil("screen ${resources.getResourceEntryName(destinationId)}") {
            // Checks both the destination and the view, since the destination can change before
            // the new fragment has created its view.
            nav().currentDestination?.id == destinationId && currentFragment().view != null
        }

    /**
     * Searches only the current fragment's views. Toolbar items are reached through `menuItem`
     * instead.
     */
    fun <T : View> MainActivityV5.view(id: Int): T = currentFragment().requireView().findViewById(id)

    /** Logs in on the login screen with the password [register] gives, landing on [dashboard]. */
    fun MainActivityV5.logIn(email: String, dashboard: Int) = apply {
        // `apply` returns the activity, so further calls can chain after the login.
        view<EditText>(R.id.et_email).setText(email)
        view<EditText>(R.id.et_password).setText("senha123")
        view<View>(R.id.btn_login).performClick()
        waitForScreen(dashboard)
    }

    fun MainActivityV5.menuItem(id: Int): MenuItem = findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)
}
