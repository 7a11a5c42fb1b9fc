// Stand-in for Banner's OnBannerListener (com.youth.banner): only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
