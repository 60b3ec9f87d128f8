// Stand-in for the China Mobile one-tap sign-in wrapper's CMCCSupportException: one-tap sign-in is not
// available on this device.
package com.njgdmm.lib.cmccauth.exception;

public class CMCCSupportException extends Exception {

    public CMCCSupportException(String message) {
        super(message);
    }
}
