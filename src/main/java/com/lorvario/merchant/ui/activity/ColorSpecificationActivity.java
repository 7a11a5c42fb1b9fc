/*
 * Lets the user choose a goods type and a set of coloured rows, each with some of that type's
 * sizes selected. Saving publishes the result over EventBus and closes the screen. initView reads
 * an optional GoodsVO being edited and sets up a non-refreshing list, then findGoodsSize loads all
 * types with their sizes. That load fills typesAndSizeList and chooseSizeList, which adding rows,
 * saving and switching type all read, so those actions expect the load to have succeeded. On edit,
 * rows are rebuilt from the stored colours with their sizes preselected; otherwise one blank row
 * for the first type is shown.
 */
package com.lorvario.merchant.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.ColorSpecificationAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.ChooseSize;
import com.lorvario.merchant.entity.ChooseTypesAndSize;
import com.lorvario.merchant.entity.GoodsVO;
import com.lorvario.merchant.entity.TypesAndSize;
import com.lorvario.merchant.event.ColorMessageEvent;
import com.lorvario.merchant.event.GoodsColourVO;
import com.lorvario.merchant.event.GoodsColourVOList;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.utils.DialogUtils;
import com.lorvario.merchant.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Func 颜色规格选择
 */

public class ColorSpecificationActivity extends BaseActivity implements OnRecyclerViewItemClickListener{

    /**
     * Wraps the inner adapter so LRecyclerView can host it; rows themselves are read and written
     * through adapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    @BindView(R.id.image_back)
    ImageView back;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.types)
    TextView types;

    private ColorSpecificationAdapter adapter;

    private LinearLayoutManager manager;

    /**
     * Every type returned by the server, or null before findGoodsSize succeeds; thisPosition
     * indexes into it.
     */
    private List<TypesAndSize> typesAndSizeList;

    private Dialog chooseTypeDialog;


    /**
     * Size template for the current type, all unselected; new rows copy the size names from it.
     */
    private List<ChooseSize> chooseSizeList;

    /**
     * Index of the selected type; starts at 0 to match the first type shown by default.
     */
    private int thisPosition = 0;

