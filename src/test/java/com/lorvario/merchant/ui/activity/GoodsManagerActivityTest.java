/*
 * Tests the goods manager list and the edit screen it opens, covering listing, search, filters,
 * paging, state buttons, delete, preview and edit. Goods are created through goods(), which adds
 * them on the shelf; a test may change stored state directly under the backend lock before open()
 * waits for the first rows. Row counts come from count(), which leaves out the refresh header and
 * load-more footer. backend.statuses forces HTTP 500 on single paths to check that a screen
 * recovers once statuses are cleared.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import standin.SaleState;

public class GoodsManagerActivityTest extends GoodsTestCase {

    private GoodsManagerActivity open(MainActivity main) {
        click(main, R.id.text_goods_manager);
        GoodsManagerActivity manager = next(GoodsManagerActivity.class);
        // Waits for at least one row, so every test starts from a loaded list.
        StandIn.await(() -> count(list(manager)) > 0);
        return manager;
    }

    @Test
    public void listSearchesFiltersRefreshesAndPages() {
        MainActivity main = merchant("13510000001", "衣佳人");
        for (int i = 1; i <= 9; i++) {
            goods("女T恤" + i, "69000" + i, 50 + i, "T1-0", "白:S,M");
        }
        goods("纯棉衬衫", "6911", 120, "T2-0", "蓝:L", "纯棉");
        goods("男夹克", "6912", 300, "T2-1", "黑:XL");
        String off = goods("旧款夹克", "6913", 200, "T2-1", "灰:L");
        // goods() only adds goods on the shelf, so this item is taken off shelf straight in the
        // backend's state, under its lock.
        synchronized (backend) {
            sale().goods.get(off).state = SaleState.OFF;
        }
        GoodsManagerActivity manager = open(main);
        // Twelve goods fill a first page of 10, and the off-shelf item is among them, so the full
        // list includes off-shelf goods.
        await(manager, 10);
        assertNotNull(find(list(manager), "旧款夹克"));
        // Scrolling to the end loads the remaining two, and a further scroll leaves the first item
        // still shown.
        list(manager).scrollToPosition(10);
        await(manager, 12);
        list(manager).scrollToPosition(12);
        idle();
        assertNotNull(find(list(manager), "女T恤1"));

        // Only 纯棉衬衫 matches, by its name and its label alike, so the search yields one row.
        type(manager, R.id.edit_search, "纯棉");
        click(manager, R.id.text_search);
        await(manager, 1);
        assertNotNull(find(list(manager), "纯棉衬衫"));
        // Closing the search returns to the unfiltered first page of 10, and paging works again.
        click(manager, R.id.iv_close);
        await(manager, 10);
        list(manager).scrollToPosition(10);
        await(manager, 12);

        // The off-time tab narrows the list to the single off-shelf item; dismissing the type
        // popup without a pick brings back all 10.
        tap((View) shown(manager, "下架时间").getParent());
        await(manager, 1);
        assertNotNull(find(list(manager), "旧款夹克"));
        click(manager, R.id.tab_types_choose);
        shadowOf(app).getLatestPopupWindow().dismiss();
        await(manager, 10);
        tap((View) shown(manager, "下架时间").getParent());
        await(manager, 1);
        click(manager, R.id.tab_types_choose);
        // Type entry 2 leaves the three goods with T2 types, labelled 男装; entry 1 of the second
        // list narrows to the two T2-1 goods and drops the T2-0 shirt.
        popup(R.id.listView, 2);
        await(manager, 3);
        assertEquals("男装", text(manager, R.id.types_choose));
        click(manager, R.id.tab_types_choose);
        popup(R.id.listView2, 1);
        await(manager, 2);
        assertNull(find(list(manager), "纯棉衬衫"));

        // A pull refresh keeps the chosen filter; entry 0 of the first list brings back the first
        // page of all goods.
        list(manager).refresh();
        await(manager, 2);
        click(manager, R.id.tab_types_choose);
        popup(R.id.listView, 0);
        await(manager, 10);
    }

    @Test
    public void stateButtonsPutOffAndOnTheShelfAndMarkSoldOut() {
        MainActivity main = merchant("13510000002", "衣佳人");
        String id = goods("牛仔外套", "6921", 260, "T1-0", "蓝:M");
        GoodsManagerActivity manager = open(main);
        View row = row(list(manager), "牛仔外套");
        // Buttons and the states they must store are paired by index: off shelf, sold out, back
        // on.
        int[] buttons = {R.id.state_shelves, R.id.state_sold_out, R.id.state_add};
        String[] states = {SaleState.OFF, SaleState.SOLD_OUT, SaleState.ON};
        for (int i = 0; i < 3; i++) {
            tap(row.findViewById(buttons[i]));
            int button = buttons[i];
            // The tapped button counts as active once its text takes the color_478ce2 colour; the
            // row is looked up afresh each time because the list rebinds after each change.
            StandIn.await(() -> ((TextView) row(list(manager), "牛仔外套").findViewById(button)).getCurrentTextColor()
                    == manager.getResources().getColor(R.color.color_478ce2));
            assertEquals(states[i], stored("牛仔外套").state);
            row = row(list(manager), "牛仔外套");
        }
        // The item keeps its id through all three state changes.
        assertEquals(id, stored("牛仔外套").goodsId);
    }

    @Test
    public void deleteRemovesTheItem() {
        MainActivity main = merchant("13510000003", "衣佳人");
        goods("遮阳伞", "6933", 60, "T4-0", "蓝:M");
        goods("帆布包", "6931", 80, "T4-1", "米:S");
        goods("草帽", "6932", 40, "T4-0", "黄:M");
        GoodsManagerActivity manager = open(main);
        await(manager, 3);
        // Deleting the bag removes it from the backend and from the list, leaving the other two.
        tap(row(list(manager), "帆布包").findViewById(R.id.btnDelete));
        await(manager, 2);
        assertNull(stored("帆布包"));
        assertNotNull(stored("草帽"));
        assertNull(find(list(manager), "帆布包"));
        // This delete is clicked without idling; the refresh that follows must still end with one
        // row, the sunshade.
        row(list(manager), "草帽").findViewById(R.id.btnDelete).performClick();
        list(manager).refresh();
        await(manager, 1);
        idle();
        assertNotNull(find(list(manager), "遮阳伞"));
    }

    @Test
    public void previewShowsTheDetail() {
        MainActivity main = merchant("13510000004", "衣佳人");
        goods("真丝衬衫", "6941", 99, "T2-0", "白:M");
        GoodsManagerActivity manager = open(main);
        // The first preview fails on the goods info request and only needs its loading dialog to
        // close.
        backend.statuses.put("api/store/getGoodsInfoBygoodsId", 500);
        tap(row(list(manager), "真丝衬衫").findViewById(R.id.preview));
        next(GoodsInfoActivity.class);
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        backend.statuses.clear();
        tap(row(list(manager), "真丝衬衫").findViewById(R.id.preview));
        GoodsInfoActivity info = next(GoodsInfoActivity.class);
        StandIn.await(() -> "真丝衬衫".equals(text(info, R.id.name)));
        // Prices come from goods(): present 99 and a tag of twice that, 198, with no visits and no
        // return text set.
        assertEquals("99.0", text(info, R.id.discout_price));
        assertEquals("198.0", text(info, R.id.price));
        assertEquals("0人到店购买", text(info, R.id.count_number));
        assertEquals("暂无设置", text(info, R.id.return_goods_des));
    }

    @Test
    public void editKeepsAnUnevenSoldPriceAndTheLabelsLeftAndSurvivesHttpErrors() {
        MainActivity main = merchant("13510000006", "衣佳人");
        goods("格子衬衫", "6952", 39, "T1-0", "白:M", "纯棉", "通勤", "休闲");
        synchronized (backend) {
            // Sets a tag price of 118 in place of the 78 that goods() sets (twice 39), under the
            // backend lock.
            stored("格子衬衫").originalPrice = new BigDecimal("118");
        }
        GoodsManagerActivity manager = open(main);
        // The edit screen must still load the goods when the goods type request fails.
        backend.statuses.put("api/goods/findGoodsType", 500);
        tap(row(list(manager), "格子衬衫").findViewById(R.id.layout_item));
        UpdateGoodsActivity edit = next(UpdateGoodsActivity.class);
        StandIn.await(() -> "格子衬衫".equals(text(edit, R.id.name)));
        View chips = view(edit, R.id.flowlayout);
        // Removing two of the three labels leaves only 通勤.
        tap(row(chips, "纯棉").findViewById(R.id.img_tag_del));
        tap(row(chips, "休闲").findViewById(R.id.img_tag_del));
        // Cost is cleared and typed again after the tag price; the sold price field is not
        // touched, so 39 must survive.
        type(edit, R.id.cost_price, "");
        type(edit, R.id.tag_price, "118");
        type(edit, R.id.cost_price, "19.5");
        pickPhotos(edit, 1, "more");
        // Upload and update each fail once in turn, and the dialog must close after each failure
        // before the next save.
        for (String path : new String[]{"api/image/uploadOne", "api/goods/updateGoods"}) {
            backend.statuses.put(path, 500);
            click(edit, R.id.save_goods);
            StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            backend.statuses.clear();
        }
        click(edit, R.id.save_goods);
        StandIn.await(edit::isFinishing);
        SaleState.Goods g = stored("格子衬衫");
        // The sold price 39 is stored unchanged next to the new tag 118 and cost 19.5.
        assertEquals(39f, g.presentPrice.floatValue(), 0.001);
        assertEquals(1, g.goodsLabelVOList.size());
        assertEquals("通勤", g.goodsLabelVOList.get(0).labelName);
    }

    @Test
    public void editKeepsTheStateAndEachColoursSizes() {
        MainActivity main = merchant("13510000005", "衣佳人");
        goods("条纹T恤", "6951", 59, "T1-0", "红:S|蓝:M", "纯棉");
        String red;
        synchronized (backend) {
            SaleState.Goods g = stored("条纹T恤");
            // The item is taken off shelf and the red spec id is remembered under the lock, so the
            // test can check that the edit keeps both.
            g.state = SaleState.OFF;
            red = g.specs.get(0).id;
        }
        GoodsManagerActivity manager = open(main);
        tap(row(list(manager), "条纹T恤").findViewById(R.id.layout_item));
        UpdateGoodsActivity edit = next(UpdateGoodsActivity.class);
        StandIn.await(() -> "条纹T恤".equals(text(edit, R.id.name)));
        // Type and spec labels are rebuilt from T1-0 and the two colours, each colour with its
        // sizes in brackets.
        assertEquals("女装　-　T恤", text(edit, R.id.text_types));
        assertEquals("红(S),蓝(M)", text(edit, R.id.text_color_specification));
        assertNotNull(shown(edit, "纯棉"));
        label(edit, "通勤", null);
        String photo = stored("条纹T恤").imgUrl;
        // Deleting the only photo makes save refuse with the 1-5 photos toast until a new photo is
        // picked into slot 0.
        tap(all(view(edit, R.id.recyclerView), R.id.img_del).get(0));
        click(edit, R.id.save_goods);
        assertEquals("请上传1-5张图片", toast());
        pickPhotos(edit, 0, "new");
        type(edit, R.id.name, "条纹短袖T恤");
        type(edit, R.id.sold_price, "49");

        click(edit, R.id.layout_color_specification);
        ColorSpecificationActivity spec = next(ColorSpecificationActivity.class);
        View recycler = view(spec, R.id.recyclerView);
        StandIn.await(() -> find(recycler, "蓝") != null);
        // Tapping L in the blue row adds that size, giving three colour-size pairs.
        tap(find(row(recycler, "蓝"), "L"));
        click(spec, R.id.save);
        assertEquals("红(S),蓝(M,L)", text(edit, R.id.text_color_specification));

        click(edit, R.id.save_goods);
        StandIn.await(edit::isFinishing);
        SaleState.Goods g = stored("条纹短袖T恤");
        // The edit must keep the off state, store the new price, replace both image urls with the
        // new photo, keep red's spec id first and append the new label after 纯棉.
        assertEquals(SaleState.OFF, g.state);
        assertEquals(49f, g.presentPrice.floatValue(), 0.001);
        assertTrue(!photo.equals(g.imgUrl) && g.imgUrl.equals(g.indexImgUrl));
        assertEquals(3, g.specs.size());
        assertEquals(red, g.specs.get(0).id);
        assertEquals("纯棉 通勤", g.goodsLabelVOList.get(0).labelName + " " + g.goodsLabelVOList.get(1).labelName);
        // The manager list shows the renamed item afterwards.
        StandIn.await(() -> find(list(manager), "条纹短袖T恤") != null);
    }
}
