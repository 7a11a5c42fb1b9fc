// Stand-in for CityPickerView (CityPicker, com.lljjcoder): a dialog with province, city and district lists.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityParseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public ProvinceBean[] getData() {
        return CityParseHelper.getProvinces();
    }

    /**
     * Shows a bottom Dialog with three plain lists instead of the library's wheel popup. Tapping a
     * row only moves the selection. The listener gets a result only when 确定 is pressed, or
     * onCancel when the dialog is cancelled.
     */
    public void showCityPicker() {
        final List<ProvinceBean> provinces = Arrays.asList(getData());
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text("取消", config.getCancelTextColorStr(), 0, 12 * dp);
        TextView title = text("选择地区", "#333333", 1, 12 * dp);
        TextView confirm = text("确定", config.getConfirmTextColorStr(), 0, 12 * dp);
        bar.addView(cancel);
        bar.addView(title);
        bar.addView(confirm);
        root.addView(bar);
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor(config.getLineColor()));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp)));
        LinearLayout lists = new LinearLayout(context);
        final ListView provinceList = list(lists);
        final ListView cityList = list(lists);
        final ListView districtList = list(lists);
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 220 * dp));

        int p = find(provinces, config.getDefaultProvinceName());
        fill(provinceList, provinces, p);
        List<CityBean> cities = provinces.isEmpty() ? new ArrayList<CityBean>() : provinces.get(p).getCityList();
        int c = find(cities, config.getDefaultCityName());
        fill(cityList, cities, c);
        List<DistrictBean> districts = cities.isEmpty() ? new ArrayList<DistrictBean>() : cities.get(c).getCityList();
        fill(districtList, districts, find(districts, config.getDefaultDistrict()));

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<CityBean> cities = provinces.get(position).getCityList();
                fill(cityList, cities, 0);
                fill(districtList, cities.isEmpty() ? new ArrayList<DistrictBean>() : cities.get(0).getCityList(), 0);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fill(districtList, ((CityBean) parent.getItemAtPosition(position)).getCityList(), 0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected((ProvinceBean) checked(provinceList), (CityBean) checked(cityList),
                            (DistrictBean) checked(districtList));
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView text(String text, String color, int weight, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private ListView list(LinearLayout parent) {
        ListView view = new ListView(context);
        view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    private void fill(ListView view, List<?> items, int index) {
        view.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, items));
        if (index < items.size()) {
            view.setItemChecked(index, true);
            view.setSelection(index);
        }
    }

    private static Object checked(ListView view) {
        int position = view.getCheckedItemPosition();
        return position == ListView.INVALID_POSITION ? null : view.getItemAtPosition(position);
    }

    private static int find(List<?> items, String name) {
        for (int i = 0; name != null && name.length() > 1 && i < items.size(); i++) {
            if (items.get(i).toString().startsWith(name)) {
                return i;
            }
        }
        return 0;
    }
}
