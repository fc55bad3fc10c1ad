/*
 * Forwards a banner click to the listener held by the given VerbalTrickAdapter, passing the
 * position and the BannerBean at that index. The banners list must be in the same order as the
 * banner's pages.
 */
package helper;

import com.lorvotra.easychat.adapter.VerbalTrickAdapter;
import com.lorvotra.easychat.model.BannerBean;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class VerbalTrickBannerListener implements OnBannerListener {

    public VerbalTrickAdapter adapter;
    public List<BannerBean> banners;

    public VerbalTrickBannerListener(VerbalTrickAdapter adapter, List<BannerBean> banners) {
        this.adapter = adapter;
        this.banners = banners;
    }

    @Override
    public void OnBannerClick(int position) {
        // The position from the banner library is used directly as an index into banners.
        VerbalTrickAdapter.getListener(adapter).onBannerClick(position, banners.get(position));
    }
}
