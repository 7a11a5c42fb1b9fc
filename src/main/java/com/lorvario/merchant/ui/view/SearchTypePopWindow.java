/*
 * Shows a dropdown popup with two lists: the left list holds top-level goods type names and the
 * right list holds the child names of the picked type. The constructor inflates and configures the
 * window, then init() copies goodsTypes into groups and the children SparseArray (keyed by group
 * index) and wires both adapters. Picking a left row refills the right list; picking a right row
 * records it. Both paths report (group, child) to the TwoListSelectListener and dismiss the popup.
 * setSelectedListener must be called before a left row can be tapped, because that path calls the
 * listener without checking it.
 */
package com.lorvario.merchant.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorvario.merchant.R;
import com.lorvario.merchant.entity.GoodsTypes;
import com.lorvario.merchant.listener.TwoListSelectListener;
import com.lorvario.merchant.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchTypePopWindow extends PopupWindow {
    private ListView regionListView, plateListView;
    private View conentView;
    private Context mContext;
    private TextAdapter earaListViewAdapter;
    private ArrayList<String> groups = new ArrayList<String>();
    /**
     * List that the right-hand adapter holds by reference; it is cleared and refilled in place,
     * never replaced, so the adapter shows the new children after notifyDataSetChanged.
     */
    private LinkedList<String> childrenItem = new LinkedList<String>();
    /**
     * Child names for each group, keyed by the group's index in groups; every group gets an entry,
     * empty when it has no children.
     */
    private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
    private Text2Adapter plateListViewAdapter;
    /**
     * tEaraPosition and tBlockPosition are the group and child currently marked; pPositon and
     * cPosition keep the selection passed in, so going back to that group restores its child.
     */
    private int tEaraPosition = 0;
    private int tBlockPosition = 0;
    private int pPositon = -1;
    private int cPosition = -1;
    private String showString = "";
    private TwoListSelectListener twoListSelectListener;
    private List<GoodsTypes> goodsTypes;

    /**
     * pPositon and cPosition are the group and child already chosen; a cPosition of -1 marks no
     * child row, since no row position equals -1.
     */
    public SearchTypePopWindow(Activity context, List<GoodsTypes> goodsTypes, int pPositon, int cPosition) {
        super();
        this.mContext = context;
        this.goodsTypes = goodsTypes;
        this.tEaraPosition = pPositon;
        this.pPositon = tEaraPosition;
        this.tBlockPosition = cPosition;
        this.cPosition = tBlockPosition;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.view_search_typepop_list, null);
        Utils.getScreenHeight(context);
        Utils.getStateHeight(context);
        Utils.dip2px(44, mContext.getResources().getDisplayMetrics());
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.popup_main_background));
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.PopupWindowAnimation);
        regionListView = conentView.findViewById(R.id.listView);
        plateListView = conentView.findViewById(R.id.listView2);
        // init() uses both list views, so it has to run after they are looked up.
        init();
    }

    private void init() {
        // Builds groups and children side by side, so index i in one matches key i in the other.
        for (int i = 0; i < goodsTypes.size(); i++) {
            groups.add(goodsTypes.get(i).typeName);
            LinkedList<String> temp = new LinkedList<String>();
            if (goodsTypes.get(i).children != null) {
                for (int j = 0; j < goodsTypes.get(i).children.size(); j++) {
                    temp.add(goodsTypes.get(i).children.get(j).typeName);
                }
            }
            children.put(i, temp);
        }
        earaListViewAdapter = new TextAdapter(mContext, groups);
        earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
        regionListView.setAdapter(earaListViewAdapter);
        earaListViewAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the group already shown does nothing and leaves the popup open.
                if (tEaraPosition == position) {
                    return;
                }
                tEaraPosition = position;
                // Example: opened with pPositon 2 and cPosition 3, tapping group 0 sets the child
                // to -1 (no mark); tapping group 2 again restores child 3.
                if (tEaraPosition != pPositon) {
                    tBlockPosition = -1;
                } else {
                    tBlockPosition = cPosition;
                }
                earaListViewAdapter.notifyDataSetChanged();
                // children has one entry per group, so this holds for every row of the left list.
                if (position < children.size()) {
                    // Clearing first is needed because getItem only appends.
                    childrenItem.clear();
                    getItem(tEaraPosition);
                    plateListViewAdapter.selectedPos = tBlockPosition;
                    plateListViewAdapter.notifyDataSetChanged();
                    // 在这里回调
                    twoListSelectListener.selected(tEaraPosition, tBlockPosition);
                    dismiss();
                }
            }
        });
        // childrenItem is filled before its adapter is built, so the right list opens with the
        // initial group's children.
        getItem(tEaraPosition);
        plateListViewAdapter = new Text2Adapter(mContext, childrenItem);
        plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
        plateListView.setAdapter(plateListViewAdapter);
        plateListViewAdapter.setOnItemClickListener(new Text2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                plateListViewAdapter.notifyDataSetChanged();
                // Captures the tapped child's text; the adapter has already stored position as its
                // selectedPos.
                showString = childrenItem.get(position);
                if (twoListSelectListener != null) {
                    // showString 被选择的内容
                    // 把pisiton发出
                    tBlockPosition = position;
                    twoListSelectListener.selected(tEaraPosition, tBlockPosition);
                    dismiss();
                }
            }
        });
        setDefaultSelect();

    }

    /**
     * 把初始化值填充到view
     */
    public void setDefaultSelect() {
        // Scrolls each list so the marked row is in view when the popup opens.
        regionListView.setSelection(tEaraPosition);
        plateListView.setSelection(tBlockPosition);
    }

    public void setSelectedListener(TwoListSelectListener selectedListener) {
        this.twoListSelectListener = selectedListener;
    }

    /**
     * Acts as a toggle: the same call opens the popup below parent or closes it.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Appends a copy of the children of group position to childrenItem, e.g. group 1 holding
     * ["A","B"] adds two entries; callers clear childrenItem first when it should be replaced.
     */
    private void getItem(int position) {
        LinkedList<String> item = new LinkedList<String>();
        // An empty category list, or an index outside it, has no children to show.
        if (children.get(position) == null) return;
        for (int i = 0; i < children.get(position).size(); i++) {
            item.add(children.get(position).get(i));
        }
        childrenItem.addAll(item);
    }
}
