// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: layout rows, clicks, empty view and load-more over RecyclerView.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int EMPTY_VIEW = 0x00000555;

    public Context mContext;
    private final int layoutResId;
    private int emptyLayoutId;
    private List<T> mData;
    private MultiTypeDelegate<T> multiTypeDelegate;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean loadMoreEnd;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        int old = mData.size();
        mData.addAll(data);
        if (old == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(old, data.size());
        }
    }

    /**
     * This stub keeps only the layout id and ignores viewGroup, unlike the library, which inflates
     * the empty View straight away.
     */
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        emptyLayoutId = layoutResId;
        notifyDataSetChanged();
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreFail() {
        loading = false;
    }

    public void loadMoreEnd() {
        loading = false;
        loadMoreEnd = true;
    }

    public void setMultiTypeDelegate(MultiTypeDelegate<T> delegate) {
        multiTypeDelegate = delegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return multiTypeDelegate;
    }

    @Override
    public int getItemCount() {
        // No header, footer or load-more rows are counted here, unlike the library.
        return mData.isEmpty() && emptyLayoutId != 0 ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty()) {
            return EMPTY_VIEW;
        }
        return multiTypeDelegate == null ? 0 : multiTypeDelegate.getDefItemViewType(mData, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        int layout = viewType == EMPTY_VIEW ? emptyLayoutId
                : multiTypeDelegate == null ? layoutResId : multiTypeDelegate.getLayoutId(viewType);
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
        holder.adapter = this;
        if (viewType != EMPTY_VIEW) {
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        convert(holder, mData.get(position));
        // In this stub, load more is requested when the last data row binds, with no loading
        // footer row, whereas the library shows a load-more view.
        if (position == mData.size() - 1 && loadMoreListener != null && !loading && !loadMoreEnd) {
            loading = true;
            new Handler(Looper.getMainLooper()).post(() -> loadMoreListener.onLoadMoreRequested());
        }
    }
}
