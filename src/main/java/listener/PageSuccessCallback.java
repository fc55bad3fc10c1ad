/*
 * Parses one page of a paged list reply and feeds it into the adapter. The page number sets the
 * mode: page 1 replaces the data and stops the pull-to-refresh spinner, while any later page is
 * appended and ends the load-more footer. A short page marks the list as finished. A reply whose
 * success flag is false shows its msg and hands off to PageErrorCallback.loadFailed.
 */
package listener;

import config.AppConstants;

import toast.ToastUtils;

import http.ISuccess;

import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotra.easychat.base.RainBowDelagate;
import com.lorvotra.easychat.fragment.LoveValuableFragment;
import com.lorvotra.easychat.model.LoveValuableBean;

import org.json.JSONObject;

import java.util.List;

public class PageSuccessCallback implements ISuccess {

    public RainBowDelagate fragment;
    public BaseQuickAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public int page;
    /**
     * Element type of the data array. Null selects the LoveValuableBean parsing path.
     */
    public Class<?> itemClass;

    public PageSuccessCallback(LoveValuableFragment fragment, int page) {
        this(fragment, fragment.adapter, fragment.refreshLayout, page, null);
    }

    public PageSuccessCallback(RainBowDelagate fragment, BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout,
                               int page, Class<?> itemClass) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
        this.page = page;
        this.itemClass = itemClass;
    }

    public List parse(String result) throws Exception {
        // With no itemClass, the whole reply is bound to LoveValuableBean and its data list is
        // used. Otherwise the data field is read as text and parsed as a JSON array of itemClass.
        return itemClass == null ? JSON.parseObject(result, LoveValuableBean.class).data
                : JSON.parseArray(new JSONObject(result).getString("data"), itemClass);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject resultObject = new JSONObject(result);
            if (resultObject.getBoolean("success")) {
                List data = parse(result);
                if (page == 1) {
                    adapter.setNewData(data);
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }
                // Fewer rows than PAGE_SIZE means the server has run out. If PAGE_SIZE were 10, a
                // page of 7 rows calls loadMoreEnd, so no further load-more is requested.
                if (data.size() < AppConstants.PAGE_SIZE) {
                    adapter.loadMoreEnd();
                }
            } else {
                ToastUtils.show(fragment.activity, resultObject.getString("msg"));
                PageErrorCallback.loadFailed(adapter, refreshLayout, page == 1);
            }
        } catch (Exception e) {
            // Any JSON or parse error lands here, including a missing success field, and the only
            // action taken is a toast with the exception text.
            ToastUtils.show(fragment.activity, "解析异常" + e.toString());
        }
    }
}
