// Stand-in for DKPlayer's PlayerConfig: the player options the app chooses.
package com.dueeeke.videoplayer.player;

/**
 * IjkVideoView here never reads these flags; DKPlayer's view applies rotation, caching and manager
 * registration.
 */
public class PlayerConfig {

    final boolean autoRotate;
    final boolean enableCache;
    final boolean addToPlayerManager;

    PlayerConfig(Builder builder) {
        this.autoRotate = builder.autoRotate;
        this.enableCache = builder.enableCache;
        this.addToPlayerManager = builder.addToPlayerManager;
    }

    public static class Builder {
        private boolean autoRotate;
        private boolean enableCache;
        private boolean addToPlayerManager;

        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        public Builder enableCache() {
            enableCache = true;
            return this;
        }

        public Builder addToPlayerManager() {
            addToPlayerManager = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
