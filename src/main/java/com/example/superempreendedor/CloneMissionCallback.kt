/*
 * Handles the reply to a mission duplication request. On success it shows a long toast and leaves
 * the detail screen by popping the back stack. On failure it shows the error text.
 */
package com.example.superempreendedor

import androidx.navigation.fragment.findNavController

import org.json.JSONObject

class CloneMissionCallback(
    private val fragment: MissionDetailFragmentV4
) : SuperAtivaApiClient.ApiCallback<JSONObject> {
    /**
     * The returned JSONObject is never read, because only success matters here.
     */
    override fun onSuccess(result: JSONObject) {
        if (!fragment.isAdded) return
        android.widget.Toast.makeText(
            fragment.requireContext(),
            "Missão duplicada com sucesso! Ajuste os detalhes conforme necessário.",
            android.widget.Toast.LENGTH_LONG
        ).show()
        fragment.findNavController().popBackStack()
    }

    override fun onError(error: String) {
        if (!fragment.isAdded) return
        android.widget.Toast.makeText(fragment.requireContext(), "Erro ao duplicar: $error", android.widget.Toast.LENGTH_LONG).show()
    }
}
