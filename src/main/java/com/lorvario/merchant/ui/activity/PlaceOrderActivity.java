/*
 * Runs the order-taking screen: a two-tab pager with a goods list and a scan page, plus a cart in
 * a bottom sheet, all kept in step whenever a quantity changes. Plus and minus taps on goods,
 * size-dialog picks, cart row taps and EventBus messages each go to a deal method. That method
 * changes the selected counts in the goods list and the cart, redraws the touched rows in the cart
 * and scan adapters at the same index, then rebuilds the badge, per-type badges, total amount and
 * summary text from the whole cart. The cart list held by carAdapter is the shared state: it is
 * given to the scan page and the search screen, and goAccount turns it into the order request. The
 * scan fragment is made by the pager adapter, so cart changes assume that page has been created.
 */
package com.lorvario.merchant.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.CarAdapter;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.dialog.ChooseSizeDialog;
import com.lorvario.merchant.dialog.QrCodeDialog;
import com.lorvario.merchant.entity.FoodBean;
import com.lorvario.merchant.entity.request.PayGoods;
import com.lorvario.merchant.event.FoodBeanMessageEvent;
import com.lorvario.merchant.listener.ChooseColorListener;
import com.lorvario.merchant.listener.DialogListener;
import com.lorvario.merchant.listener.OnAddClick;
import com.lorvario.merchant.listener.SearchListener;
import com.lorvario.merchant.ui.fragment.CodeSallFragment;
import com.lorvario.merchant.ui.fragment.GoodsListFragment;
import com.lorvario.merchant.ui.view.AddWidget;
import com.lorvario.merchant.ui.view.ShopCarView;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;
import com.lorvario.merchant.utils.ViewUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for goods rows, cart rows, the size dialog and the goods list's search
 * trigger, which is how those views report back into the deal methods below.
 */
public class PlaceOrderActivity extends BaseActivity implements OnAddClick, SearchListener,ChooseColorListener {

