package com.devs.vectorchildfinder;

/** Stand-in for the library's copy of VectorDrawableCompat; only the path colour holder. */
public class VectorDrawableCompat {
    public static class VFullPath {
        private int fillColor;
        private int strokeColor;

        public int getFillColor() {
            return fillColor;
        }

        public void setFillColor(int fillColor) {
            this.fillColor = fillColor;
        }

        public int getStrokeColor() {
            return strokeColor;
        }

        public void setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
        }
    }
}
