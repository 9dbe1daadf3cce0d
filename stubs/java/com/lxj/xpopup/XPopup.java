// Stand-in for the XPopup library: the builder that opens the full-screen image viewer.
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

public class XPopup {

    public static class Builder {
        protected final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * In this stub placeholderStroke, placeholderRadius and isShowSaveBtn are ignored, while
         * XPopup uses them for the placeholder's stroke colour and corner radius and for showing a
         * save button.
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, boolean isInfinite,
                                                  int placeholderColor, int placeholderStroke, int placeholderRadius,
                                                  boolean isShowSaveBtn, XPopupImageLoader imageLoader) {
            List<Object> urls = new ArrayList<>();
            urls.add(url);
            ImageViewerPopupView popupView = new ImageViewerPopupView(context);
            popupView.setSrcView(srcView, 0);
            popupView.setImageUrls(urls);
            popupView.isInfinite(isInfinite);
            popupView.setPlaceholderColor(placeholderColor);
            popupView.setXPopupImageLoader(imageLoader);
            return popupView;
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context);
            popupView.setSrcView(srcView, currentPosition);
            popupView.setImageUrls(urls);
            popupView.setSrcViewUpdateListener(srcViewUpdateListener);
            popupView.setXPopupImageLoader(imageLoader);
            return popupView;
        }
    }
}
