// Stand-in for an Android device: these machines have no emulator, so the app is launched under
// Robolectric (the app's host here) against the backend stand-in, and the screen shown is printed.
// Run it with the README's start command; the normal test run leaves it out.
package backendstub

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import com.example.superempreendedor.MainActivityV5
import com.example.superempreendedor.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val base = BackendStub.start(System.getProperty("stub.port")?.toInt() ?: 0)
        System.setProperty("superativa.api.primary", base)
        System.setProperty("superativa.api.fallback", base)

        val activity = Robolectric.buildActivity(MainActivityV5::class.java).setup().visible().get()
        // Lets the update check's reply reach the main thread.
        val deadline = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val destination = activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination
        println("Backend stand-in: $base")
        println("Tela: ${destination?.label}")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty().ifEmpty { view.hint?.toString().orEmpty() }
            if (text.isNotBlank()) println("  ${text.replace('\n', ' ')}")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
