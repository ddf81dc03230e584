/*
 * Counts down the handshake confirmation window once per second and writes the remaining time into
 * the fragment's timer text. When time runs out, it shows an expiry message and disables the
 * confirm button.
 */
package com.example.superempreendedor

import java.util.Locale

class HandshakeCountDownTimer(
    remainingMs: Long,
    private val fragment: MissionDetailFragmentV4
) : android.os.CountDownTimer(remainingMs, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // For example, 125000 ms gives 2 minutes and 5 seconds, shown as 02:05.
        val minutes = millisUntilFinished / 1000 / 60
        val seconds = millisUntilFinished / 1000 % 60
        fragment.binding.txtHandshakeTimer.text = String.format(
            Locale.getDefault(),
            "Tempo restante para confirmação mútua: %02d:%02d",
            minutes,
            seconds
        )
    }

    override fun onFinish() {
        fragment.binding.txtHandshakeTimer.text = "Tempo limite expirado! Solicite novo handshake."
        fragment.binding.btnConfirmHandshake.isEnabled = false
    }
}
