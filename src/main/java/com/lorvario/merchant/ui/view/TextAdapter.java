/*
 * ListView adapter over a list of strings that marks the row at selectedPos only by its background
 * shade. getView tags each row with its position. A single shared click listener reads that tag,
 * sets selectedPos and passes it to the OnItemClickListener. The list is kept by reference, and
 * changes to it appear after notifyDataSetChanged.
 */
package com.lorvario.merchant.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvario.merchant.R;

import java.util.List;

public class TextAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mListData;
    /**
     * Row drawn with the darker background; a value outside the list leaves every row with the
     * lighter one.
     */
    public int selectedPos = 0;
    private OnItemClickListener mOnItemClickListener;
    private View.OnClickListener onClickListener;

    public TextAdapter(Context mContext, List<String> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        init();
    }

    private void init() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position that getView stored, which is correct for recycled rows too.
                selectedPos = (int) v.getTag();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }

    /**
     * Stores the value without redrawing; call notifyDataSetChanged if the list is already shown.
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
        // The tag is set on every bind, because convertView may be a recycled row from another
        // position.
        convertView.setTag(position);
        TextView item = convertView.findViewById(R.id.item_textview);
        item.setText(mListData.get(position));
        // The selected row gets the e5e5e5 shade and the others f5f5f5; both branches set a
        // colour, so recycled rows never keep a stale shade.
        if (position == selectedPos) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_e5e5e5));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5f5f5));
        }
        convertView.setPadding(20, 0, 0, 0);
        // One listener serves every row and tells them apart by their tags.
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
