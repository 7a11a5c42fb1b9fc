/*
 * Runs a paged product search by name and manages a bottom-sheet shopping cart next to the
 * results. Results arrive through Net.findByName and are converted by initData into FoodBean rows
 * whose counts mirror the cart. Row and cart buttons send quantity changes through the dealAdd,
 * dealSub, dealCarAdd and dealCarSub methods, which keep search counts, cart lines, badge, amount
 * and summary label in step. Each change is also posted on EventBus. goAccount turns the cart into
 * an order and shows the returned data in a QR dialog.
 */
package com.lorvario.merchant.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.CarAdapter;
import com.lorvario.merchant.adapter.SearchGoodAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.dialog.ChooseSizeDialog;
import com.lorvario.merchant.dialog.QrCodeDialog;
import com.lorvario.merchant.entity.BasePage;
import com.lorvario.merchant.entity.FoodBean;
import com.lorvario.merchant.entity.GoodsInfo;
import com.lorvario.merchant.entity.request.PayGoods;
import com.lorvario.merchant.event.FoodBeanMessageEvent;
import com.lorvario.merchant.listener.ChooseColorListener;
import com.lorvario.merchant.listener.DialogListener;
import com.lorvario.merchant.listener.OnAddClick;
import com.lorvario.merchant.ui.view.AddWidget;
import com.lorvario.merchant.ui.view.ShopCarView;
import com.lorvario.merchant.utils.ToastUtils;
import com.lorvario.merchant.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives row add and subtract clicks through OnAddClick, and the size/colour pick from
 * ChooseSizeDialog through ChooseColorListener.
 */
public class SearchGoodActivity extends BaseActivity implements OnAddClick, ChooseColorListener {


    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    @BindView(R.id.rootview)
    CoordinatorLayout rootview;

    private SearchGoodAdapter adapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * Pages are 1-based. totalPage stays 0 until the first page of a search answers, so load-more
     * stops at once before then.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int totalPage = 0;
    @BindView(R.id.nodata)
    TextView nodata;
    /**
     * Comes from the "data" extra when present; initShopCar replaces null with an empty list so
     * later loops need no null checks.
     */
    private List<FoodBean> carList;

    private InputMethodManager imm;

    public BottomSheetBehavior behavior;
    private TextView textAccount;

    /**
     * Row widget of the last add or subtract click, kept so dealAdd and dealSub can update that
     * row's counter.
     */
    private AddWidget addWidget;
    /**
     * Static, so it holds the adapter of whichever instance most recently ran initShopCar.
     */
    public static CarAdapter carAdapter;
    private ShopCarView shopCarView;

    /**
     * Kept as a field because the addOrder callback reads it after goAccount has returned.
     */
    private BigDecimal orderAmount;//订单总额

