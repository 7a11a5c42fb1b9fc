/*
 * A drop-down popup that lists the strings in TypeList, with the entry equal to goodsType
 * pre-selected. The constructor builds a full-width, wrap-height, focusable window that closes on
 * outside touches, then init wires up the Text4Adapter and its click handler. Results come only
 * after setSelectedListener has been called. A click on a new entry calls choose(entry,
 * chooseType), and each dismissal calls dismiss(chooseType) on that listener.
 */
package com.lorvario.merchant.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorvario.merchant.R;
import com.lorvario.merchant.listener.ChooseListener;

import java.util.List;

public class SearchPopWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private View conentView;
    private Context mContext;
    private ListView regionListView;
    private Text4Adapter earaListViewAdapter;
    /**
     * Index of the selected entry. It starts at 0, so the first entry stays selected when
     * goodsType matches none.
     */
    private int tEaraPosition = 0;
    private ChooseListener selectedListener;
    private List<String> TypeList;
    private String showString = "";
    private String goodsType = "", chooseType = "";

    public SearchPopWindow(final Activity context,
                           List<String> TypeList, String goodsType) {
        this.mContext = context;
        this.TypeList = TypeList;
        this.goodsType = goodsType;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.view_type_pop_list, null);
        setContentView(conentView);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);
        this.update();

        ColorDrawable dw = new ColorDrawable(
                context.getResources().getColor(R.color.popup_main_background));

        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.PopupWindowAnimation);

        regionListView = conentView.findViewById(R.id.listView);

        setOnDismissListener(this::onDismiss);

        init();
    }

    private void init() {

        earaListViewAdapter = new Text4Adapter(mContext, TypeList);
        earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
        regionListView.setAdapter(earaListViewAdapter);

        earaListViewAdapter.setOnItemClickListener(new Text4Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                // A click on the current entry is ignored. A new entry is recorded, but the
                // listener is told and the popup closed only if a listener is set.
                if (tEaraPosition == postion)
                    return;

                tEaraPosition = postion;
                if (selectedListener != null) {
                    selectedListener.choose(TypeList.get(postion), chooseType);
                    dismiss();
                }
            }
        });
        // The scan covers the whole list, so a repeated goodsType selects its later index:
        // ['A','B','A'] with goodsType 'A' selects index 2.
        for (int i = 0; i < TypeList.size(); i++) {

            if (goodsType.equals(TypeList.get(i)))
                tEaraPosition = i;
        }
        setDefaultSelect();
    }

    // 默认选中项
    public void setDefaultSelect() {
        earaListViewAdapter.selectedPos = tEaraPosition;
        earaListViewAdapter.notifyDataSetChanged();
    }

    // 设置选中监听
    public void setSelectedListener(ChooseListener selectedListener, String type) {
        this.selectedListener = selectedListener;
        this.chooseType = type;
    }

    public void showPopupWindow(View parent) {
        // Calling this again while the popup is shown closes it, so successive taps on the anchor
        // toggle it.
        if (!this.isShowing()) {
            // 显示窗口
            showAsDropDown(parent, 0, 0); // 以下拉方式显示popupwindow
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Reports chooseType through the listener's dismiss(String) whenever the window closes,
        // including after a selection.
        if (selectedListener != null) {
            selectedListener.dismiss(chooseType);
        }
        this.dismiss();
    }
}
