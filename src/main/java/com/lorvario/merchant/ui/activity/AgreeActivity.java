/*
 * Shows three rows that each open HtmlActivity with a title and a URL for one of the service
 * agreements or the intellectual-property notice. initView only enables swipe-back and the back
 * button. The row clicks arrive through the ButterKnife-bound OnClick.
 */
package com.lorvario.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.utils.IntentUtil;

public class AgreeActivity extends BaseActivity{

    @Override
    protected int setLayoutId() {
        return R.layout.activity_agree;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        setBack();
    }

    /**
     * Each row builds its own Bundle under the keys "title" and "url", so the opened screen has to
     * read those exact keys.
     */
    @OnClick({R.id.layout_1, R.id.layout_2, R.id.layout_3})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.layout_1:
                Bundle bundle=new Bundle();
                bundle.putString("title","商家服务协议");
                // The URLs come from constants on Net, so changing an address means editing Net,
                // not this screen.
                bundle.putString("url",Net.saller);
                IntentUtil.qStartActivity(this, HtmlActivity.class,bundle);
                break;
            case R.id.layout_2:
                Bundle bundle2=new Bundle();
                bundle2.putString("title","用户服务协议");
                bundle2.putString("url",Net.user);
                IntentUtil.qStartActivity(this, HtmlActivity.class,bundle2);
                break;
            case R.id.layout_3:
                Bundle bundle3=new Bundle();
                bundle3.putString("title","知识产权声明");
                bundle3.putString("url",Net.intellectual);
                IntentUtil.qStartActivity(this, HtmlActivity.class,bundle3);
                break;
        }
    }
}
