/*
 * Reacts to a check-in confirmation reply by alerting with sound and vibration, showing a toast
 * and reloading the mission details. Errors show the text that was passed in, as a long toast.
 */
package com.example.superempreendedor

class HandshakeConfirmCallback(
    private val fragment: MissionDetailFragmentV4
) : SuperAtivaApiClient.ApiCallback<String> {
    override fun onSuccess(result: String) {
        if (!fragment.isAdded) return
        NotificationHelper.triggerSoundAndVibration(fragment.requireContext())
        android.widget.Toast.makeText(fragment.requireContext(), "Check-in confirmado com sucesso!", android.widget.Toast.LENGTH_SHORT).show()
        fragment.loadMissionDetails()
    }

    override fun onError(error: String) {
        if (!fragment.isAdded) return
        android.widget.Toast.makeText(fragment.requireContext(), error, android.widget.Toast.LENGTH_LONG).show()
    }
}
