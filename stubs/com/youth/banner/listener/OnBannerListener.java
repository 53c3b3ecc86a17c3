// Stand-in for the youth banner 1.4 OnBannerListener: told which image was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
