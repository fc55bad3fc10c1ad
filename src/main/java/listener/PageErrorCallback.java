/*
 * Shared failure handler for paged lists that shows a connection-timeout toast and rolls back the
 * list's loading state. The one-argument constructor takes the fragment's own adapter and refresh
 * layout, while subclasses pass their own. PageSuccessCallback also calls loadFailed when the
 * server replies without success.
 */
package listener;

import toast.ToastUtils;

import http.IError;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.fragment.LoveValuableFragment;

import okhttp3.Request;

public class PageErrorCallback implements IError {

    public RainBowDelagate fragment;
    public BaseQuickAdapter adapter;
    public SwipeRefreshLayout refreshLayout;

    public PageErrorCallback(LoveValuableFragment fragment) {
        this(fragment, fragment.adapter, fragment.refreshLayout);
    }

    public PageErrorCallback(RainBowDelagate fragment, BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtils.show(fragment.activity, "服务器连接超时");
        // Whether the spinner is showing picks the branch: if it is showing, a refresh failed;
        // otherwise a load-more failed.
        loadFailed(adapter, refreshLayout, refreshLayout.isRefreshing());
    }

    /** A failed refresh stops the spinner; a failed load-more is marked failed so that it can be asked again. */
    public static void loadFailed(BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout, boolean refresh) {
        // When refresh is true and refreshLayout is null, nothing is changed.
        if (!refresh) {
            adapter.loadMoreFail();
        } else if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
