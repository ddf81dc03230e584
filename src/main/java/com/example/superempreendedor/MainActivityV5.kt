/*
 * Hosts the app's navigation screens under a toolbar and checks once, when the activity is
 * created, whether a newer build exists. onCreate builds the layout and the navigation controller,
 * wires the action bar to it, and then calls checkForUpdates. That call picks between a
 * dismissible banner and a full overlay with no close action. Both open the download link through
 * openDownloadUrl. Every destination change invalidates the options menu, so onPrepareOptionsMenu
 * can hide logout, notifications and support on the login and register screens.
 */
package com.example.superempreendedor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.example.superempreendedor.databinding.ActivityMainV11Binding
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject

class MainActivityV5 : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainV11Binding
    private lateinit var navController: NavController
    private lateinit var sessionManager: SessionManager

    // Version code of the installed app
    private val APP_VERSION_CODE = 2

    /**
     * Called once per activity instance, so the update check at its end runs again whenever the
     * activity is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        
        binding = ActivityMainV11Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initializing SessionManager and Notifications
        sessionManager = SessionManager(this)
        NotificationHelper.initChannel(this) // Ensure channel exists

        // Apply insets programmatically to the root container using androidx.core.view directly
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Edge-to-edge lets content draw under the status and navigation bars, so the root is
            // padded by their sizes to keep views clear of them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        setSupportActionBar(binding.toolbar)

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        // This controller must be set here because onPrepareOptionsMenu, onOptionsItemSelected and
        // onSupportNavigateUp all read it.
        navController = navHostFragment.navController

        // Top level destinations come from the navigation graph; no drawer layout.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
        .setOpenableLayout(null)
        .setFallbackOnNavigateUpListener { false }
        .build()

        // The configuration is built from the graph, so only its start destination counts as top
        // level, and every other destination shows an Up arrow.
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Floating action button setup
        binding.fab.setOnClickListener { view ->
            Snackbar.make(view, "Suporte SuperAtiva", Snackbar.LENGTH_LONG).show()
        }

        // Refresh the options menu whenever the destination changes
        navController.addOnDestinationChangedListener { _, destination, _ ->
            invalidateOptionsMenu()
        }

        // ----- FORCE UPDATE CHECK -----
        checkForUpdates()
    }

    /**
     * Queries the backend for app version info.
     * Shows optional banner OR mandatory overlay if the installed version is outdated.
     */
    private fun checkForUpdates() {
        SuperAtivaApiClient.checkForUpdates(object : SuperAtivaApiClient.ApiCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                // If the field is missing, the latest code defaults to the installed one, so no
                // update is reported.
                val latestVersionCode  = result.optInt("version_code", APP_VERSION_CODE)
                val latestVersionName  = result.optString("version_name", "")
                val minVersionCode     = result.optInt("min_version_code", 1)
                val forceUpdate        = result.optBoolean("force_update", false)
                val releaseNotes       = result.optString("release_notes", "")
                val apkUrl             = result.optString("apk_url", "")

                val updateAvailable  = latestVersionCode > APP_VERSION_CODE
                // Worked example with installed code 2: latest 3, min 1 and no force gives the
                // banner, while latest 3 with min 3 gives the overlay.
                val mustUpdate       = forceUpdate || APP_VERSION_CODE < minVersionCode

                // mustUpdate only takes effect when a newer code exists; with latest 2 and min 3,
                // nothing is shown.
                if (updateAvailable) {
                    if (mustUpdate) {
                        showForceUpdateOverlay(latestVersionName, releaseNotes, apkUrl)
                    } else {
                        showOptionalUpdateBanner(latestVersionName, apkUrl)
                    }
                }
            }
            override fun onError(error: String) {
                // Errors are ignored silently
            }
        })
    }

    /** Dismissible update banner. */
    private fun showOptionalUpdateBanner(versionName: String, apkUrl: String) {
        val banner     = findViewById<LinearLayout>(R.id.updateBanner)
        val bannerText = findViewById<TextView>(R.id.updateBannerText)
        val bannerBtn  = findViewById<MaterialButton>(R.id.updateBannerBtn)
        val bannerClose = findViewById<ImageButton>(R.id.updateBannerClose)

        // An empty version name falls back to a generic message.
        bannerText.text = if (versionName.isNotEmpty())
            "Nova versão $versionName disponível!"
        else
            "Nova atualização disponível para o SuperAtiva!"

        banner.visibility = View.VISIBLE

        bannerBtn.setOnClickListener {
            openDownloadUrl(apkUrl)
        }
        bannerClose.setOnClickListener {
            // The banner fades out over 300 ms and only becomes GONE when the animation ends, so
            // it keeps its space until then.
            banner.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction { banner.visibility = View.GONE }
                .start()
        }
    }

    /** Update overlay without a close action. */
    private fun showForceUpdateOverlay(versionName: String, notes: String, apkUrl: String) {
        val overlay        = findViewById<View>(R.id.forceUpdateOverlay)
        val message        = findViewById<TextView>(R.id.forceUpdateMessage)
        val notesView      = findViewById<TextView>(R.id.forceUpdateNotes)
        val btn            = findViewById<MaterialButton>(R.id.forceUpdateBtn)
        val versionLabel   = findViewById<TextView>(R.id.forceUpdateVersion)

        // The overlay offers no dismiss action, so the download button is its only control.
        message.text = "Uma atualização importante está disponível.\nVocê precisa atualizar o app para continuar usando."

        // Notes and the version label are only filled and made visible when their values are
        // non-empty.
        if (notes.isNotEmpty()) {
            notesView.text = "Novidades: $notes"
            notesView.visibility = View.VISIBLE
        }
        if (versionName.isNotEmpty()) {
            versionLabel.text = "Versão disponível: $versionName  •  Sua versão: ${getAppVersionName()}"
            versionLabel.visibility = View.VISIBLE
        }

        overlay.visibility = View.VISIBLE
        // Alpha is reset to 0 before animating, so the 500 ms fade always starts from fully
        // transparent.
        overlay.alpha = 0f
        overlay.animate().alpha(1f).setDuration(500).start()

        btn.setOnClickListener { openDownloadUrl(apkUrl) }
    }

    private fun openDownloadUrl(apkUrl: String) {
        // An empty URL makes both update buttons do nothing, with no message.
        if (apkUrl.isNotEmpty()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl))
                startActivity(intent)
            } catch (e: Exception) {
                Snackbar.make(binding.main, "Não foi possível abrir o link de download.", Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private fun getAppVersionName(): String {
        return try {
            // The fallback string is used when versionName is null or the package lookup throws.
            packageManager.getPackageInfo(packageName, 0).versionName ?: "2.0.0"
        } catch (e: Exception) {
            "2.0.0"
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main_v2, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Each call works from the current destination, and the destination listener in onCreate
        // forces this method to run again after every navigation.
        super.onPrepareOptionsMenu(menu)
        val logoutItem       = menu.findItem(R.id.action_logout)
        val notifItem        = menu.findItem(R.id.action_notifications)
        val supportItem      = menu.findItem(R.id.action_support)
        
        val currentDestId = navController.currentDestination?.id
        // Only show menus when NOT on auth screens
        val isAuthScreen = currentDestId == R.id.LoginFragment || currentDestId == R.id.RegisterFragment
        
        // Safe calls let the menu resource omit any of these items without failing.
        logoutItem?.isVisible = !isAuthScreen
        notifItem?.isVisible  = !isAuthScreen
        supportItem?.isVisible = !isAuthScreen
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_notifications -> {
                // A plain navigate pushes the screen onto the back stack, so Back returns to where
                // the user was.
                navController.navigate(R.id.NotificationsFragment)
                true
            }
            R.id.action_support -> {
                navController.navigate(R.id.SupportTicketsFragment)
                true
            }
            R.id.action_logout -> {
                // Clears the session before navigating, so the login screen never sees the old
                // session, and pops the whole back stack, so Back cannot return into it.
                sessionManager.clearSession()
                navController.navigate(R.id.LoginFragment, null, NavOptions.Builder().setPopUpTo(navController.graph.id, true).build())
                true
            }
            // The settings item is consumed with no action.
            R.id.action_settings -> {
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp returns false on the start destination, which then falls back to the default
        // handling.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
}
