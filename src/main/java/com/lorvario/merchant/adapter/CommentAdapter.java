/*
 * Supplies the item_comment layout to BaseQuickAdapter for the list of CommentBean entries passed
 * at construction.
 */
package com.lorvario.merchant.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvario.merchant.R;
import com.lorvario.merchant.entity.CommentBean;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public CommentAdapter(@Nullable List<CommentBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {

    }
}
