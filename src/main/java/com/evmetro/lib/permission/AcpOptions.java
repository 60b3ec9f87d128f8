/*
 * Builder holding the permission names that Acp.request checks and asks for.
 */
package com.evmetro.lib.permission;

/**
 * The permissions one Acp request asks for.
 */
public class AcpOptions {
    private final String[] permissions;

    private AcpOptions(Builder builder) {
        this.permissions = builder.permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public static class Builder {
        /**
         * Left empty, Acp finds nothing missing and reports granted at once; setPermissions keeps
         * the array it is given.
         */
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
