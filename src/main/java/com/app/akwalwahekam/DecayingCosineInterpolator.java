/*
 * Eases animations with an oscillation around 1 that starts at 0 and dies away exponentially.
 */
package com.app.akwalwahekam;

import android.view.animation.Interpolator;

// Damped oscillation that settles at 1.
class DecayingCosineInterpolator implements Interpolator {

    private double decay;
    private double frequency;

    DecayingCosineInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0 both factors are 1, giving 1 − 1 = 0.
        return (float) ((Math.pow(Math.E, -input / decay) * -1 * Math.cos(frequency * input)) + 1);
    }
}
