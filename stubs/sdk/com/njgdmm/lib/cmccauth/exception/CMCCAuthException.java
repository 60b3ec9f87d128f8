// Stand-in for the China Mobile one-tap sign-in wrapper's CMCCAuthException: the sign-in itself failed.
package com.njgdmm.lib.cmccauth.exception;

public class CMCCAuthException extends Exception {
}
