/*
 * Edits a list of ChooseTypesAndSize entries, one row each, with a colour text field, a delete
 * button and a FlowLayout of size tags that toggle when tapped. Edits write straight back into the
 * list: the EditText watcher stores the typed colour in the entry's color field, and tag taps flip
 * the selected flag of the matching size. The list itself therefore holds the current state for
 * whoever reads it later. The delete button never removes the last remaining row.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.ChooseTypesAndSize;
import com.lorvario.merchant.utils.ToastUtils;
import com.lorvario.merchant.widget.FlowLayout;

public class ColorSpecificationAdapter extends ListBaseAdapter<ChooseTypesAndSize> {

    /**
     * Kept from construction so that showTag can inflate tag views without fetching an inflater on
     * each bind.
     */
    private LayoutInflater mInflater;

    public ColorSpecificationAdapter(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.adapter_colorspecification;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        FlowLayout flowLayout = holder.getView(R.id.flowlayout);
        EditText color = holder.getView(R.id.edit_color);
        final ImageView img_del = holder.getView(R.id.img_del);
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind. After removal, the range change
                // rebinds the rows that moved up so their captured positions match again: with
                // three rows and position 0 deleted, rows 0 and 1 are rebound.
                if (mDataList.size() > 1) {
                    mDataList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, mDataList.size() - position);
                } else {
                    ToastUtils.toastShow(mContext, "最后一个条目不能删除！");
                }
            }
        });
        // The EditText tag holds the row position that afterTextChanged reads back. The tag is
        // reset and a watcher added only when the tag is missing or belongs to another position,
        // before the text is set, so a recycled row's watcher writes to this row's entry.
        if (color.getTag() == null || (int) color.getTag() != position) {
            color.setTag(position);
            color.addTextChangedListener(new EdittextWatcher(holder));
        }
        color.setText(mDataList.get(position).color);
        // Both branches rebuild the tags; clearing first stops a recycled row from keeping the
        // previous entry's tags next to the new ones.
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
            showTag(flowLayout, mDataList.get(position));
        } else {
            showTag(flowLayout, mDataList.get(position));
        }
    }

    /**
     * Adds one TextView per goodsSizeList entry, styled red on the selected background or dark on
     * the normal one, and attaches a TextOnClick that knows the entry and the size index.
     */
    public void showTag(FlowLayout flowlayout_layout, ChooseTypesAndSize item) {
        // 显示标签
        for (int i = 0; i < item.goodsSizeList.size(); i++) {
            TextView tv = (TextView) mInflater.inflate(
                    R.layout.color_specification_label_tv, flowlayout_layout, false);
            tv.setText(item.goodsSizeList.get(i).goodsSize);
            if (item.goodsSizeList.get(i).selected) {
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.solid_color_tag_sel));
                tv.setTextColor(mContext.getResources().getColor(R.color.color_d9472e));
            } else {
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.solid_color_tag_nor));
                tv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            flowlayout_layout.addView(tv);
            new TextOnClick(item, i, tv);
        }
    }

    public class EdittextWatcher implements TextWatcher {

        SuperViewHolder holder;

        public EdittextWatcher(SuperViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int counts) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int counts) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The tag set in onBindItemHolder tells which entry this row now shows. The size check
            // skips the write when that index is past the end, for example after rows have been
            // deleted.
            int position = (int) holder.getView(R.id.edit_color).getTag();
            if (mDataList.size() <= position) {
                return;
            }
            // Writing only on a real change leaves the entry alone when setText during a bind puts
            // back the same text.
            if (!mDataList.get(position).color.equals(s.toString())) {
                mDataList.get(position).color = s.toString();
            } else {
                return;
            }
        }
    }

    public class TextOnClick implements View.OnClickListener {
        public ChooseTypesAndSize item;
        public int position;
        public TextView tv;

        /**
         * Building the object is enough to wire it up: it registers itself as the tag's click
         * listener, so showTag can discard the reference.
         */
        public TextOnClick(ChooseTypesAndSize item, int position, TextView tv) {
            this.item = item;
            this.position = position;
            this.tv = tv;
            this.tv.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Toggles the flag and restyles only this view in place, without notifying the
            // adapter, so no other row is rebound.
            if (item.goodsSizeList.get(position).selected) {
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.solid_color_tag_nor));
                tv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                item.goodsSizeList.get(position).selected = false;
            } else {
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.solid_color_tag_sel));
                tv.setTextColor(mContext.getResources().getColor(R.color.color_d9472e));
                item.goodsSizeList.get(position).selected = true;
            }

        }
    }


}
