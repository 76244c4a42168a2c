// Stand-in for the ad statistics library: the callback through which it answers whether ads are
// shown, with the banner and interstitial unit ids.
package com.nvnewvinny.adstatistics;

public interface ADNotifyTwoID {
	void adNotify(boolean isShowAd, String id, String idIn);
}
