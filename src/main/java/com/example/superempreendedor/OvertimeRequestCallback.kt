/*
 * Handles the overtime request reply. Success alerts with sound and vibration, shows the result
 * string itself as a short toast and reloads the mission details. Failure shows the error as a
 * long toast.
 */
package com.example.superempreendedor

class OvertimeRequestCallback(
    private val fragment: MissionDetailFragmentV4
) : SuperAtivaApiClient.ApiCallback<String> {
    override fun onSuccess(result: String) {
        if (!fragment.isAdded) return
        NotificationHelper.triggerSoundAndVibration(fragment.requireContext())
        android.widget.Toast.makeText(fragment.requireContext(), result, android.widget.Toast.LENGTH_SHORT).show()
        fragment.loadMissionDetails()
    }

    override fun onError(error: String) {
        if (!fragment.isAdded) return
        android.widget.Toast.makeText(fragment.requireContext(), error, android.widget.Toast.LENGTH_LONG).show()
    }
}
