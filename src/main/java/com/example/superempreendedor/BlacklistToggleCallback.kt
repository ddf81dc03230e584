/*
 * Turns the reply to a block toggle into a short toast, but only while the owning fragment is
 * still attached.
 */
package com.example.superempreendedor

class BlacklistToggleCallback(
    private val fragment: MissionDetailFragmentV4
) : SuperAtivaApiClient.ApiCallback<Boolean> {
    override fun onSuccess(result: Boolean) {
        // requireContext throws once the fragment is detached, so replies that arrive after the
        // user has left the screen are dropped.
        if (!fragment.isAdded) return
        // True reads as now blocked and false as now unblocked.
        val msg = if (result) "Profissional bloqueado com sucesso." else "Profissional desbloqueado."
        android.widget.Toast.makeText(fragment.requireContext(), msg, android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun onError(error: String) {
        if (!fragment.isAdded) return
        android.widget.Toast.makeText(fragment.requireContext(), "Erro ao bloquear: $error", android.widget.Toast.LENGTH_SHORT).show()
    }
}
