/*
 * Wraps the platform fingerprint service. The constructor fetches the service on API 23 and up,
 * setFingerprintManager registers the listener, and startAuthenticate begins a scan whose outcome
 * arrives through the callback field. mAuthenticating and mCancellationSignal track the scan in
 * progress; cancelAuthenticate and onDestroy end it, and onDestroy also drops the listener and the
 * service.
 */
package com.evmetro.lib.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Fingerprint check through the platform FingerprintManager. A device without fingerprint
 * hardware (or below API 23) is not supported.
 */
@SuppressWarnings("deprecation")
public class FingerprintCore {

    public interface IFingerprintResultListener {
        void onAuthenticateSuccess();

        /**
         * Receives the platform help code, or 0 when a finger did not match.
         */
        void onAuthenticateFailed(int helpId);

        /**
         * Receives platform error codes other than a cancellation.
         */
        void onAuthenticateError(int errMsgId);

        /**
         * Reports whether the scan actually started.
         */
        void onStartAuthenticateResult(boolean isSuccess);
    }

    /**
     * Null below API 23 and after onDestroy; the support checks treat null as unsupported.
     */
    private FingerprintManager mFingerprintManager;
    private IFingerprintResultListener mListener;
    private CancellationSignal mCancellationSignal;
    private boolean mAuthenticating;

    public FingerprintCore(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    public void setFingerprintManager(IFingerprintResultListener listener) {
        mListener = listener;
    }

    /**
     * A SecurityException, as thrown when the fingerprint permission is missing, counts as no
     * support.
     */
    public boolean isSupport() {
        try {
            return mFingerprintManager != null && mFingerprintManager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isHasEnrolledFingerprints() {
        try {
            return mFingerprintManager != null && mFingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isAuthenticating() {
        return mAuthenticating;
    }

    public void startAuthenticate() {
        // Only the hardware is checked here; callers that need enrolled fingerprints ask
        // isHasEnrolledFingerprints first.
        if (!isSupport()) {
            notifyStart(false);
            return;
        }
        // A new signal for each scan, because a signal stays cancelled once it has been cancelled.
        mCancellationSignal = new CancellationSignal();
        try {
            mFingerprintManager.authenticate(null, mCancellationSignal, 0, mCallback, null);
            mAuthenticating = true;
            notifyStart(true);
        } catch (SecurityException e) {
            // Dropping the signal keeps cancelAuthenticate from cancelling a scan that never
            // began.
            mCancellationSignal = null;
            notifyStart(false);
        }
    }

    public void cancelAuthenticate() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
        // Cleared even when there is no signal, so the flag never stays set after a cancel.
        mAuthenticating = false;
    }

    public void onDestroy() {
        cancelAuthenticate();
        // Afterwards isSupport returns false, and with the listener gone a later start reports
        // nothing.
        mListener = null;
        mFingerprintManager = null;
    }

    private void notifyStart(boolean success) {
        if (mListener != null) {
            mListener.onStartAuthenticateResult(success);
        }
    }

    /**
     * Held in a field so every scan reports to the same callback, which reads mListener when it
     * fires.
     */
    private final FingerprintManager.AuthenticationCallback mCallback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            mAuthenticating = false;
            // A cancel asked for through cancelAuthenticate is not an error for the caller.
            if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED && mListener != null) {
                mListener.onAuthenticateError(errorCode);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            // Help is passed on as a failed attempt; the scan keeps running, so mAuthenticating
            // stays set.
            if (mListener != null) {
                mListener.onAuthenticateFailed(helpCode);
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            mAuthenticating = false;
            // The scan is over, so the signal is dropped and a later cancel does nothing.
            mCancellationSignal = null;
            if (mListener != null) {
                mListener.onAuthenticateSuccess();
            }
        }

        @Override
        public void onAuthenticationFailed() {
            if (mListener != null) {
                // A rejected finger is reported as a failure with code 0, and the scan continues.
                mListener.onAuthenticateFailed(0);
            }
        }
    };
}
