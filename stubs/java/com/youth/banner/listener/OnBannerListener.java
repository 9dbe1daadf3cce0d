// Stand-in for banner 1.x listener.OnBannerListener: a tap on the page showing image `position`.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
