/*
 * Plays haptic effects through the Android vibrator service: init stores the Vibrator once, and
 * each effect checks hardwareSupported, maps a 0–1 intensity to a 0–255 amplitude with
 * toAmplitude, then plays a one-shot pulse or a waveform. rumble and vibrateHoldAndRelease build
 * timing and amplitude lists step by step, which VibrationOptions turns into the arrays
 * createWaveform needs. Because vibrator is shared static state, init must run first; until then
 * hardwareSupported reports false and effects return early, while vibratePattern has no check of
 * its own and is guarded only through runHaptic.
 */
package com.quaratra.griffin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformHaptics {
    public static Vibrator vibrator;
    public static void init(GameActivity gameActivity) {
        vibrator = (Vibrator) gameActivity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void vibratePattern(long[] timings, int[] amplitudes) {
        // A one-element pattern plays as a one-shot; anything longer plays once as a waveform,
        // since repeat index -1 means no repeat.
        if (timings.length == 1 && amplitudes.length == 1) {
            // Short pulse is single timing and amplitude
            vibrator.vibrate(VibrationEffect.createOneShot(timings[0], amplitudes[0]));
        }
        else {
            vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
        }
    }

    public static int toAmplitude(float intensity) {
        float clampedIntensity = MathUtils.clamp(intensity, 0.0f, 1.0f);
        // The cast truncates, so 0.3 gives 76 rather than 77, and any input at or below 0 gives 0.
        return (int)(255 * clampedIntensity);
    }

    public static double lerp(double from, double to, double t) {
        // t is not clamped: t of 0 returns from, 1 returns to, and values outside that range
        // extrapolate.
        return from + ((to - from) * t);
    }

    public static void runHaptic(long[] timings, int[] amplitudes) {
        if (hardwareSupported() == true) {
            if (timings != null && amplitudes != null) {
                vibratePattern(timings, amplitudes);
            }
        }
    }

    public static void vibrate(float intensity, float sharpness, float duration) {
        if (hardwareSupported() == false) { return; }

        int amplitude = toAmplitude(intensity);
        // A zero amplitude returns early because createOneShot rejects 0 and would throw.
        if (amplitude == 0) { return; }
        vibrator.vibrate(VibrationEffect.createOneShot((long)(1000.0 * duration), amplitude));
    }

    public static void click(float intensity, float sharpness) {
        if (hardwareSupported() == false) { return; }

        int amplitude = toAmplitude(intensity);
        if (amplitude == 0) { return; }
        vibrator.vibrate(VibrationEffect.createOneShot(20, amplitude));
    }

    // Rumble ramps up until increaseTime, holds full strength until maxTime, then decays linearly
    public static void rumble(float duration) {
        if (hardwareSupported() == false) { return; }

        // The rumble works in pulses of 20 ms segments separated by 20 ms pauses
        int totalTimeMillis = (int)Math.floor(1000.0f * duration);

        List<Long> timings = new ArrayList<Long>();
        List<Integer> amplitudes = new ArrayList<Integer>();

        // With duration 1.0, totalTimeMillis is 1000, the ramp ends at 62 ms and full strength
        // lasts until 625 ms.
        int increaseTime = (int)Math.floor(1.0 * totalTimeMillis / 16.0);
        int maxTime = (int)Math.floor(5.0 * totalTimeMillis / 8.0);

        // Stopping 40 ms short keeps the last pause and pulse inside the duration; for 1000 ms the
        // last pulse starts at 960 ms, so the waveform spans 980 ms.
        for (int elapsedSeconds = 0; elapsedSeconds < totalTimeMillis - 40; ) {
            // Add a zero amplitude with 20 ms duration for separation, except first segment
            if (elapsedSeconds > 0) {
                // Pause
                timings.add(20L);
                amplitudes.add(0);

                elapsedSeconds += 20;
            }

            timings.add(20L);

            // Scale the amplitude based on time
            if (elapsedSeconds < increaseTime) {
                float startingPulse = 0.3f;
                // At 40 ms of a 1000 ms rumble the scale is 40/62, giving lerp(76, 255, 0.645),
                // which is 191.
                double intensityScale = 1.0 * elapsedSeconds / increaseTime;
                int amplitude = (int)lerp(toAmplitude(startingPulse), 255.0, intensityScale);
                amplitudes.add(amplitude);
            }
            else if (elapsedSeconds < maxTime) {
                amplitudes.add(255);
            }
            else {
                // The divisor is at least 1 whenever the loop runs, and at 960 ms of 1000 this
                // gives 27.
                double intensityScale = 1.0 * (elapsedSeconds - maxTime) / (totalTimeMillis - maxTime);
                int amplitude = (int)lerp(255.0, 0.0, intensityScale);
                amplitudes.add(amplitude);
            }

            elapsedSeconds += 20;
        }

        // Durations of 40 ms or less leave the lists empty, so nothing is passed to
        // createWaveform.
        if (timings.isEmpty()) { return; }

        vibrator.vibrate(new VibrationOptions(timings, amplitudes).toWaveform());
    }

    // Holds the intensity for holdTime, then fades linearly to zero over releaseTime
    public static void vibrateHoldAndRelease(float intensity, float sharpness, float holdTime, float releaseTime) {
        if (hardwareSupported() == false) { return; }

        List<Long> timings = new ArrayList<Long>();
        List<Integer> amplitudes = new ArrayList<Integer>();

        timings.add((long)(1000.0 * holdTime));
        amplitudes.add(toAmplitude(intensity));

        long maximumTime = (long)(1000.0 * releaseTime);

        int lastAmplitude = toAmplitude(intensity);
        long previousTimeOffset = 0;
        for (long elapsedSeconds = 0; elapsedSeconds < maximumTime; ++elapsedSeconds) {
            // Amplitude falls linearly from the hold value toward zero across the release, one
            // millisecond per step.
            int pulseAmplitude = (int)lerp(toAmplitude(intensity), 0.0, 1.0 * elapsedSeconds / maximumTime);
            long timeOffset = elapsedSeconds ;
            // Extend the segment while the amplitude stays the same
            while (elapsedSeconds < maximumTime && pulseAmplitude == lastAmplitude) {
                timeOffset = elapsedSeconds;
                pulseAmplitude = (int)lerp(toAmplitude(intensity), 0.0, 1.0 * elapsedSeconds / maximumTime);
                elapsedSeconds++;
            }

            timings.add(timeOffset - previousTimeOffset);
            amplitudes.add(lastAmplitude);

            previousTimeOffset = timeOffset;

            lastAmplitude = pulseAmplitude;
        }

        vibrator.vibrate(new VibrationOptions(timings, amplitudes).toWaveform());
    }

    public static boolean hardwareSupported() {
        // The null check comes first so a call before init returns false instead of throwing;
        // VibrationEffect needs API 26.
        return vibrator != null && vibrator.hasVibrator() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static final class VibrationOptions {
        public long[] timings;
        public int[] amplitudes;

        /**
         * Copies the boxed lists into the primitive arrays createWaveform takes; both lists must
         * hold no nulls, since unboxing a null throws.
         */
        public VibrationOptions(List<Long> timingValues, List<Integer> amplitudeValues) {
            timings = new long[timingValues.size()];
            int idx = 0;
            for (long value : timingValues) {
                timings[idx] = value;
                idx++;
            }
            amplitudes = new int[amplitudeValues.size()];
            idx = 0;
            for (int value : amplitudeValues) {
                amplitudes[idx] = value;
                idx++;
            }
        }

        @TargetApi(Build.VERSION_CODES.O)
        public VibrationEffect toWaveform() {
            return VibrationEffect.createWaveform(timings, amplitudes, -1);
        }
    }
}
