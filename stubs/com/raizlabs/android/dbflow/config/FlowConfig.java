// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Settings handed to FlowManager.init. The only setting is the context the databases open on.
 */
public final class FlowConfig {

    private final Context context;

    private FlowConfig(Builder builder) {
        this.context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