    /**
     * Goods being edited, taken from the "data" extra; null when creating new specifications.
     */
    private GoodsVO goods;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_colorspecification;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();

        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            goods = (GoodsVO) extras.getSerializable("data");
        }
        // Hardcoded title text, in the same language as the activity's user-facing strings.
        title.setText("规格选择");
        manager = new LinearLayoutManager(this);
        adapter = new ColorSpecificationAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        // Rows are built locally, so neither pull-to-refresh nor load-more is used.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        // Runs asynchronously; the list stays empty until the response arrives.
        findGoodsSize();
        setBack();

    }

    @OnClick({R.id.text_add,R.id.save,R.id.types})
    protected void onClick(View v){
        switch (v.getId()){
            // Appends a blank-colour row with every size of the current type unselected, each in a
            // fresh ChooseSize, so it shares no selection state with other rows.
            case R.id.text_add:
                //新增
                ChooseTypesAndSize size1 = new ChooseTypesAndSize();
                List<ChooseSize> listSize = new ArrayList<>();
                for(int i = 0; i<chooseSizeList.size();i++){
                    ChooseSize size = new ChooseSize();
                    size.selected=false;
                    size.goodsSize = chooseSizeList.get(i).goodsSize;
                    listSize.add(size);
                }
                size1.color="";
                size1.goodsSizeList = listSize;
                List<ChooseTypesAndSize> list = new ArrayList<>();
                list.add(size1);
                adapter.addAll(list);
                break;
            // Rows with an empty colour are skipped. A coloured row with no sizes selected shows a
            // toast and returns, so nothing is posted. For example, a row "red" with S and M
            // selected becomes size "S,M".
            case R.id.save:
                // Rebuilt on each save so an aborted earlier attempt leaves nothing behind.
                goodsColourVO = new GoodsColourVO();
                goodsColourVOList = new ArrayList<>();
                for(int i = 0;i<adapter.getDataList().size();i++){
                    GoodsColourVOList colourVOList = new GoodsColourVOList();
                    if(!TextUtils.isEmpty(adapter.getDataList().get(i).color)){
                        colourVOList.colour = adapter.getDataList().get(i).color;
                        for(int j = 0;j<adapter.getDataList().get(i).goodsSizeList.size();j++){
                            if(adapter.getDataList().get(i).goodsSizeList.get(j).selected){
                                // The first selected size starts the string, and later ones are
                                // added with a leading comma, giving no leading separator.
                                if(TextUtils.isEmpty(colourVOList.size)){
                                    colourVOList.size = adapter.getDataList().get(i).goodsSizeList.get(j).goodsSize;
                                }else {
                                    colourVOList.size += ","+adapter.getDataList().get(i).goodsSizeList.get(j).goodsSize;
                                }
                            }
                        }
                        if(TextUtils.isEmpty(colourVOList.size)){
                            ToastUtils.toastShow(ColorSpecificationActivity.this,"请选择对应颜色的尺码");
                            return;
                        }else {
                            goodsColourVOList.add(colourVOList);
                        }
                    }
                }
                // Type id and name come from thisPosition, not from each row's own id.
                goodsColourVO.goodsSizeId = typesAndSizeList.get(thisPosition).id;
                goodsColourVO.goodsSizeName = typesAndSizeList.get(thisPosition).goodsTypeName;
                goodsColourVO.goodsColourVOListList = goodsColourVOList;
                // The receiver of ColorMessageEvent is outside this class; the screen closes right
                // after posting.
                EventBus.getDefault().post(new ColorMessageEvent(goodsColourVO));
                finish();
                break;
            case R.id.types:
                //选择类型
                chooseTypeDialog = DialogUtils.showChooseType(ColorSpecificationActivity.this,typesAndSizeList,this);
                chooseTypeDialog.show();
                break;
        }
    }

    /**
     * Written only by save, just before the event is posted.
     */
    private List<GoodsColourVOList> goodsColourVOList;

    private GoodsColourVO goodsColourVO;


    //获取规格
    private void findGoodsSize(){
        // The loading dialog is dismissed on both the response and the failure path.
        final Dialog dialog = DialogUtils.showLoading(this,"加载中...");
        Net.findGoodsTypeAndSize(new Callback<BaseResponse<List<TypesAndSize>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<TypesAndSize>>> call, Response<BaseResponse<List<TypesAndSize>>> response) {
                dialog.dismiss();
                // A missing body or any code other than 200 closes the screen.
                if(response.body() != null && response.body().code == 200){
                    typesAndSizeList = response.body().data;
                    // Expects at least one type; the first is shown until an edited goods selects
                    // another.
                    types.setText(typesAndSizeList.get(0).goodsTypeName);
                    chooseSizeList = new ArrayList<>();
                    // Edit path: rebuild rows for the goods' stored type and colours.
                    if(goods!=null){
                        List<ChooseTypesAndSize> sizeList = new ArrayList<>();
                        for(int i = 0;i<typesAndSizeList.size();i++){
                            //找到第一个对应的尺码
                            if(goods.goodsSizeName.equals(typesAndSizeList.get(i).goodsTypeName)){
                                for(int j = 0;j<typesAndSizeList.get(i).goodsSizeList.size();j++){
                                    ChooseSize size = new ChooseSize();
                                    size.goodsSize = typesAndSizeList.get(i).goodsSizeList.get(j);
                                    chooseSizeList.add(size);
                                }
                                for(int j = 0;j<goods.goodsColourVOList.size();j++){
                                    ChooseTypesAndSize size = new ChooseTypesAndSize();
                                    size.id = typesAndSizeList.get(i).id;
                                    // Stored sizes are comma-joined, as save writes them. Each
                                    // row gets its own size list, selecting the sizes it names.
                                    List<String> storedSizes = Arrays.asList(goods.goodsColourVOList.get(j).size.split(","));
                                    size.goodsSizeList = new ArrayList<>();
                                    // For example, type sizes S, M, L with a stored value "S,L"
                                    // give S selected, M not, L selected; matching is exact, so "
                                    // L" with a space would not match.
                                    for(int m = 0;m<chooseSizeList.size();m++){
                                        ChooseSize chosen = new ChooseSize();
                                        chosen.goodsSize = chooseSizeList.get(m).goodsSize;
                                        chosen.selected = storedSizes.contains(chosen.goodsSize);
                                        size.goodsSizeList.add(chosen);
                                    }

                                    size.goodsTypeName = typesAndSizeList.get(i).goodsTypeName;
                                    size.color = goods.goodsColourVOList.get(j).colour;
                                    sizeList.add(size);
                                }
                                // Replaces any rows with one row per stored colour.
                                adapter.setDataList(sizeList);

                                // Records the matched type so save and onItemClick use its index.
                                thisPosition = i;
                                types.setText(typesAndSizeList.get(i).goodsTypeName);
                                break;
                            }

                        }


                    }else{
                        // New-goods path: the template comes from the first type.
                        for(int i = 0;i<typesAndSizeList.get(0).goodsSizeList.size();i++){
                            ChooseSize size = new ChooseSize();
                            size.goodsSize = typesAndSizeList.get(0).goodsSizeList.get(i);
                            chooseSizeList.add(size);
                        }
                        ChooseTypesAndSize size1 = new ChooseTypesAndSize();
                        size1.id=response.body().data.get(0).id;
                        // This row uses chooseSizeList itself, so its selections are made on the
                        // template list rather than a copy.
                        size1.goodsSizeList = chooseSizeList;
                        size1.goodsTypeName = response.body().data.get(0).goodsTypeName;
                        size1.color="";
                        List<ChooseTypesAndSize> list = new ArrayList<>();
                        list.add(size1);
                        adapter.setDataList(list);
                    }
                }else {
                    // Failed responses end the screen instead of leaving an empty editor.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<TypesAndSize>>> call, Throwable t) {
                dialog.dismiss();
                finish();
            }
        });
    }


    @Override
    public void removePositon(View v, int position) {

    }

    /**
     * Called from the type dialog with the chosen type's index, which shadows the field of the
     * same name.
     */
    @Override
    public void onItemClick(View v, int thisPosition) {
        if(chooseTypeDialog!=null && chooseTypeDialog.isShowing()){
            chooseTypeDialog.dismiss();
        }
        // Picking the already current type only closes the dialog and keeps existing rows.
        if(this.thisPosition!=thisPosition){
            types.setText(typesAndSizeList.get(thisPosition).goodsTypeName);
            adapter.clear();
            // The template is cleared in place after the rows are dropped, then refilled with the
            // new type's sizes.
            chooseSizeList.clear();
            for(int i = 0;i<typesAndSizeList.get(thisPosition).goodsSizeList.size();i++){
                ChooseSize size = new ChooseSize();
                size.goodsSize = typesAndSizeList.get(thisPosition).goodsSizeList.get(i);
                chooseSizeList.add(size);
            }
            ChooseTypesAndSize size = new ChooseTypesAndSize();
            size.id = typesAndSizeList.get(thisPosition).id;
            size.goodsSizeList = chooseSizeList;
            size.goodsTypeName =  typesAndSizeList.get(thisPosition).goodsTypeName;
            size.color="";
            List<ChooseTypesAndSize> list = new ArrayList<>();
            list.add(size);
            adapter.addAll(list);
            // Updated last so the comparison above still sees the previous type.
            this.thisPosition = thisPosition;
        }

    }
}
