package com.qq.e.comm.util;

/**
 * Stand-in for the GDT ad SDK's error: why no ad came.
 */
public class AdError {
    private final String msg;

    public AdError(String msg) {
        this.msg = msg;
    }

    /**
     * Only a message here; the SDK's error also carries a code.
     */
    public String getErrorMsg() {
        return msg;
    }
}
