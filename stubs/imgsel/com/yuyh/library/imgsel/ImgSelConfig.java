/*
 * Stand-in for the image selector com.yuyh.library.imgsel: its settings. Only the loader and the
 * title are used; there is no camera, crop or colour theme here.
 */
package com.yuyh.library.imgsel;

public class ImgSelConfig {
    final ImageLoader loader;
    final String title;

    private ImgSelConfig(Builder builder) {
        loader = builder.loader;
        title = builder.title;
    }

    public static class Builder {
        private final ImageLoader loader;
        private String title = "图片";

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        /**
         * This and the other setters below, except title, ignore their argument in this stub,
         * whereas the library keeps them to shape its selector screen.
         */
        public Builder multiSelect(boolean multiSelect) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder btnBgColor(int color) {
            return this;
        }

        public Builder btnTextColor(int color) {
            return this;
        }

        public Builder backResId(int resId) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
