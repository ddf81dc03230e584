/*
 * initChannel registers one high-importance channel, shown as "Missões", under CHANNEL_ID.
 * triggerSoundAndVibration plays the device's default notification sound and a 300 ms vibration,
 * independent of any posted notification.
 */
package com.example.superempreendedor

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * The app's notification channel and the sound-and-vibration cue played on mission events.
 */
object NotificationHelper {

    const val CHANNEL_ID = "missions"

    fun initChannel(context: Context) {
        // Channels exist from Android 8.0 on; creating one that exists already changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "Missões", NotificationManager.IMPORTANCE_HIGH)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    fun triggerSoundAndVibration(context: Context) {
        // A null ringtone just skips the sound; the vibration still runs.
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
        // Without a Vibrator service the method ends after the sound.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // VibrationEffect needs API 26; older devices get the millisecond overload with the same
        // 300 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(300)
        }
    }
}
