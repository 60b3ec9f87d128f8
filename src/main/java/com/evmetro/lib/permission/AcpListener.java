package com.evmetro.lib.permission;

import java.util.List;

public interface AcpListener {
    /**
     * Every requested permission is granted.
     */
    void onGranted();

    /**
     * The permissions the user refused.
     */
    void onDenied(List<String> permissions);
}
