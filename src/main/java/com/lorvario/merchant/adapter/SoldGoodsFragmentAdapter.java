/*
 * Binds goods into swipeable management rows showing image, name, barcode, price and a fixed "--"
 * stock. One of three state buttons is highlighted from the goods' state string. The preview opens
 * GoodsInfoActivity with the goods id, and the row body opens UpdateGoodsActivity with the whole
 * GoodsVO. The three state buttons and the delete button report only the row position to
 * UGoodsListener, and this adapter never edits mDataList or notifies the list itself.
 */
package com.lorvario.merchant.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.ListBaseAdapter;
import com.lorvario.merchant.base.SuperViewHolder;
import com.lorvario.merchant.entity.GoodsVO;
import com.lorvario.merchant.listener.UGoodsListener;
import com.lorvario.merchant.loader.GlideImageLoader;
import com.lorvario.merchant.ui.activity.GoodsInfoActivity;
import com.lorvario.merchant.ui.activity.UpdateGoodsActivity;
import com.lorvario.merchant.ui.view.SwipeMenuView;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.Utils;

/**
 * 在售界面适配器
 */

public class SoldGoodsFragmentAdapter extends ListBaseAdapter<GoodsVO> {
    /**
     * May be null: every call on it is guarded, so without one the state and delete buttons do
     * nothing.
     */
    private UGoodsListener listener;

    public SoldGoodsFragmentAdapter(Context context, UGoodsListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_fragment_soldgoods;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The final item and position are what the click handlers below capture for this bind.
        final GoodsVO item = mDataList.get(position);
        ImageView image = holder.getView(R.id.image);
        TextView itemName = holder.getView(R.id.name);
        TextView code = holder.getView(R.id.code);
        TextView inventory = holder.getView(R.id.inventory);
        TextView price = holder.getView(R.id.price);

        TextView stateAdd = holder.getView(R.id.state_add);
        TextView stateShelves = holder.getView(R.id.state_shelves);
        TextView stateSoldOut = holder.getView(R.id.state_sold_out);

        TextView preview = holder.getView(R.id.preview);
        LinearLayout layoutItem = holder.getView(R.id.layout_item);
        Button btnDelete = holder.getView(R.id.btnDelete);

        ((SwipeMenuView) holder.itemView).setIos(false).setLeftSwipe(true);

        // No empty-URL check here, unlike the returned-goods adapter; indexImgUrl goes straight to
        // the loader.
        new GlideImageLoader().displayImage(mContext, item.indexImgUrl, image);
        itemName.setText(item.name);
        code.setText("条码：" + item.goodsNumber);
        // Stock is shown as the literal "--"; no GoodsVO field is read for it.
        inventory.setText("库存：--");
        // presentPrice is formatted by Utils.twoDecimals after a "￥" sign.
        price.setText("￥" + Utils.twoDecimals(item.presentPrice));

        // state must be non-null since equals is called on it. Exactly one button gets
        // attention_shadow with color_478ce2 and the other two attention_white_stroke with
        // color_333333: "SELLOUT" highlights stateSoldOut, "GROUNDING" stateAdd, "UNDERCARRIAGE"
        // stateShelves. Any other string changes none of them.
        if (item.state.equals("SELLOUT")) {
            stateAdd.setBackground(mContext.getResources().getDrawable(R.drawable.attention_white_stroke));
            stateAdd.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            stateShelves.setBackground(mContext.getResources().getDrawable(R.drawable.attention_white_stroke));
            stateShelves.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            stateSoldOut.setBackground(mContext.getResources().getDrawable(R.drawable.attention_shadow));
            stateSoldOut.setTextColor(mContext.getResources().getColor(R.color.color_478ce2));
        } else if (item.state.equals("GROUNDING")) {
            stateAdd.setBackground(mContext.getResources().getDrawable(R.drawable.attention_shadow));
            stateAdd.setTextColor(mContext.getResources().getColor(R.color.color_478ce2));
            stateShelves.setBackground(mContext.getResources().getDrawable(R.drawable.attention_white_stroke));
            stateShelves.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            stateSoldOut.setBackground(mContext.getResources().getDrawable(R.drawable.attention_white_stroke));
            stateSoldOut.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else if (item.state.equals("UNDERCARRIAGE")) {
            stateAdd.setBackground(mContext.getResources().getDrawable(R.drawable.attention_white_stroke));
            stateAdd.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            stateShelves.setBackground(mContext.getResources().getDrawable(R.drawable.attention_shadow));
            stateShelves.setTextColor(mContext.getResources().getColor(R.color.color_478ce2));
            stateSoldOut.setBackground(mContext.getResources().getDrawable(R.drawable.attention_white_stroke));
            stateSoldOut.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

        // Sends the goodsId string under "id", the key SearchGoodAdapter2 also uses for
        // GoodsInfoActivity.
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.goodsId);
                IntentUtil.qStartActivity(mContext, GoodsInfoActivity.class, bundle);
            }
        });

        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole GoodsVO travels under "data" through putSerializable, so GoodsVO has
                // to stay Serializable.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                IntentUtil.qStartActivity(mContext, UpdateGoodsActivity.class, bundle);
            }
        });

        // Only the position is passed and nothing is restyled on tap, so the highlight moves only
        // when the row is bound again after the data changes.
        stateAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.stateAdd(position);
                }
            }
        });

        stateShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.stateShelves(position);
                }
            }
        });

        stateSoldOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.stateSoldOut(position);
                }
            }
        });

        // Delete also reports only the position; unlike the photo adapters, the item is not
        // removed from mDataList here.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.deleteGoods(position);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
