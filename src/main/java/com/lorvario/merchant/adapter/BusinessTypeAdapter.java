/*
 * Multi-select list of store types. Each row shows typeName and a check mark whose visibility
 * follows the item's choose flag. Tapping a row flips choose on the StoreType object itself and
 * updates the mark directly, without notifying the adapter. The current selection lives in the
 * list's items.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.StoreType;

public class BusinessTypeAdapter extends ListBaseAdapter<StoreType> {
    public BusinessTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.adapter_businesstype;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final LinearLayout layoutItem = holder.getView(R.id.layout_item);
        final ImageView choose = holder.getView(R.id.choose);
        TextView name = holder.getView(R.id.name);
        final StoreType item = mDataList.get(position);
        if (item.choose){
            choose.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the mark's space, so the name does not shift when
            // toggled.
            choose.setVisibility(View.INVISIBLE);
        }
        name.setText(item.typeName);
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The change is kept on the item, so a later rebind shows the same state because
                // binding reads choose again.
                if (item.choose){
                    item.choose = false;
                    choose.setVisibility(View.INVISIBLE);
                }else {
                    item.choose = true;
                    choose.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
