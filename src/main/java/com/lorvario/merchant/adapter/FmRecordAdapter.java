/*
 * Binds UserNote entries to follow-up record rows, with one line for time and author and one for
 * the note text. The item id is the row position.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.UserNote;

/**
 * 跟单记录
 */

public class FmRecordAdapter extends ListBaseAdapter<UserNote> {

    public FmRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adaper_fm_record;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        UserNote item = mDataList.get(position);
        TextView time_name = holder.getView(R.id.time_name);
        TextView content = holder.getView(R.id.content);
        time_name.setText(item.noteTime + "　" + item.notePeople);
        content.setText(item.note);
    }
}
