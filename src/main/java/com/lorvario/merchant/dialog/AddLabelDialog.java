/*
 * Lets the user pick or type a goods label. Each edit of the text field queries the server with
 * the text and with the session and store ids from Config. The returned labels fill a FlowLayout
 * as tappable tags, and at most one of them is marked selected. On confirm, the chosen tag's
 * GoodsLabel is returned; if none is chosen, a new label is built from the typed text. The list,
 * possibly empty, goes to the ChooseListener. The field list keeps the last server result, and its
 * order matches the order of the tags in flowTag.
 */
package com.lorvario.merchant.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.GoodsLabel;
import com.lorvario.merchant.listener.ChooseListener;
import com.lorvario.merchant.utils.Config;
import com.lorvario.merchant.utils.Utils;
import com.lorvario.merchant.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddLabelDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private EditText label;
    private TextView sure;
    /**
     * Last labels returned by the server. Index i matches the i-th child of flowTag, which onClick
     * relies on to map selected tags back to labels.
     */
    private List<GoodsLabel> list;
    private ChooseListener chooseListener;
    private FlowLayout flowTag;
    private LayoutInflater mInflater;

    public AddLabelDialog(@NonNull Context context, ChooseListener chooseListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.chooseListener = chooseListener;
        // Inflater reused to create one tag view for each label in findGoodsLabel.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addlabel);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(Utils.getmatchCallScreen9(context), WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        sure = findViewById(R.id.sure);
        label = findViewById(R.id.label);
        label.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, so each edit sends its own request, and an emptied field
                // clears the tags instead.
                findGoodsLabel(s.toString());
            }
        });
        flowTag = findViewById(R.id.flow_tag);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                String s = label.getText().toString();
                showList = new ArrayList<>();
                if (list != null) {
                    for (int i = 0; i < flowTag.getChildCount(); i++) {
                        // Each tag's tag object is a Boolean set in findGoodsLabel: false when
                        // created, true once tapped.
                        boolean select = (boolean) flowTag.getChildAt(i).getTag();
                        if (select) {
                            showList.add(list.get(i));
                        }
                    }
                }
                // Typed text is used only when no tag is selected. For example, typing "red" and
                // tapping the "red cotton" tag returns only the server label.
                if (showList.size() == 0) {
                    if (!TextUtils.isEmpty(s)) {
                        GoodsLabel goodsLabel = new GoodsLabel();
                        goodsLabel.labelName = s;
                        showList.add(goodsLabel);
                    }
                }
                // The dialog must be created with an Activity context, since the context is cast
                // here to hide the keyboard.
                Utils.hideSoftInput((Activity) context, label);
                // The listener gets a list even when it is empty, e.g. when nothing is selected
                // and the field is blank.
                chooseListener.dismiss(showList);
                dismiss();
                break;
        }
    }


    /**
     * Rebuilt on each confirm and handed to the listener.
     */
    private List<GoodsLabel> showList;

    /**
     * 查询标签
     */
    private void findGoodsLabel(String key) {
        // An empty key clears both the stored list and the tags, so a later confirm finds no
        // selection.
        if (TextUtils.isEmpty(key)) {
            if (list != null) list.clear();
            flowTag.removeAllViews();
            return;
        }
        Config config = new Config(context);
        if (!TextUtils.isEmpty(key)) {
            // Old tags are removed before the request goes out, and again when a reply's tags
            // replace them. On failure or a non-200 code no tags are shown, so onClick finds no
            // children and picks nothing.
            flowTag.removeAllViews();
            // The request uses the session and store ids saved in Config, and the reply is handled
            // in the callback below.
            Net.findGoodsLabel(config.getKeySsessionId(), config.getKeyStoreId(), key, new Callback<BaseResponse<List<GoodsLabel>>>() {
                @Override
                public void onResponse(Call<BaseResponse<List<GoodsLabel>>> call, Response<BaseResponse<List<GoodsLabel>>> response) {
                    // Only a non-null body with code 200 replaces list and redraws the tags.
                    if (response.body() != null && response.body().code == 200) {
                        list = response.body().data;
                        flowTag.removeAllViews();
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                final TextView tv = (TextView) mInflater.inflate(R.layout.color_specification_label_tv, flowTag, false);
                                tv.setText(list.get(i).labelName);
                                // Every new tag starts unselected.
                                tv.setTag(false);
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping a tag selects it and resets every other tag, so
                                        // at most one label is chosen at a time. Tapping it again
                                        // keeps it selected.
                                        tv.setBackground(context.getResources().getDrawable(R.drawable.solid_color_tag_sel));
                                        tv.setTextColor(context.getResources().getColor(R.color.color_d9472e));
                                        tv.setTag(true);
                                        for (int j = 0; j < flowTag.getChildCount(); j++) {
                                            if (tv != flowTag.getChildAt(j)) {
                                                TextView childView = (TextView) flowTag.getChildAt(j);
                                                childView.setBackground(context.getResources().getDrawable(R.drawable.solid_color_tag_nor));
                                                childView.setTextColor(context.getResources().getColor(R.color.color_333333));
                                                childView.setTag(false);
                                            }
                                        }
                                    }
                                });
                                flowTag.addView(tv);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<List<GoodsLabel>>> call, Throwable t) {

                }
            });
        }
    }

}
