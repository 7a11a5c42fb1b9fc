/*
 * Builds a two-level category picker as a drop-down popup: the left list shows each GoodsTypes
 * name and the right list shows the child names of the highlighted group. init() copies the names
 * out of goodsTypes into groups and into children, keyed by group index. Clicking a group refills
 * childrenItem in place from children and refreshes the right list. Clicking a child reports both
 * indexes to the TwoListSelectListener and closes the popup. setSelectedListener must be called
 * before a child click for that click to report and dismiss.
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

public class TypePopWindow extends PopupWindow {

    private View conentView;
    private Context mContext;
    private ListView regionListView;// 一级分类
    private ListView plateListView;// 二级分类
    private TextAdapter earaListViewAdapter;// 一级分类适配器
    private Text2Adapter plateListViewAdapter;// 二级分类适配器
    private ArrayList<String> groups = new ArrayList<String>();// 一级分类数据
    private LinkedList<String> childrenItem = new LinkedList<String>();// 当前二级分类数据
    /**
     * Child name lists keyed by group index 0..n-1, so children.size() equals the number of
     * groups.
     */
    private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();// 所有二级分类数据
    /**
     * Group and child currently highlighted; tBlockPosition is -1 while the shown group has no
     * highlighted child.
     */
    private int tEaraPosition = 0;
    private int tBlockPosition = 0;
    /**
     * Selection the popup was opened with, kept so the child highlight can be restored when the
     * user returns to that group.
     */
    private int pPositon = -1;
    private int cPosition = -1;
    private TwoListSelectListener twoListSelectListener;
    private String showString = "";
    private List<GoodsTypes> goodsTypes;

    /**
     * position1 and position2 seed both the live highlight and the remembered selection, so the
     * initial group shows its child highlighted.
     */
    public TypePopWindow(Activity context, List<GoodsTypes> goodsTypes, int position1, int position2) {
        mContext = context;
        this.goodsTypes = goodsTypes;
        tEaraPosition = position1;
        pPositon = position1;
        tBlockPosition = position2;
        cPosition = position2;
        // 设置布局资源
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.view_typepop_list, null);

        Utils.getScreenHeight(context);
        Utils.getStateHeight(context);
        Utils.dip2px(44.0F, mContext.getResources().getDisplayMetrics());

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With focus, outside touch and the background drawable set below, a touch outside the
        // popup closes it.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.popup_main_background));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.PopupWindowAnimation);

        regionListView = conentView.findViewById(R.id.listView);
        plateListView = conentView.findViewById(R.id.listView2);

        init();
    }

    /**
     * Must run after both ListViews are found, since it installs adapters on them; the left click
     * handler uses plateListViewAdapter, which is assigned later in this method but before any
     * click can arrive.
     */
    private void init() {
        for (int i = 0; i < goodsTypes.size(); i++) {
            groups.add(goodsTypes.get(i).typeName);
            LinkedList<String> items = new LinkedList<String>();
            if (goodsTypes.get(i).children != null) {
                for (int j = 0; j < goodsTypes.get(i).children.size(); j++) {
                    items.add(goodsTypes.get(i).children.get(j).typeName);
                }
            }
            children.put(i, items);
        }

        earaListViewAdapter = new TextAdapter(mContext, groups);
        earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
        regionListView.setAdapter(earaListViewAdapter);
        earaListViewAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Re-clicking the highlighted group does nothing, so the right list keeps its
                // current contents and highlight.
                if (tEaraPosition == position) {
                    return;
                }
                tEaraPosition = position;
                // Example: opened with (2, 3); clicking group 0 sets the child highlight to -1,
                // and clicking group 2 again restores it to 3.
                if (tEaraPosition != pPositon) {
                    tBlockPosition = -1;
                } else {
                    tBlockPosition = cPosition;
                }
                earaListViewAdapter.notifyDataSetChanged();
                // Keeps the group index inside the keys held in children.
                if (position < children.size()) {
                    // getItem only appends, so the shared list must be emptied first or the old
                    // group's children would remain.
                    childrenItem.clear();
                    getItem(tEaraPosition);
                    // The highlight is written directly and then applied by the notify on the next
                    // line.
                    plateListViewAdapter.selectedPos = tBlockPosition;

                    plateListViewAdapter.notifyDataSetChanged();
                }
            }
        });

        // Fills childrenItem before the right adapter is built on it; the left handler later
        // refills this same list in place rather than handing the adapter a new one.
        getItem(tEaraPosition);
        plateListViewAdapter = new Text2Adapter(mContext, childrenItem);
        plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);

        plateListView.setAdapter(plateListViewAdapter);
        plateListViewAdapter.setOnItemClickListener(new Text2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // showString is recorded on every child click, but the position is reported and
                // the popup closed only when a listener has been set.
                plateListViewAdapter.notifyDataSetChanged();
                showString = childrenItem.get(position);
                if (twoListSelectListener != null) {
                    tBlockPosition = position;
                    twoListSelectListener.selected(tEaraPosition, tBlockPosition);
                    dismiss();
                }
            }
        });

        setDefaultSelect();
    }

    /**
     * Scrolls both lists so the highlighted rows are in view.
     */
    public void setDefaultSelect() {
        regionListView.setSelection(tEaraPosition);
        plateListView.setSelection(tBlockPosition);
    }

    public void setSelectedListener(TwoListSelectListener listener) {
        twoListSelectListener = listener;
    }

    /**
     * 显示弹出列表
     */
    public void showPopupWindow(View parent) {

        // Acts as a toggle: a call while the popup is showing closes it instead of showing it
        // again.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    // 二级分类数据
    private void getItem(int position) {
        // Appends the children of the given group to childrenItem without clearing it, so callers
        // clear it first when replacing the list.
        LinkedList<String> items = new LinkedList<String>();
        // An empty category list, or an index outside it, has no children to show.
        if (children.get(position) == null) return;
        for (int i = 0; i < children.get(position).size(); i++) {
            items.add(children.get(position).get(i));
        }
        childrenItem.addAll(items);
    }

}
