package com.pelrevel.nim.module.chat.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;

/**
 * The proximity sensor of a chat: with the phone at the ear, sound plays through the earpiece; away from it,
 * through the speaker.
 */
final class ProximitySensorListener implements SensorEventListener {
    private final BaseChatFragment fragment;

    ProximitySensorListener(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (fragment.getActivity() == null || event.values.length == 0) {
            return;
        }
        AudioManager audioManager = (AudioManager) fragment.getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        boolean near = event.values[0] < event.sensor.getMaximumRange();
        audioManager.setSpeakerphoneOn(!near);
        audioManager.setMode(near ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
