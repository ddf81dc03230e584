/*
 * Handles a checkout reply. Success alerts with sound and vibration, shows the returned message
 * and leaves the screen through the back stack. Failure shows the error as a long toast.
 */
package com.example.superempreendedor

import androidx.navigation.fragment.findNavController

class PromptPinCheckoutCallback(
    private val fragment: MissionDetailFragmentV4
) : SuperAtivaApiClient.ApiCallback<String> {
    override fun onSuccess(result: String) {
        if (!fragment.isAdded) return
        NotificationHelper.triggerSoundAndVibration(fragment.requireContext())
        android.widget.Toast.makeText(fragment.requireContext(), result, android.widget.Toast.LENGTH_LONG).show()
        // The details are not reloaded here, because the screen is closed right after.
        fragment.findNavController().popBackStack()
    }

    override fun onError(error: String) {
        if (!fragment.isAdded) return
        android.widget.Toast.makeText(fragment.requireContext(), error, android.widget.Toast.LENGTH_LONG).show()
    }
}
