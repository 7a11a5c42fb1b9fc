/*
 * Lists roles with their name and key, and marks the row whose index equals selection. Tapping a
 * role records its index, finishes the hosting activity and posts the role in a RolesMessageEvent
 * on the default EventBus.
 */
package com.lorvario.merchant.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.RolesType;
import com.lorvario.merchant.event.RolesMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 组织架构adapter
 */

public class PermissionAdapter extends ListBaseAdapter<RolesType> {

    /**
     * Index of the marked row. -1 matches no position, so no mark shows until setSelection or a
     * tap sets it.
     */
    private int selection =-1;

    public PermissionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adaper_permission;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final RolesType rolesType = mDataList.get(position);

        LinearLayout itemLayout = holder.getView(R.id.item_layout);

        TextView name = holder.getView(R.id.name);
        TextView details = holder.getView(R.id.details);

        name.setText(rolesType.roleName);
        details.setText(rolesType.roleKey);

        ImageView select = holder.getView(R.id.image_select);
        if (position == selection) {
            select.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space, so unmarked rows stay aligned with the marked one.
            select.setVisibility(View.INVISIBLE);
        }


        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No rebind is requested after this; the activity is finished next. mContext must
                // be an Activity or the cast throws ClassCastException.
                selection = position;
                ((Activity)mContext).finish();
                EventBus.getDefault().post(new RolesMessageEvent(rolesType));
            }
        });
    }

    /**
     * Only stores the index. Marks change when rows are bound again, so call this before the data
     * is shown or trigger a rebind.
     */
    public void setSelection(int selection) {
        this.selection = selection;
    }
}