    /**
     * Cart setup must come before updateCar, because initShopCar assigns textAccount and ensures
     * carList is non-null, and updateCar uses both.
     */
    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            carList = (List<FoodBean>) bundle.getSerializable("data");
        }
        initSwipeBackFinish();
        setBack();
        initShopCar();
        updateCar();
        adapter = new SearchGoodAdapter(this, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1 and drops old rows, so the results are not
                // appended twice.
                pageNum = 1;
                adapter.clear();
                findByName();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPage 3, successive load-more calls fetch pages 2 and 3; the next call
                // only marks the list as having no more.
                if (pageNum < totalPage) {
                    // loading more
                    pageNum++;
                    findByName();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
    }

    @OnClick(R.id.search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                adapter.clear();
                pageNum = 1;
                // Re-enables load-more after an earlier search ran out of pages.
                recyclerView.setNoMore(false);
                hideSoftKeyBoard();
                findByName();
                break;
        }
    }


    private void updateCar() {
        // Only writes the summary label from the incoming cart. For example, lines of 2 and 3
        // items give "共2种商品，总数量为:5".
        if (carList.size() > 0) {
            BigDecimal bigDecimal = new BigDecimal(0);
            int count = 0;
            for (int i = 0; i < carList.size(); i++) {
                bigDecimal = bigDecimal.add(carList.get(i).getPrice().multiply(BigDecimal.valueOf(carList.get(i).getSelectCount())));
                count += carList.get(i).getSelectCount();
            }
            textAccount.setText("共" + carList.size() + "种商品，总数量为:" + count);

        }
    }

    /**
     * 隐藏购物车
     */
    public void dismiss(View v) {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * 一键清空购物车
     */
    public void clearCar(View v) {
        // Asks for confirmation first; the cart is emptied only when the dialog's click listener
        // fires.
        ViewUtils.showClearCar(this,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearCar();
            }
        });
    }


    /**
     * 一键清空购物车
     */
    private void clearCar() {
        // Empties the cart and zeroes every visible search row's count, so both lists agree that
        // nothing is selected.
        carList.clear();
        carAdapter.notifyDataSetChanged();
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            adapter.getDataList().get(i).setSelectCount(0);
        }
        adapter.notifyDataSetChanged();
        shopCarView.showBadge(0);
        shopCarView.updateAmount(new BigDecimal(0));
        // Code 3 with a null bean tells subscribers the whole cart was cleared. Adds post code 1
        // and subtracts post code 2.
        EventBus.getDefault().post(new FoodBeanMessageEvent(null, 3));
    }


    private void initShopCar() {
        // Binds the sheet behaviour, the cart list and its adapter. Change animations are turned
        // off, so notifyItemChanged on cart rows does not flash.
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        shopCarView = findViewById(R.id.car_mainfl);
        View blackView = findViewById(R.id.blackview);
        shopCarView.setBehavior(behavior, blackView);
        RecyclerView carRecyclerview = findViewById(R.id.car_recyclerview);
        carRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) carRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        if (carList == null)
            carList = new ArrayList<>();
        // The cart adapter is built on carList, which is either the passed-in list or a new empty
        // one.
        carAdapter = new CarAdapter(carList, this);
        carAdapter.bindToRecyclerView(carRecyclerview);
        shopCarView.setAdapter(carAdapter);
        textAccount = findViewById(R.id.text_account);

    }

    private void findByName() {
        String name = content.getText().toString();
        // A blank search field sends no request.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Net.findByName(config.getKeySsessionId(), config.getKeyStoreId(), pageNum, pageSize, name, new Callback<BaseResponse<BasePage<GoodsInfo>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BasePage<GoodsInfo>>> call, Response<BaseResponse<BasePage<GoodsInfo>>> response) {
                // totalPage is taken only from page 1, and "no data" is shown only when page 1
                // returns nothing.
                if (response.body() != null && response.body().code == 200) {
                    // On success, refreshComplete gets the page size; on an error code or a
                    // network failure it gets 0.
                    recyclerView.refreshComplete(pageSize);
                    if (response.body().data != null) {
                        nodata.setVisibility(View.GONE);
                        if (pageNum == 1) {
                            totalPage = response.body().data.totalPage;
                        }
                        // Rows added here carry counts already taken from the cart, so returned
                        // items show what is in the cart.
                        adapter.addAll(initData(response.body().data.list));
                    } else {
                        if (pageNum == 1) {
                            nodata.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    recyclerView.refreshComplete(0);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<BasePage<GoodsInfo>>> call, Throwable t) {
                recyclerView.refreshComplete(0);
            }
        });
    }

    @Override
    public void onAddCode(View view, FoodBean foodBean) {

    }

    @Override
    public void onCarAddClick(View view, FoodBean foodBean) {
        // Updates the search rows and totals, then tells subscribers about the increment with code
        // 1.
        dealCarAdd(foodBean);
        EventBus.getDefault().post(new FoodBeanMessageEvent(foodBean, 1));
    }

    @Override
    public void onCarSubClick(FoodBean foodBean) {
        dealCarSub(foodBean);
        EventBus.getDefault().post(new FoodBeanMessageEvent(foodBean, 2));
    }

    @Override
    public void onAddClick(AddWidget addWidget, View view, FoodBean foodBean) {
        // Only opens the size/colour dialog. The cart changes later, in choose, which relies on
        // the widget stored here.
        this.addWidget = addWidget;
        ChooseSizeDialog dialog = new ChooseSizeDialog(this, foodBean, this);
        dialog.show();
    }

    @Override
    public void onSubClick(AddWidget addWidget, FoodBean foodBean) {
        this.addWidget = addWidget;
        dealSub(foodBean);
    }


    @Override
    public void choose(FoodBean bean, boolean flag) {
        // The flag argument is not used; every pick counts as one added item.
        dealAdd(bean);
        EventBus.getDefault().post(new FoodBeanMessageEvent(bean, 1));
    }

    private void dealAdd(FoodBean foodBean) {
        // Bumps the row widget first, then updates the cart and recalculates the totals.
        addWidget.updateAddGood();
        BigDecimal bigDecimal = new BigDecimal(0);
        int count = 0;
        List<FoodBean> list = carAdapter.getData();
        boolean isHave = false;
        for (int i = 0; i < list.size(); i++) {
            // A cart line is one product in one size/colour, so both must match before a quantity
            // is incremented.
            if (list.get(i).getId().equals(foodBean.getId())
                    && list.get(i).getSizeColor().value.equals(foodBean.getSizeColor().value)
            ) {
                list.get(i).setSelectCount(list.get(i).getSelectCount() + 1);
                carAdapter.notifyItemChanged(i);
                isHave = true;
            }
        }
        // A new line is cloned with count 1, so later changes to the cart line leave the search
        // row's bean untouched. No line is added when the incoming bean's count is 0.
        if (!isHave && foodBean.getSelectCount() > 0) {
            FoodBean bean = (FoodBean) foodBean.clone();
            bean.setSelectCount(1);
            carAdapter.addData(bean);
        }
        // Totals are recalculated over the whole cart. For example, 12.50×2 plus 3.00×1 gives an
        // amount of 28.00 and a badge of 3.
        for (int i = 0; i < list.size(); i++) {
            bigDecimal = bigDecimal.add(list.get(i).getPrice().multiply(BigDecimal.valueOf(list.get(i).getSelectCount())));
            count += list.get(i).getSelectCount();
        }
        shopCarView.showBadge(count);
        shopCarView.updateAmount(bigDecimal);
        textAccount.setText("共" + list.size() + "种商品，总数量为:" + count);

    }

    private void dealSub(FoodBean foodBean) {
        BigDecimal bigDecimal = new BigDecimal(0);
        int totalCount = 0;
        List<FoodBean> list = carAdapter.getData();
        // count ends as matches minus one. With one matching line it is 0 and index points at that
        // line; with two lines of the same product it is 1, and a toast sends the user to the cart
        // instead.
        int count = -1;
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(foodBean.getId())) {
                count += 1;
                index = i;
            }
        }
        if (count > 0) {
            ToastUtils.toastShow(this, "多规则商品请在购物车中删除!");
        } else {
            addWidget.updateSubGood();
            // The event carries the cart bean as it was before this decrement.
            EventBus.getDefault().post(new FoodBeanMessageEvent(list.get(index), 2));
            // A line above 1 is decremented in place; a line at 1 is removed from the cart.
            if (list.get(index).getSelectCount() > 1) {
                list.get(index).setSelectCount(list.get(index).getSelectCount() - 1);
                carAdapter.notifyItemChanged(index);
            } else {
                carAdapter.remove(index);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            bigDecimal = bigDecimal.add(list.get(i).getPrice().multiply(BigDecimal.valueOf(list.get(i).getSelectCount())));
            totalCount += list.get(i).getSelectCount();
        }
        shopCarView.showBadge(totalCount);
        shopCarView.updateAmount(bigDecimal);
        textAccount.setText("共" + list.size() + "种商品，总数量为:" + totalCount);
    }

    private void dealCarAdd(FoodBean foodBean) {
        BigDecimal bigDecimal = new BigDecimal(0);

        // Search rows are matched by id alone, since one row stands for every size/colour of a
        // product.
        List<FoodBean> list = adapter.getDataList();
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getId().equals(foodBean.getId())) {
                list.get(j).setSelectCount(list.get(j).getSelectCount() + 1);
                adapter.notifyItemChanged(j);
            }
        }
        int count = 0;
        // Totals here come from the carList field rather than from carAdapter's data.
        for (int i = 0; i < carList.size(); i++) {
            bigDecimal = bigDecimal.add(carList.get(i).getPrice().multiply(BigDecimal.valueOf(carList.get(i).getSelectCount())));
            count += carList.get(i).getSelectCount();
        }
        shopCarView.showBadge(count);
        shopCarView.updateAmount(bigDecimal);
        textAccount.setText("共" + carList.size() + "种商品，总数量为:" + count);

    }

    /**
     * Only the line matching both id and size/colour is removed, and only when its count is
     * already 0; the line moving into its place is still summed. Totals are read from carAdapter's
     * data.
     */
    private void dealCarSub(FoodBean foodBean) {
        BigDecimal bigDecimal = new BigDecimal(0);

        // Mirrors dealCarAdd: every search row with the same id loses one from its count.
        List<FoodBean> list = adapter.getDataList();
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getId().equals(foodBean.getId())) {
                list.get(j).setSelectCount(list.get(j).getSelectCount() - 1);
                adapter.notifyItemChanged(j);
            }
        }

        List<FoodBean> carList = carAdapter.getData();
        int totalCount = 0;
        for (int i = 0; i < carList.size(); i++) {
            FoodBean carBean = carList.get(i);
            if (carBean.getId().equals(foodBean.getId())
                    && carBean.getSizeColor().value.equals(foodBean.getSizeColor().value)) {
                if (carBean.getSelectCount() == 0)
                    carAdapter.remove(i--);
                else
                    carAdapter.notifyItemChanged(i);
            }
            bigDecimal = bigDecimal.add(carBean.getPrice().multiply(BigDecimal.valueOf(carBean.getSelectCount())));
            totalCount += carBean.getSelectCount();
        }
        shopCarView.showBadge(totalCount);
        shopCarView.updateAmount(bigDecimal);
        textAccount.setText("共" + carList.size() + "种商品，总数量为:" + totalCount);

    }


    /**
     * Converts the server goods into display beans. The discount and sales figures are stored as
     * strings.
     */
    private List<FoodBean> initData(List<GoodsInfo> list) {
        List<FoodBean> foodBeans = new ArrayList<FoodBean>();

        for (int i = 0; i < list.size(); i++) {
            GoodsInfo goodsInfo = list.get(i);
            FoodBean foodBean = new FoodBean();
            foodBean.setName(goodsInfo.name);
            foodBean.setCut(String.valueOf(goodsInfo.discount));
            foodBean.setIcon(goodsInfo.imgUrlIndex);
            foodBean.setId(goodsInfo.id);
            foodBean.setPrice(goodsInfo.presentPrice);
            foodBean.setSale(String.valueOf(goodsInfo.sellCount));

            // A row's count is the sum over all cart lines of that product. For example, red ×2
            // plus blue ×1 shows 3.
            for (int j = 0; j < carAdapter.getData().size(); j++) {
                if (goodsInfo.id.equals(carAdapter.getData().get(j).getId())) {
                    foodBean.setSelectCount(foodBean.getSelectCount() + carAdapter.getData().get(j).getSelectCount());
                }
            }
            foodBeans.add(foodBean);
        }
        return foodBeans;
    }


    /**
     * Each cart line becomes one PayGoods with its count, product id and size/colour value. The
     * total is summed in the same loop for the QR dialog.
     */
    public void goAccount(View view) {
        orderAmount = new BigDecimal(0);
        // With an empty cart, no request is made and orderAmount stays 0.
        if (carAdapter.getData().size() > 0) {
            ArrayList<PayGoods> goodsList = new ArrayList<PayGoods>();
            for (int i = 0; i < carAdapter.getData().size(); i++) {
                PayGoods goods = new PayGoods();
                goods.count = carAdapter.getData().get(i).getSelectCount();
                goods.goodsId = carAdapter.getData().get(i).getId();
                goods.colorSizeId = carAdapter.getData().get(i).getSizeColor().value;
                orderAmount = orderAmount.add(carAdapter.getData().get(i).getPrice().multiply(BigDecimal.valueOf(carAdapter.getData().get(i).getSelectCount())));
                goodsList.add(goods);
            }
            Net.addOrder(config.getKeySsessionId(), config.getKeyStoreId(), goodsList, new Callback<BaseResponse<String>>() {
                @Override
                public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    if (response.body() != null && response.body().code == 200) {
                        final QrCodeDialog dialog = new QrCodeDialog(SearchGoodActivity.this);
                        dialog.show();
                        // The dialog shows the server's data string together with the amount
                        // computed before the request.
                        dialog.setMessage(response.body().data,String.valueOf(orderAmount));
                        dialog.setOnClick(new DialogListener() {
                            @Override
                            public void sure() {
                                dialog.dismiss();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    } else {
                        ToastUtils.toastShow(SearchGoodActivity.this,"下单失败！");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                    ToastUtils.toastShow(SearchGoodActivity.this,"请求失败！");
                }
            });
        }
    }


    @Override
    public void hideSoftKeyBoard() {

        View localView = getCurrentFocus();
        // The input service is fetched once, on the first call, and reused afterwards.
        if (this.imm == null) {
            this.imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        }
        // With no focused view, nothing is hidden.
        if ((localView != null) && (this.imm != null))
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @Override
    protected int setLayoutId() {
        // Layout passed to BaseActivity; it must contain every id bound here and used by
        // initShopCar.
        return R.layout.activity_searchgood;
    }
}
