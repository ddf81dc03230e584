/*
 * Closes the rating dialog once the checkout approval reply arrives. Success also alerts with
 * sound and vibration, confirms with a long toast and reloads the mission details. Failure shows
 * the error text.
 */
package com.example.superempreendedor

class MeritRatingCallback(
    private val fragment: MissionDetailFragmentV4,
    private val dialog: androidx.appcompat.app.AlertDialog
) : SuperAtivaApiClient.ApiCallback<String> {
    override fun onSuccess(result: String) {
        if (!fragment.isAdded) return
        dialog.dismiss()
        NotificationHelper.triggerSoundAndVibration(fragment.requireContext())
        android.widget.Toast.makeText(fragment.requireContext(), "Check-out aprovado e avaliação salva com sucesso!", android.widget.Toast.LENGTH_LONG).show()
        fragment.loadMissionDetails()
    }

    override fun onError(error: String) {
        // The dialog closes after the error, so the validation can be started again.
        if (!fragment.isAdded) return
        android.widget.Toast.makeText(fragment.requireContext(), error, android.widget.Toast.LENGTH_LONG).show()
        // If the fragment is detached, the guard returns first and the dialog is left open.
        dialog.dismiss()
    }
}
