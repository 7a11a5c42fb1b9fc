package com.lorvario.merchant.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvario.merchant.R;
import com.lorvario.merchant.entity.TypeBean;

import java.util.HashMap;
import java.util.List;

/**
 * Category list of the in-store sale: highlights the checked category and shows how many goods of
 * each category are in the cart. Each row's tag is its category name.
 */
public class TypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    /**
     * True while the goods list scrolls because a category was tapped; setType is ignored then.
     */
    public boolean fromClick;
    private String checked;
    private HashMap<String, Long> badges = new HashMap<>();

    public TypeAdapter(@Nullable List<TypeBean> data) {
        super(R.layout.item_type, data);
        if (data != null && data.size() > 0) {
            checked = data.get(0).getName();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        boolean selected = item.getName() != null && item.getName().equals(checked);
        helper.itemView.setTag(item.getName());
        helper.itemView.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.white : R.color.color_f5f5f5));
        TextView name = helper.getView(R.id.type_name);
        name.setText(item.getName());
        name.setTextColor(mContext.getResources().getColor(selected ? R.color.color_478ce2 : R.color.color_666666));
        TextView badge = helper.getView(R.id.type_badge);
        Long count = badges.get(item.getName());
        badge.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(String.valueOf(count));
    }

    public void setChecked(int position) {
        if (position >= 0 && position < mData.size()) {
            checked = mData.get(position).getName();
            notifyDataSetChanged();
        }
    }

    public void setType(String type) {
        if (!fromClick && type != null && !type.equals(checked)) {
            checked = type;
            notifyDataSetChanged();
        }
    }

    public void updateBadge(HashMap<String, Long> map) {
        badges = map;
        notifyDataSetChanged();
    }
}
