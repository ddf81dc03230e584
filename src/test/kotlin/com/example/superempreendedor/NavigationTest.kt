/*
 * Drives MainActivityV5 through its navigation graph. Each test sets up accounts, and where needed
 * a mission, before launching. It then waits for a destination and acts on it, by clicking views
 * or by calling onOptionsItemSelected directly. The assertions cover the current destination, the
 * visibility of the toolbar items, the texts on screen and the session preferences. The three
 * private extensions wrap repeated steps: reading menu visibility once the toolbar has items,
 * selecting an item by id, and opening the first mission card into its detail screen.
 */
package com.example.superempreendedor

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.android.material.appbar.MaterialToolbar

/** The start, the options menu and every screen the code navigates to. */
class NavigationTest : AppTest() {

    /**
     * Answers visibility in the fixed order notifications, support, logout, so listOf(false,
     * false, false) means all three are hidden; action_settings is not part of the list.
     */
    private fun MainActivityV5.menuVisible(): List<Boolean> {
        // Reading before the toolbar menu has any items would not reflect the current screen, so
        // the wait comes first.
        waitUntil("the menu") { findViewById<MaterialToolbar>(R.id.toolbar).menu.size() > 0 }
        return listOf(R.id.action_notifications, R.id.action_support, R.id.action_logout).map { menuItem(it).isVisible }
    }

    /**
     * Calls the handler without a tap and returns its Boolean, which is true when the activity
     * consumed the item.
     */
    private fun MainActivityV5.select(itemId: Int) = onOptionsItemSelected(menuItem(itemId))

    private fun MainActivityV5.tapFirstMission() {
        val recycler = view<RecyclerView>(R.id.recycler_missions)
        // findViewHolderForAdapterPosition gives null until row 0 is bound and laid out, so the
        // wait must come before the click.
        waitUntil("a mission in the list") { recycler.findViewHolderForAdapterPosition(0) != null }
        // The !! relies on the wait above having seen a holder at position 0.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Callers read the detail screen's views next, so this returns only once
        // MissionDetailFragment is the destination.
        waitForScreen(R.id.MissionDetailFragment)
    }

    @Test
    fun launchShowsTheLoginScreen() {
        val activity = launch()
        activity.waitForScreen(R.id.LoginFragment)
        assertEquals("Entrar", (activity.view<TextView>(R.id.btn_login)).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.updateBanner).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.forceUpdateOverlay).visibility)
    }

    @Test
    fun menuItemsHideOnLoginAndRegisterAndShowElsewhere() {
        register("Ana Souza", "ana@exemplo.com")
        val activity = launch()
        activity.waitForScreen(R.id.LoginFragment)
        assertEquals(listOf(false, false, false), activity.menuVisible())

        activity.view<View>(R.id.btn_go_to_register).performClick()
        activity.waitForScreen(R.id.RegisterFragment)
        assertEquals(listOf(false, false, false), activity.menuVisible())

        activity.view<View>(R.id.btn_go_to_login).performClick()
        activity.waitForScreen(R.id.LoginFragment)
        // Logs in with the registered professional and waits for the professional dashboard.
        activity.logIn("ana@exemplo.com", R.id.ProfissionalDashboardFragment)
        // Once logged in, all three items become visible.
        assertEquals(listOf(true, true, true), activity.menuVisible())

        // Settings is consumed and leaves the screen as it is; the FAB shows its snackbar.
        assertTrue(activity.select(R.id.action_settings))
        // The destination is still the dashboard, so the settings item navigates nowhere.
        assertEquals(R.id.ProfissionalDashboardFragment, activity.nav().currentDestination?.id)
        activity.findViewById<View>(R.id.fab).performClick()
        // The snackbar appears asynchronously; until then findViewById can give null, which the ?.
        // turns into a failed check that is retried.
        waitUntil("the snackbar") {
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == "Suporte SuperAtiva"
        }
    }

    @Test
    fun logoutClearsTheSessionAndReturnsToLogin() {
        register("Ana Souza", "ana@exemplo.com")
        val activity = launch()
        activity.waitForScreen(R.id.LoginFragment)
        activity.logIn("ana@exemplo.com", R.id.ProfissionalDashboardFragment)
        // These are the same preferences file and keys SessionManager uses, so the test sees what
        // the login stored.
        val prefs = activity.getSharedPreferences(SessionManager.PREFS_NAME, Context.MODE_PRIVATE)
        assertEquals("ana@exemplo.com", prefs.getString(SessionManager.KEY_EMAIL, null))

        activity.select(R.id.action_logout)
        activity.waitForScreen(R.id.LoginFragment)
        // Logout removes both keys rather than leaving empty values.
        assertFalse(prefs.contains(SessionManager.KEY_EMAIL))
        assertFalse(prefs.contains(SessionManager.KEY_PASSWORD))
        // The login screen is all that is left: Back leaves the app instead of the old session.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun everyScreenOpensFromTheOneThatLeadsToIt() {
        // The company account is registered with a CNPJ, and the professional account without one.
        val company = register("Mercado Bom Preço", "compras@bompreco.com", "CNPJ", "12345678000199")
        register("Ana Souza", "ana@exemplo.com")
        // The published mission is the first card on both the professional and the company
        // dashboards.
        publishMission(company)

        val activity = launch()
        activity.waitForScreen(R.id.LoginFragment)
        activity.logIn("ana@exemplo.com", R.id.ProfissionalDashboardFragment)
        assertEquals("Olá, Ana Souza", activity.view<TextView>(R.id.title_text).text.toString())
        activity.tapFirstMission()
        // The title is that of the mission published for the company.
        waitUntil("the mission's title") { activity.view<TextView>(R.id.txt_title).text == "Inventário Noturno" }
        // popBackStack returns to the dashboard through the NavController, without going through
        // the Back dispatcher.
        activity.nav().popBackStack()
        activity.waitForScreen(R.id.ProfissionalDashboardFragment)
        activity.view<View>(R.id.img_settings_icon).performClick()
        activity.waitForScreen(R.id.EditProfileFragment)
        // From EditProfile, each options item opens its own screen, one after the other.
        activity.select(R.id.action_notifications)
        activity.waitForScreen(R.id.NotificationsFragment)
        activity.select(R.id.action_support)
        activity.waitForScreen(R.id.SupportTicketsFragment)

        // Logout also works from SupportTicketsFragment, which frees the login screen for the
        // company account.
        activity.select(R.id.action_logout)
        activity.waitForScreen(R.id.LoginFragment)
        activity.logIn("compras@bompreco.com", R.id.EmpresaDashboardFragment)
        // Logging in as the company sets the repository's currentCompany.
        assertEquals("Mercado Bom Preço", SuperAtivaRepository.currentCompany.name)
        activity.tapFirstMission()
        // The business view of an unpaid mission offers its Pix QR code.
        waitUntil("the company's action") {
            activity.view<TextView>(R.id.btn_action_business_complete).text == "Visualizar QR Code Pix"
        }
        activity.nav().popBackStack()
        activity.waitForScreen(R.id.EmpresaDashboardFragment)
        activity.view<View>(R.id.fab_add_mission).performClick()
        // The create screen is only opened and left, and nothing is submitted.
        activity.waitForScreen(R.id.CreateMissionFragment)
        activity.nav().popBackStack()
        activity.waitForScreen(R.id.EmpresaDashboardFragment)
        // The company dashboard's settings icon leads to the same EditProfileFragment as the
        // professional's.
        activity.view<View>(R.id.img_settings_icon).performClick()
        activity.waitForScreen(R.id.EditProfileFragment)
    }
}
