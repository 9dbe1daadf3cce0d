// Stand-in for the TCompress library: scales a picture down to fit a box and re-encodes it into a new file.
package com.jkt.tcompress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TCompress {
    private final int maxWidth;
    private final int maxHeight;
    private final int quality;
    private final Bitmap.CompressFormat format;
    private final Bitmap.Config config;

    private TCompress(Builder builder) {
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.quality = builder.quality;
        this.format = builder.format;
        this.config = builder.config;
    }

    /** Returns a new temporary file with the smaller picture, or null when the file is not a readable picture. */
    public File compressedToFile(File file) {
        if (file == null || !file.canRead()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        float scale = 1f;
        if (maxWidth > 0) {
            scale = Math.min(scale, (float) maxWidth / bounds.outWidth);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, (float) maxHeight / bounds.outHeight);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        options.inSampleSize = 1;
        // decode at the largest power-of-two reduction that still covers the target size
        while (bounds.outWidth / (options.inSampleSize * 2) >= bounds.outWidth * scale
                && bounds.outHeight / (options.inSampleSize * 2) >= bounds.outHeight * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) {
            return null;
        }
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));
        Bitmap scaled = decoded.getWidth() == width && decoded.getHeight() == height
                ? decoded : Bitmap.createScaledBitmap(decoded, width, height, true);
        try {
            File out = File.createTempFile("tcompress_", extension());
            try (OutputStream stream = new FileOutputStream(out)) {
                if (!scaled.compress(format, quality, stream)) {
                    out.delete();
                    return null;
                }
            }
            return out;
        } catch (IOException e) {
            return null;
        } finally {
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
    }

    private String extension() {
        if (format == Bitmap.CompressFormat.PNG) {
            return ".png";
        }
        return format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
    }

    public static class Builder {
        private int maxWidth;
        private int maxHeight;
        private int quality = 75;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private Bitmap.Config config = Bitmap.Config.ARGB_8888;

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setConfig(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public TCompress build() {
            return new TCompress(this);
        }
    }
}