    /**
     * 0 while the goods tab is showing and 1 while the scan tab is; only the page-change listener
     * sets it.
     */
    private int curFragment=0;
    private ShopCarView shopCarView;
    /**
     * Controls the cart bottom sheet; dismiss collapses it.
     */
    public BottomSheetBehavior behavior;
    /**
     * Its data list is the cart: one entry per product and size/color pair, each with its own
     * selected count.
     */
    public CarAdapter carAdapter;
    /**
     * Created in initViewpager and returned by the pager for page 0; every cart update reads its
     * food and type adapters.
     */
    private GoodsListFragment goodsListFragment;
    /**
     * Set only when the pager builds page 1; every method that dereferences it needs that page to
     * exist first.
     */
    private CodeSallFragment codeSallFragment;
    /**
     * Widget from the latest plus or minus tap in the goods list; dealAdd and dealSub call into
     * it, so one of those taps must come first.
     */
    private AddWidget addWidget;
    /**
     * Shows the number of cart entries and the total quantity.
     */
    private TextView textAccount;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_placeorder;
    }

    public View scroll_container;
    public CoordinatorLayout rootview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }


    /**
     * Looks up the root layout, then sets up the pager, the cart sheet, event delivery and back
     * handling.
     */
    private void initViews() {
        rootview = findViewById(R.id.rootview);
        initViewpager();
        initShopCar();
        setEventBus();
        setBack();
    }



    /**
     * 购物车弹窗及购物车列表配置
     */
    private void initShopCar() {
        // The cart panel is a bottom sheet; shopCarView receives its behavior together with the
        // view named blackview.
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        shopCarView = findViewById(R.id.car_mainfl);
        View blackview = findViewById(R.id.blackview);
        shopCarView.setBehavior(behavior, blackview);
        RecyclerView recyclerView = findViewById(R.id.car_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Change animations are turned off so the frequent notifyItemChanged calls on count
        // changes redraw a row in place instead of cross-fading it; the cast holds for
        // RecyclerView's default animator.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // The cart starts empty.
        List<FoodBean> smallList = new ArrayList<>();
        carAdapter = new CarAdapter(smallList, this);
        carAdapter.bindToRecyclerView(recyclerView);
        shopCarView.setAdapter(carAdapter);
        textAccount = findViewById(R.id.text_account);
    }


    /**
     * indicatorviewpager配置
     */
    private void initViewpager() {
        scroll_container = findViewById(R.id.scroll_container);
        ScrollIndicatorView indicatorView = findViewById(R.id.indicator);
        // Tab underline in the accent colour, height 6, drawn at the bottom and 24dp wide.
        ColorBar colorBar = new ColorBar(this, ContextCompat.getColor(this, R.color.color_478ce2), 6, ScrollBar.Gravity.BOTTOM);
        colorBar.setWidth(ViewUtils.dip2px(this, 24));
        indicatorView.setScrollBar(colorBar);
        indicatorView.setSplitAuto(false);
        // The selected tab's text uses the accent colour at size 15, the others grey at size 13.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(ContextCompat.getColor(this, R.color.color_478ce2), ContextCompat.getColor(this, R.color.color_333333))
                .setSize(15, 13));
        ViewPager viewPager = findViewById(R.id.viewpager);

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // Created once here; the pager returns this same instance for page 0, and its search
        // trigger calls search() on this activity.
        goodsListFragment = new GoodsListFragment();
        goodsListFragment.setSearchListener(this);
        indicatorViewPager.setAdapter(new ViewpagerAdapter(getSupportFragmentManager()));
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
                if (currentItemPosition == 0) {
                    curFragment = 0;

                } else {
                    curFragment = 1;
                    // The first time the scan page is shown with an empty list, it gets the
                    // goods-list data, so entries made there can match products already loaded.
                    // Later visits keep the list it has. A goods list that never loaded has none.
                    if ((codeSallFragment.allList == null || codeSallFragment.allList.size() == 0)
                            && goodsListFragment.getFoodAdapter() != null) {
                        codeSallFragment.setAllList(goodsListFragment.getFoodAdapter().getData());
                    }

                }

            }
        });
    }

    public void toShopDetail(View view) {

    }

    @Override
    public void search() {
        Bundle bundle = new Bundle();
        // Gives the search screen the cart list under the key data; the cast needs the list to be
        // serializable, as the ArrayList the cart is built with is.
        bundle.putSerializable("data", (Serializable) carAdapter.getData());
        IntentUtil.qStartActivity(this, SearchGoodActivity.class, bundle);
    }


    /**
     * 点击将商品加入购物车
     *
     * @param foodBean
     */
    @Override
    public void onCarAddClick(View view, FoodBean foodBean) {
        dealCarAdd(foodBean);
    }

    /**
     * 购物车中商品数量减少
     *
     * @param foodBean
     */
    @Override
    public void onCarSubClick(FoodBean foodBean) {
        dealCarSub(foodBean);
    }


    /**
     * 商品联动事件中，点击加号 加入购物车
     *
     * @param foodBean
     */
    @Override
    public void onAddClick(AddWidget addWidget, View view, FoodBean foodBean) {
        // Stored so that dealAdd can call updateAddGood on it once a size is picked.
        this.addWidget = addWidget;
        // The dialog reports the pick through choose, which sends non-scan picks to dealAdd.
        ChooseSizeDialog sizeDialog = new ChooseSizeDialog(this, foodBean, this);
        sizeDialog.show();
    }

    /**
     * 点击减号删除商品
     *
     * @param foodBean
     */
    @Override
    public void onSubClick(AddWidget addWidget, FoodBean foodBean) {
        // No size dialog for removals: dealSub works straight from the product id.
        this.addWidget = addWidget;
        dealSub(foodBean);
    }

    /**
     * 点击扫描按钮选择尺寸
     *
     * @param foodBean
     */
    @Override
    public void onAddCode(View view, FoodBean foodBean) {
        // addWidget is left unchanged here; the scan branch of choose goes to dealCode, which does
        // not use it.
        ChooseSizeDialog chooseSizeDialog = new ChooseSizeDialog(this, foodBean, this, true);
        chooseSizeDialog.show();
    }

    /**
     * 选择商品尺寸后回调
     *
     * @param foodBean
     * @param isSacn
     */
    @Override
    public void choose(FoodBean foodBean, boolean isSacn) {
        // Scan picks raise the goods-list counts in dealCode's own loop, while dealAdd leaves
        // those rows alone and calls addWidget.updateAddGood instead.
        if (isSacn) {
            dealCode(foodBean);
        } else {
            dealAdd(foodBean);
        }
    }


    /**
     * 购物车中商品数量增加时更新商品界面
     * 及 界面上底部数量和总金额
     *
     * @param foodBean 操作的商品类型
     */
    private void dealCarAdd(FoodBean foodBean) {

        HashMap<String, Long> hashMap = new HashMap<>();
        BigDecimal amout = new BigDecimal(0);

        // Every goods-list row with this id gains one, whatever size/color was changed in the
        // cart.
        List<FoodBean> foodAdds = goodsListFragment.getFoodAdapter().getData();
        for (int i = 0; i < foodAdds.size(); i++) {
            FoodBean foodAdd = foodAdds.get(i);
            if (foodAdd.getId().equals(foodBean.getId())) {
                foodAdd.setSelectCount(foodAdd.getSelectCount() + 1);
                goodsListFragment.getFoodAdapter().notifyItemChanged(i);
            }
        }
        // The cart entry's own count is not changed here; only the first entry matching both id
        // and size/color value is redrawn, in the cart and at the same index in the scan list.
        List<FoodBean> carList = carAdapter.getData();
        for (int i = 0; i < carList.size(); i++) {
            FoodBean foodBean2 = carList.get(i);
            if (foodBean2.getId().equals(foodBean.getId()) && foodBean2.getSizeColor().value.equals(foodBean.getSizeColor().value)) {
                carAdapter.notifyItemChanged(i);
                codeSallFragment.foodAdapter.notifyItemChanged(i);
                break;
            }
        }
        // Totals are rebuilt from the whole cart, not adjusted: entries of type A at price 10 with
        // count 2 and type B at 5.5 with count 1 give the map {A=2, B=1}, amount 25.5 and count 3,
        // and the text reports 2 kinds.
        int count = 0;

        for (int i = 0; i < carList.size(); i++) {
            FoodBean foodBean2 = carList.get(i);
            if (hashMap.containsKey(foodBean2.getType())) {
                hashMap.put(foodBean2.getType(), hashMap.get(foodBean2.getType()) + foodBean2.getSelectCount());
            } else {
                hashMap.put(foodBean2.getType(), foodBean2.getSelectCount());
            }
            amout = amout.add(foodBean2.getPrice().multiply(BigDecimal.valueOf(foodBean2.getSelectCount())));
            count += foodBean2.getSelectCount();
        }


        // The badge gets the summed quantity, the type list gets per-type sums, and the text
        // counts cart entries, so one product in two sizes counts as two kinds.
        shopCarView.showBadge(count);
        goodsListFragment.getTypeAdapter().updateBadge(hashMap);
        shopCarView.updateAmount(amout);
        textAccount.setText("共" + carList.size() + "种商品，总数量为:" + count);

    }

    /**
     * 购物车中商品数量变化时同步商品详情界面
     * 同步界面下方 共 * 商品 合计多少金额
     *
     * @param foodBean 操作的商品类型
     */
    private void dealCarSub(FoodBean foodBean) {

        HashMap<String, Long> hashMap = new HashMap<>();
        BigDecimal amout = new BigDecimal(0);

        // Every goods-list row with this id loses one, whatever the size/color.
        List<FoodBean> foodAdds = goodsListFragment.getFoodAdapter().getData();
        for (int i = 0; i < foodAdds.size(); i++) {
            FoodBean foodAdd = foodAdds.get(i);
            if (foodAdd.getId().equals(foodBean.getId())) {
                foodAdd.setSelectCount(foodAdd.getSelectCount() - 1);
                goodsListFragment.getFoodAdapter().notifyItemChanged(i);
            }
        }
        List<FoodBean> carList = carAdapter.getData();
        for (int i = 0; i < carList.size(); i++) {
            FoodBean foodBean2 = carList.get(i);
            // An entry whose count is already zero when this runs is removed from the cart and, at
            // the same index, from the scan list; otherwise it is only redrawn. This method never
            // lowers the cart count itself.
            if (foodBean2.getId().equals(foodBean.getId()) && foodBean2.getSizeColor().value.equals(foodBean.getSizeColor().value)) {
                if (foodBean2.getSelectCount() == 0) {
                    carAdapter.remove(i);
                    codeSallFragment.foodAdapter.remove(i);
                } else {
                    carAdapter.notifyItemChanged(i);
                    codeSallFragment.foodAdapter.notifyItemChanged(i);
                }
                break;
            }
        }

        // Rebuilt after any removal, so a removed entry adds nothing to the totals.
        int count = 0;

        for (int i = 0; i < carList.size(); i++) {
            FoodBean foodBean2 = carList.get(i);
            if (hashMap.containsKey(foodBean2.getType())) {
                hashMap.put(foodBean2.getType(), hashMap.get(foodBean2.getType()) + foodBean2.getSelectCount());
            } else {
                hashMap.put(foodBean2.getType(), foodBean2.getSelectCount());
            }
            amout = amout.add(foodBean2.getPrice().multiply(BigDecimal.valueOf(foodBean2.getSelectCount())));
            count += foodBean2.getSelectCount();
        }
        shopCarView.showBadge(count);
        goodsListFragment.getTypeAdapter().updateBadge(hashMap);
        shopCarView.updateAmount(amout);
        textAccount.setText("共" + carList.size() + "种商品，总数量为:" + count);
    }


    /**
     * 商品详情界面中选择尺寸后，商品加1
     * 同步购物车
     * 及 界面上底部数量和总金额
     *
     * @param foodBean 操作的商品类型
     */
    private void dealAdd(FoodBean foodBean) {

        // The widget is updated before the cart lookup; this method's own code does not change
        // goods-list counts.
        addWidget.updateAddGood();
        HashMap<String, Long> hashMap = new HashMap<>();
        BigDecimal amout = new BigDecimal(0);
        List<FoodBean> foodAdds = carAdapter.getData();
        boolean contain = false;
        // Every cart entry matching both id and size/color value gains one; the loop does not stop
        // at the first match.
        for (int i = 0; i < foodAdds.size(); i++) {
            FoodBean foodBean2 = foodAdds.get(i);
            if (foodBean2.getId().equals(foodBean.getId()) && foodBean2.getSizeColor().value.equals(foodBean.getSizeColor().value)) {
                foodBean2.setSelectCount(foodBean2.getSelectCount() + 1);
                carAdapter.notifyItemChanged(i);
                codeSallFragment.foodAdapter.notifyItemChanged(i);
                contain = true;
            }
        }
        // With no match, a clone of the chosen bean with its count set to 1 becomes a new entry in
        // both the cart and the scan list; nothing is added when the bean's own count is zero or
        // less.
        if (!contain && foodBean.getSelectCount()>0) {
            FoodBean foodBean3 = (FoodBean) foodBean.clone();
            foodBean3.setSelectCount(1);
            carAdapter.addData(foodBean3);
            codeSallFragment.foodAdapter.addData(foodBean3);
        }


        // Here foodAdds is the cart list, so totals come from the cart as in the other deal
        // methods.
        int count = 0;
        for (int i = 0; i < foodAdds.size(); i++) {
            FoodBean foodBean2 = foodAdds.get(i);
            if (hashMap.containsKey(foodBean2.getType())) {
                hashMap.put(foodBean2.getType(), hashMap.get(foodBean2.getType()) + foodBean2.getSelectCount());
            } else {
                hashMap.put(foodBean2.getType(), foodBean2.getSelectCount());
            }
            amout = amout.add(foodBean2.getPrice().multiply(BigDecimal.valueOf(foodBean2.getSelectCount())));
            count += foodBean2.getSelectCount();
        }
        shopCarView.showBadge(count);
        goodsListFragment.getTypeAdapter().updateBadge(hashMap);
        shopCarView.updateAmount(amout);
        textAccount.setText("共" + foodAdds.size() + "种商品，总数量为:" + count);
    }

    /**
     * 商品详情界面中点击-  商品减1
     * 同步购物车
     * 及 界面上底部数量和总金额
     *
     * @param foodBean 操作的商品类型
     */
    private void dealSub(FoodBean foodBean) {
        HashMap<String, Long> hashMap = new HashMap<>();
        BigDecimal amout = new BigDecimal(0);

        List<FoodBean> foodAdds = carAdapter.getData();

        // side ends as the number of cart entries with this id minus one, and nu keeps the index
        // of the last one: one size in the cart gives side 0, two sizes give side 1.
        int side = -1;
        int nu = -1;

        for (int i = 0; i < foodAdds.size(); i++) {
            FoodBean foodBean2 = foodAdds.get(i);
            if (foodBean2.getId().equals(foodBean.getId())) {
                side++;
                nu = i;

            }
        }
        // With the product in more than one size/color the minus button cannot tell which entry to
        // lower, so a toast points the user to the cart and nothing changes.
        if (side > 0) {
            ToastUtils.toastShow(this, "多规则商品请在购物车中删除!");
        } else {

            // Otherwise the widget is updated first, then the single entry drops by one, or is
            // removed from the cart and the scan list when its count is 1 or less; a count of 3
            // becomes 2, a count of 1 disappears.
            addWidget.updateSubGood();

            if (foodAdds.get(nu).getSelectCount() > 1) {

                foodAdds.get(nu).setSelectCount(foodAdds.get(nu).getSelectCount() - 1);
                carAdapter.notifyItemChanged(nu);
                codeSallFragment.foodAdapter.notifyItemChanged(nu);

            } else {
                carAdapter.remove(nu);
                codeSallFragment.foodAdapter.remove(nu);
            }

        }


        // Recomputed over the cart after the change, as in the other deal methods.
        int count = 0;
        for (int i = 0; i < foodAdds.size(); i++) {
            FoodBean foodBean2 = foodAdds.get(i);
            if (hashMap.containsKey(foodBean2.getType())) {
                hashMap.put(foodBean2.getType(), hashMap.get(foodBean2.getType()) + foodBean2.getSelectCount());
            } else {
                hashMap.put(foodBean2.getType(), foodBean2.getSelectCount());
            }
            amout = amout.add(foodBean2.getPrice().multiply(BigDecimal.valueOf(foodBean2.getSelectCount())));
            count += foodBean2.getSelectCount();
        }
        shopCarView.showBadge(count);
        goodsListFragment.getTypeAdapter().updateBadge(hashMap);
        shopCarView.updateAmount(amout);
        textAccount.setText("共" + foodAdds.size() + "种商品，总数量为:" + count);
    }


    public void dismiss(View view) {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * 购物车点击 清空  清空购物车中所有商品 数量 尺寸等
     */
    public void clearCar(View view) {
        // The cart is cleared only after the user confirms in this dialog.
        ViewUtils.showClearCar(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearCar();
            }
        });

    }

    /**
     * Also reached from an EventBus message of type 3, with no confirmation dialog.
     */
    private void clearCar() {
        List<FoodBean> foodAdds = goodsListFragment.getFoodAdapter().getData();
        for (int i = 0; i < foodAdds.size(); i++) {
            FoodBean foodAdd = foodAdds.get(i);
            // Goods-list counts go to zero for every row, not only those in the cart.
            foodAdd.setSelectCount(0);
        }
        goodsListFragment.getFoodAdapter().notifyDataSetChanged();
        // Cleared in place instead of replaced, so anything holding this same list object sees it
        // empty.
        carAdapter.getData().clear();
        carAdapter.notifyDataSetChanged();
        codeSallFragment.foodAdapter.notifyDataSetChanged();
        shopCarView.showBadge(0);
        // An empty map resets the per-type badges.
        goodsListFragment.getTypeAdapter().updateBadge(new HashMap<String, Long>());
        shopCarView.updateAmount(new BigDecimal(0));
    }

    /**
     * 输入或扫描添加商品时  更新购物车
     * 更新商品  。。。
     *
     * @param foodBean 操作的商品类型
     */
    private void dealCode(FoodBean foodBean) {
        HashMap<String, Long> hashMap = new HashMap<>();
        BigDecimal amout = new BigDecimal(0);

        // Same steps as dealSearchAdd: goods-list rows with this id gain one, then the matching
        // cart entries gain one or a count-1 clone is appended to the cart and scan list.
        List<FoodBean> foodAdds = goodsListFragment.getFoodAdapter().getData();
        for (int i = 0; i < foodAdds.size(); i++) {
            FoodBean foodAdd = foodAdds.get(i);
            if (foodAdd.getId().equals(foodBean.getId())) {
                foodAdd.setSelectCount(foodAdd.getSelectCount() + 1);
                goodsListFragment.getFoodAdapter().notifyItemChanged(i);
            }
        }
        List<FoodBean> carList = carAdapter.getData();
        boolean contain = false;
        for (int i = 0; i < carList.size(); i++) {
            FoodBean foodBean2 = carList.get(i);
            if (foodBean2.getId().equals(foodBean.getId()) && foodBean2.getSizeColor().value.equals(foodBean.getSizeColor().value)) {
                foodBean2.setSelectCount(foodBean2.getSelectCount() + 1);
                carAdapter.notifyItemChanged(i);
                codeSallFragment.foodAdapter.notifyItemChanged(i);
                contain = true;
            }
        }
        // A new entry is added only when no cart entry matched and the chosen bean's own count is
        // above zero.
        if (!contain && foodBean.getSelectCount()>0) {
            FoodBean foodBean3 = (FoodBean) foodBean.clone();
            foodBean3.setSelectCount(1);
            carAdapter.addData(foodBean3);
            codeSallFragment.foodAdapter.addData(foodBean3);
        }

        // Totals are rebuilt from the cart exactly as in dealCarAdd.
        int count = 0;
        for (int i = 0; i < carList.size(); i++) {
            FoodBean foodBean2 = carList.get(i);
            if (hashMap.containsKey(foodBean2.getType())) {
                hashMap.put(foodBean2.getType(), hashMap.get(foodBean2.getType()) + foodBean2.getSelectCount());
            } else {
                hashMap.put(foodBean2.getType(), foodBean2.getSelectCount());
            }
            amout = amout.add(foodBean2.getPrice().multiply(BigDecimal.valueOf(foodBean2.getSelectCount())));
            count += foodBean2.getSelectCount();
        }
        shopCarView.showBadge(count);
        goodsListFragment.getTypeAdapter().updateBadge(hashMap);
        shopCarView.updateAmount(amout);
        textAccount.setText("共" + carList.size() + "种商品，总数量为:" + count);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Held in a field so the network callback can show the total computed when the order was
     * built.
     */
    private BigDecimal orderAmount;

    public void goAccount(View view) {
        // Reset on each call; with an empty cart no request is sent and the total stays zero.
        orderAmount = new BigDecimal(0);
        if (carAdapter.getData().size() > 0) {
            List<PayGoods> goodsList = new ArrayList<>();
            // Each cart entry becomes one order line with its count, product id and size/color
            // value, and the amount sums price times count: 2 at 10 plus 1 at 5.5 gives 25.5.
            for (int i = 0; i < carAdapter.getData().size(); i++) {
                PayGoods goods = new PayGoods();
                goods.count = carAdapter.getData().get(i).getSelectCount();
                goods.goodsId = carAdapter.getData().get(i).getId();
                goods.colorSizeId = carAdapter.getData().get(i).getSizeColor().value;
                orderAmount = orderAmount.add(carAdapter.getData().get(i).getPrice().multiply(BigDecimal.valueOf(carAdapter.getData().get(i).getSelectCount())));
                goodsList.add(goods);
            }

            // Sends the order lines with the session and store ids taken from config; the reply
            // wraps a string.
            Net.addOrder(config.getKeySsessionId(), config.getKeyStoreId(), goodsList, new Callback<BaseResponse<String>>() {
                @Override
                public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {


                    // Only a body with code 200 counts as success; a missing body or any other
                    // code shows the order-failed toast.
                    if (response.body() != null && response.body().code == 200) {
                        final QrCodeDialog dialog = new QrCodeDialog(PlaceOrderActivity.this);

                        dialog.show();
                        // The QR dialog gets the returned data string and the order total;
                        // confirming only dismisses it, and cancel does nothing.
                        dialog.setMessage(response.body().data, String.valueOf(orderAmount));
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
                        ToastUtils.toastShow(PlaceOrderActivity.this, "下单失败！");
                    }


                }

                @Override
                public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                    // A failed request only shows a toast; the cart is left as it was.
                    ToastUtils.toastShow(PlaceOrderActivity.this, "请求失败！");
                }
            });

        }


    }


    /**
     * EventBus delivers this on the main thread, so the adapter and view updates inside run there.
     * Type 1 adds one, 2 removes one, 3 clears the cart; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FoodBeanMessageEvent event) {
        if (event.getType() == 1) {
            dealSearchAdd(event.getMessage());
        } else if (event.getType() == 2) {
            dealSearchSub(event.getMessage());
        } else if (event.getType() == 3) {
            clearCar();
        }
    }

    /**
     * Applies a type 1 add: goods-list rows with this id gain one, every cart entry matching id
     * and size/color gains one, or, when none match and the bean's count is above zero, a count-1
     * clone is appended to the cart and the scan list.
     */
    private void dealSearchAdd(FoodBean foodBean) {
        HashMap<String, Long> hashMap = new HashMap<>();
        BigDecimal amout = new BigDecimal(0);
        List<FoodBean> foodAdds = goodsListFragment.getFoodAdapter().getData();
        for (int i = 0; i < foodAdds.size(); i++) {
            FoodBean foodAdd = foodAdds.get(i);
            if (foodAdd.getId().equals(foodBean.getId())) {
                foodAdd.setSelectCount(foodAdd.getSelectCount() + 1);
                goodsListFragment.getFoodAdapter().notifyItemChanged(i);
            }
        }
        List<FoodBean> carList = carAdapter.getData();
        boolean contain = false;
        for (int i = 0; i < carList.size(); i++) {
            FoodBean foodBean2 = carList.get(i);
            if (foodBean2.getId().equals(foodBean.getId()) && foodBean2.getSizeColor().value.equals(foodBean.getSizeColor().value)) {
                foodBean2.setSelectCount(foodBean2.getSelectCount() + 1);
                carAdapter.notifyItemChanged(i);
                codeSallFragment.foodAdapter.notifyItemChanged(i);
                contain = true;
            }
        }
        if (!contain && foodBean.getSelectCount()>0) {
            FoodBean foodBean3 = (FoodBean) foodBean.clone();
            foodBean3.setSelectCount(1);
            carAdapter.addData(foodBean3);
            codeSallFragment.foodAdapter.addData(foodBean3);
        }

        // Totals are rebuilt from the whole cart as in dealCarAdd.
        int count = 0;
        for (int i = 0; i < carList.size(); i++) {
            FoodBean foodBean2 = carList.get(i);
            if (hashMap.containsKey(foodBean2.getType())) {
                hashMap.put(foodBean2.getType(), hashMap.get(foodBean2.getType()) + foodBean2.getSelectCount());
            } else {
                hashMap.put(foodBean2.getType(), foodBean2.getSelectCount());
            }
            amout = amout.add(foodBean2.getPrice().multiply(BigDecimal.valueOf(foodBean2.getSelectCount())));
            count += foodBean2.getSelectCount();
        }
        shopCarView.showBadge(count);
        goodsListFragment.getTypeAdapter().updateBadge(hashMap);
        shopCarView.updateAmount(amout);
        textAccount.setText("共" + carList.size() + "种商品，总数量为:" + count);

    }

    /**
     * Applies a type 2 removal: goods-list rows with this id lose one, then each matching cart
     * entry is either removed or lowered by one.
     */
    private void dealSearchSub(FoodBean foodBean) {
        HashMap<String, Long> hashMap = new HashMap<>();
        BigDecimal amout = new BigDecimal(0);
        List<FoodBean> foodAdds = goodsListFragment.getFoodAdapter().getData();
        for (int i = 0; i < foodAdds.size(); i++) {
            FoodBean foodAdd = foodAdds.get(i);
            if (foodAdd.getId().equals(foodBean.getId())) {
                foodAdd.setSelectCount(foodAdd.getSelectCount() - 1);
                goodsListFragment.getFoodAdapter().notifyItemChanged(i);
            }
        }
        List<FoodBean> carList = carAdapter.getData();
        for (int i = 0; i < carList.size(); i++) {
            FoodBean foodBean2 = carList.get(i);

            if (foodBean2.getId().equals(foodBean.getId()) && foodBean2.getSizeColor().value.equals(foodBean.getSizeColor().value)) {
                // Unlike dealCarSub, this method lowers the cart count itself, so an entry is
                // removed at count 1 instead of 0; a count of 3 becomes 2.
                if (foodBean2.getSelectCount() == 1) {
                    carAdapter.remove(i);
                    codeSallFragment.foodAdapter.remove(i);
                } else {
                    foodBean2.setSelectCount(foodBean2.getSelectCount() - 1);
                    carAdapter.notifyItemChanged(i);
                    codeSallFragment.foodAdapter.notifyItemChanged(i);
                }
            }
        }
        // Recomputed after the change so removed entries drop out of the totals.
        int count = 0;
        for (int i = 0; i < carList.size(); i++) {
            FoodBean foodBean2 = carList.get(i);
            if (hashMap.containsKey(foodBean2.getType())) {
                hashMap.put(foodBean2.getType(), hashMap.get(foodBean2.getType()) + foodBean2.getSelectCount());
            } else {
                hashMap.put(foodBean2.getType(), foodBean2.getSelectCount());
            }
            amout = amout.add(foodBean2.getPrice().multiply(BigDecimal.valueOf(foodBean2.getSelectCount())));
            count += foodBean2.getSelectCount();
        }
        shopCarView.showBadge(count);
        goodsListFragment.getTypeAdapter().updateBadge(hashMap);
        shopCarView.updateAmount(amout);
        textAccount.setText("共" + carList.size() + "种商品，总数量为:" + count);
    }

    /**
     * Supplies the two tabs: titles from tabNames and fragments by position.
     */
    private class ViewpagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] tabNames = {"商品销售", "扫描销售"};
        private LayoutInflater inflater;
        /**
         * 20dp converted to pixels once and used as the left and right padding of each tab.
         */
        private int padding;

        public ViewpagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(PlaceOrderActivity.this);
            padding = ViewUtils.dip2px(PlaceOrderActivity.this, 20);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A new tab view is inflated on every call; convertView is not reused.
            TextView textView = (TextView) inflater.inflate(R.layout.item_textview, container, false);
            textView.setText(tabNames[position]);
            textView.setPadding(padding, 0, padding, 0);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Page 0 reuses the fragment built in initViewpager; any other position builds a new
            // CodeSallFragment with the cart list and this activity and stores it in
            // codeSallFragment, which the cart methods then use.
            if (position == 0) {
                return goodsListFragment;
            } else {
                codeSallFragment = new CodeSallFragment(carAdapter.getData(), PlaceOrderActivity.this);
                return codeSallFragment;
            }
        }

        @Override
        public int getCount() {
            // Fixed at two to match tabNames; a larger count would index past that array in
            // getViewForTab.
            return 2;
        }

    }

}
