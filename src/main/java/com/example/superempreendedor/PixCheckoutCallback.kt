/*
 * Handles the reply to a Pix payment check made from the checkout dialog. On success the dialog
 * closes, a toast confirms publication and the mission details reload. On failure the dialog stays
 * open.
 */
package com.example.superempreendedor

import com.example.superempreendedor.databinding.DialogPixCheckoutBinding

class PixCheckoutCallback(
    private val fragment: MissionDetailFragmentV4,
    private val dialog: androidx.appcompat.app.AlertDialog,
    private val dialogBinding: DialogPixCheckoutBinding
) : SuperAtivaApiClient.ApiCallback<String> {
    override fun onSuccess(result: String) {
        if (!fragment.isAdded) return
        dialog.dismiss()
        android.widget.Toast.makeText(
            fragment.requireContext(),
            "Pagamento confirmado e demanda publicada com sucesso!",
            android.widget.Toast.LENGTH_LONG
        ).show()
        fragment.loadMissionDetails()
    }

    override fun onError(error: String) {
        if (!fragment.isAdded) return
        // Swapping the spinner back for the confirm button lets the user run the check again.
        dialogBinding.pbVerifying.visibility = android.view.View.GONE
        dialogBinding.btnConfirmPayment.visibility = android.view.View.VISIBLE
        // The error text is ignored, so any failure is reported as a payment that is still
        // pending.
        android.widget.Toast.makeText(
            fragment.requireContext(),
            "Pagamento ainda pendente de confirmação via Pix.",
            android.widget.Toast.LENGTH_LONG
        ).show()
    }
}
