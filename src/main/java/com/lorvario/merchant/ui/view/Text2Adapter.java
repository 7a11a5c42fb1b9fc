/*
 * ListView adapter over a list of strings in which the row at selectedPos shows a check icon on
 * its right. getView stores each row's position as its tag. A single shared click listener reads
 * that tag, saves it as selectedPos and passes it to the OnItemClickListener. The adapter keeps
 * the caller's list, so changes to that list appear after notifyDataSetChanged.
 */
package com.lorvario.merchant.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvario.merchant.R;

import java.util.List;

public class Text2Adapter extends BaseAdapter {
    private Context mContext;
    private List<String> mListData;
    /**
     * Row that shows the check icon; -1 or any value outside the list marks no row.
     */
    public int selectedPos = 0;
    private OnItemClickListener mOnItemClickListener;
    private View.OnClickListener onClickListener;

    public Text2Adapter(Context mContext, List<String> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        init();
    }

    private void init() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position that getView stored on the row, so it stays correct for
                // recycled views.
                selectedPos = (int) v.getTag();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }

    /**
     * Only stores the value; the caller must call notifyDataSetChanged to redraw the rows.
     */
    public void setSelectedPositionNoNotify(int position) {
        selectedPos = position;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false);
        }
        TextView item = convertView.findViewById(R.id.item_textview);
        item.setText(mListData.get(position));
        // The tag is set again on every bind, because convertView may be a recycled row from
        // another position.
        convertView.setTag(position);
        item.setText(mListData.get(position));
        if (position == selectedPos) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_item_select);
            // setCompoundDrawables uses these bounds as given, so the icon is 42 by 30 pixels
            // whatever the screen density.
            drawable.setBounds(0, 0, 42, 30);
            item.setCompoundDrawables(null, null, drawable, null);
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // Clearing the drawable matters for recycled rows that showed the icon at their old
            // position.
            item.setCompoundDrawables(null, null, null, null);
        }
        convertView.setPadding(20, 0, 0, 0);
        // Every row shares one listener; the tag tells it which row was tapped.
        convertView.setOnClickListener(onClickListener);
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
