/*
 * Binds membership plan rows to a list in which one row is highlighted. The highlight comes from
 * selectedMap, keyed by adapter position, and selectedPosition records the current pick.
 * initSelection must run after the data is set and before the first bind, because convert reads
 * selectedMap with no null check. selectPosition moves the highlight and refreshes every row.
 */
package com.lorvotra.easychat.adapter;

import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotra.easychat.R;
import com.lorvotra.easychat.model.MemberListBean;

import java.util.List;

public class MemberTypeAdapter extends BaseQuickAdapter<MemberListBean, BaseViewHolder> {

    /**
     * Same list reference that was handed to the base adapter; initSelection sizes the map from
     * it.
     */
    public List<MemberListBean> beans;
    public SparseBooleanArray selectedMap;
    public int selectedPosition = 0;// 选中的位置
    public MemberTypeAdapter(@Nullable List<MemberListBean> data) {
        super(R.layout.item_member_type, data);
        this.beans = data;
    }

    @Override
    public void convert(BaseViewHolder helper, MemberListBean item) {
        RelativeLayout layout = helper.getView(R.id.member_item_layout);
        // A position that was never put into the map reads as false, so it gets the normal
        // background.
        if (selectedMap.get(helper.getAdapterPosition())) {
            layout.setBackgroundResource(R.drawable.bg_member_selected);
        } else {
            layout.setBackgroundResource(R.drawable.bg_member_normal);
        }
        helper.setText(R.id.tv_member_title, item.title);
        // Concatenating with "" turns price into a string, so the CharSequence overload of setText
        // is used.
        helper.setText(R.id.tv_price, item.price + "");
        helper.setText(R.id.tv_remark, item.remark);
        // Positions 0, 1 and 2 each get their own badge label; position 3 and every later one
        // reuse the position-0 label.
        if (helper.getAdapterPosition() == 0) {
            helper.setText(R.id.tv_badge, "限时");
        } else if (helper.getAdapterPosition() == 1) {
            helper.setText(R.id.tv_badge, "推荐");
        } else if (helper.getAdapterPosition() == 2) {
            helper.setText(R.id.tv_badge, "特惠");
        } else {
            helper.setText(R.id.tv_badge, "限时");
        }
    }

    /**
     * Appends indate and a parenthesised unit to the title for unit codes 1 to 3. For example,
     * title "A", indate 3 and unit 2 give "A3(月)". Any other unit returns the bare title.
     */
    private String buildTitle(MemberListBean bean) {
        StringBuffer stringBuffer = new StringBuffer(bean.title);
        switch (bean.indateUnit) {
            case 1: // 天
                stringBuffer.append(bean.indate);
                stringBuffer.append("(");
                stringBuffer.append("天");
                stringBuffer.append(")");
                break;
            case 2: // 月
                stringBuffer.append(bean.indate);
                stringBuffer.append("(");
                stringBuffer.append("月");
                stringBuffer.append(")");
                break;
            case 3: // 年
                stringBuffer.append(bean.indate);
                stringBuffer.append("(");
                stringBuffer.append("年");
                stringBuffer.append(")");
                break;
        }
        return stringBuffer.toString();
    }

    // 切换选中的位置
    public void selectPosition(int pos) {
        // Picking the row that is already selected returns without a refresh.
        if (pos == selectedPosition) {
            return;
        }
        // The new row is marked and the old one cleared, so the map still holds a single true
        // entry; the full refresh then redraws both backgrounds.
        selectedMap.put(pos, true);
        selectedMap.put(selectedPosition, false);
        notifyDataSetChanged();
        selectedPosition = pos;
    }

    public void initSelection() {
        // Rebuilds the map from scratch with position 0 true and every other position false; an
        // empty list yields an empty map.
        selectedMap = new SparseBooleanArray(beans.size());
        for (int i = 0; i < beans.size(); i++) {
            // 默认选中第一个位置
            if (i == 0) {
                selectedMap.append(i, true);
            } else {
                selectedMap.append(i, false);
            }
        }
    }
}
