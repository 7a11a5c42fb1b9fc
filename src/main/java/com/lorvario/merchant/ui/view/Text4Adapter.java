/*
 * ListView adapter over a list of type names in which the row at selectedPos is drawn in dark text
 * with a select icon and the other rows in grey. getView tags each row with its position. A single
 * shared click listener reads that tag, saves it as selectedPos and forwards it to the
 * OnItemClickListener. The list is held by reference, so changes to it appear after
 * notifyDataSetChanged.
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

public class Text4Adapter extends BaseAdapter {
    private Context mContext;
    private List<String> TypeList;
    /**
     * Row drawn as selected; -1 or any value outside the list leaves every row grey.
     */
    public int selectedPos = 0;
    private OnItemClickListener mOnItemClickListener;
    private View.OnClickListener onClickListener;

    public Text4Adapter(Context mContext, List<String> TypeList) {
        this.mContext = mContext;
        this.TypeList = TypeList;
        init();
    }

    private void init() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the position written by getView, so it stays correct when rows are
                // recycled.
                selectedPos = (int) v.getTag();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }

    /**
     * No redraw happens here; call notifyDataSetChanged afterwards to update the rows.
     */
    public void setSelectedPositionNoNotify(int position) {
        selectedPos = position;
    }

    @Override
    public int getCount() {
        return TypeList.size();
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
        item.setText(TypeList.get(position));
        // The tag is reset on every bind, since convertView may come from another position.
        convertView.setTag(position);
        item.setText(TypeList.get(position));
        // The single-argument setTextSize takes scaled pixels (sp), so 12 follows the user's
        // font-size setting.
        item.setTextSize(12);

        if (position == selectedPos) {
            item.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.select);
            // These bounds are used as given by setCompoundDrawables, making the icon 42 by 30 raw
            // pixels.
            drawable.setBounds(0, 0, 42, 30);
            item.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Both the grey colour and the cleared drawable have to be set, so that a recycled
            // selected row loses its selected look.
            item.setTextColor(mContext.getResources().getColor(R.color.color_888888));
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            item.setCompoundDrawables(null, null, null, null);
        }
        convertView.setPadding(20, 0, 0, 0);
        // One listener serves all rows and tells them apart by their tags.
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
