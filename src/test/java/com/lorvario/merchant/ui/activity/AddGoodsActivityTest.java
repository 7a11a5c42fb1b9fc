package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.SaleState;

public class AddGoodsActivityTest extends GoodsTestCase {

    /**
     * Each test passes its own phone, so every test works with a separate merchant.
     */
    private AddGoodsActivity addScreen(String phone) {
        MainActivity main = merchant(phone, "衣佳人");
        click(main, R.id.text_goods_manager);
        GoodsManagerActivity manager = next(GoodsManagerActivity.class);
        click(manager, R.id.layout_add);
        return next(AddGoodsActivity.class);
    }

    /** Picks a category in the popup: parent (after "全部", which the form leaves out) and child. */
    private void category(Activity form, int parent, int child) {
        // The popup shown before the tap is kept so a newly opened one can be told apart.
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        // The tap runs inside the wait, so it is repeated on each pass until a popup newer than
        // before exists; a tap that opens nothing is simply tried again.
        StandIn.await(() -> {
            click(form, R.id.layout_types);
            return shadowOf(app).getLatestPopupWindow() != before;
        });
        popup(R.id.listView, parent);
        popup(R.id.listView2, child);
    }

    /** On the spec screen: one row per "colour:size,size" of template 服装, then save. */
    private void spec(Activity form, String... rows) {
        click(form, R.id.layout_color_specification);
        ColorSpecificationActivity spec = next(ColorSpecificationActivity.class);
        View recycler = view(spec, R.id.recyclerView);
        // The spec screen starts with one colour row once its template has loaded, and the loop
        // fills that row first.
        StandIn.await(() -> !all(recycler, R.id.edit_color).isEmpty());
        for (int i = 0; i < rows.length; i++) {
            // Only rows after the first need text_add, which appends an empty row to fill.
            if (i > 0) {
                click(spec, R.id.text_add);
            }
            ((EditText) all(recycler, R.id.edit_color).get(i)).setText(rows[i].split(":")[0]);
            for (String size : rows[i].split(":")[1].split(",")) {
                // The row is found by its colour text, so the colour must be set before its sizes
                // are tapped.
                tap(find(row(recycler, rows[i].split(":")[0]), size));
            }
        }
        click(spec, R.id.save);
    }

    /** A photo, the name, prices (cost 10, tag 20, 9 折) and the first category. */
    private void fill(AddGoodsActivity add, String name) {
        // One photo, named "p", is picked into slot 0.
        pickPhotos(add, 0, "p");
        type(add, R.id.name, name);
        type(add, R.id.cost_price, "10");
        type(add, R.id.tag_price, "20");
        type(add, R.id.discout, "9");
        category(add, 0, 0);
    }

    @Test
    public void addsGoodsWithPhotosScannedBarcodePricesCategoryAndSpec() {
        AddGoodsActivity add = addScreen("13510000011");
        pickPhotos(add, 0, "front", "back");
        // Two photos give three brand_image views, and a reset form shows one, so the count is the
        // number of photos plus one.
        assertEquals(3, all(view(add, R.id.recyclerView), R.id.brand_image).size());
        type(add, R.id.name, "碎花连衣裙");
        click(add, R.id.scan_code);
        QrcodeActivity scanner = next(QrcodeActivity.class);
        ((CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container))
                .handleDecode("6901234567892", null);
        idle();
        assertTrue(scanner.isFinishing());
        assertEquals("6901234567892", text(add, R.id.goods_code));
        type(add, R.id.cost_price, "60");
        type(add, R.id.tag_price, "200");
        type(add, R.id.discout, "8");
        // The sold price is the tag price times the discount over ten: 200 × 8 / 10 = 160.00.
        assertEquals("160.00", text(add, R.id.sold_price));
        // The net figure is the first one less the cost price: 152.00 − 60 = 92.00.
        assertEquals("让利后预估收益：152.00　净收益：92.00", text(add, R.id.rate_toast));
        // After this tap the saved goods carry goodsGenre DISCOUNT.
        click(add, R.id.add_discout);
        category(add, 0, 1);
        assertEquals("女装　-　连衣裙", text(add, R.id.text_types));
        spec(add, "红:M");
        assertEquals("红(M)", text(add, R.id.text_color_specification));
        // savenew_goods saves and resets the form for another entry, emptying the name and the
        // photos; save_goods instead finishes the activity.
        click(add, R.id.savenew_goods);
        StandIn.await(() -> "添加成功！".equals(toast()));
        assertEquals("", text(add, R.id.name));
        assertEquals(1, all(view(add, R.id.recyclerView), R.id.brand_image).size());
        SaleState.Goods dress = stored("碎花连衣裙");
        // imgUrl holds both uploaded photos separated by a comma, and starts with the index
        // image's URL.
        assertEquals(2, dress.imgUrl.split(",").length);
        assertTrue(dress.imgUrl.startsWith(dress.indexImgUrl));
        assertEquals("6901234567892", dress.goodsNumber);
        // The discount typed as "8" is stored as the fraction 0.8.
        assertEquals(Arrays.asList(60f, 200f, 160f, 0.8f), Arrays.asList(dress.costPrice.floatValue(),
                dress.originalPrice.floatValue(), dress.presentPrice.floatValue(), dress.discount.floatValue()));
        assertEquals("DISCOUNT", dress.goodsGenre);
        // Parent 0, child 1 gives T1-1; the later parent 1, child 0 gives T2-0.
        assertEquals("T1-1", dress.goodsType);
        assertEquals("红/M", dress.specs.get(0).colour + "/" + dress.specs.get(0).size);
        assertEquals(SaleState.ON, dress.state);

        pickPhotos(add, 0, "shirt");
        type(add, R.id.name, "亚麻衬衫");
        type(add, R.id.cost_price, "80");
        type(add, R.id.discout, "7");
        // The tag price isn't retyped, yet 140.00 = 200 × 0.7, so the tag price outlived the
        // reset.
        assertEquals("140.00", text(add, R.id.sold_price));
        category(add, 1, 0);
        spec(add, "白:L,XL");
        click(add, R.id.save_goods);
        StandIn.await(add::isFinishing);
        assertEquals("T2-0", stored("亚麻衬衫").goodsType);
        // "白:L,XL" stores one spec per size, so two.
        assertEquals(2, stored("亚麻衬衫").specs.size());
    }

    @Test
    public void theListLoadsItsNextPageAfterTheAddFormReloadsIt() {
        MainActivity main = merchant("13510000015", "衣佳人");
        for (int i = 1; i <= 10; i++) {
            goods("女T恤" + i, "69700" + i, 50, "T1-0", "白:S");
        }
        click(main, R.id.text_goods_manager);
        GoodsManagerActivity manager = next(GoodsManagerActivity.class);
        await(manager, 10);
        // Ten seeded goods fill the first page; scrolling to position 11 passes the last row.
        list(manager).scrollToPosition(11);
        idle();
        click(manager, R.id.layout_add);
        AddGoodsActivity add = next(AddGoodsActivity.class);
        fill(add, "亚麻衬衫");
        spec(add, "白:L");
        click(add, R.id.save_goods);
        StandIn.await(add::isFinishing);
        // After the save the manager reloads from its first page, and a scroll past its end must
        // still fetch the next page, which brings the eleventh item.
        await(manager, 10);
        list(manager).scrollToPosition(11);
        await(manager, 11);
    }

    @Test
    public void specScreenTakesATemplateAndColoursWithTheirSizes() {
        AddGoodsActivity add = addScreen("13510000012");
        click(add, R.id.layout_color_specification);
        ColorSpecificationActivity spec = next(ColorSpecificationActivity.class);
        // The default template, 服装, must show before another one is picked from the dialog.
        StandIn.await(() -> "服装".equals(text(spec, R.id.types)));
        click(spec, R.id.types);
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "鞋码"));
        assertEquals("鞋码", text(spec, R.id.types));
        View recycler = view(spec, R.id.recyclerView);
        ((EditText) all(recycler, R.id.edit_color).get(0)).setText("黑");
        tap(find(recycler, "39"));
        tap(find(recycler, "40"));
        click(spec, R.id.text_add);
        ((EditText) all(recycler, R.id.edit_color).get(1)).setText("白");
        tap(find(row(recycler, "白"), "41"));
        // More rows, each scrolled to (after the list's header), then back: recycled rows keep their own colours.
        RecyclerView rows = (RecyclerView) recycler;
        // The list has a header at position 0, so adapter position i is the i-th row; rows 1 and 2
        // already hold 黑 and 白. substring(i - 3, i - 2) takes one character: i = 3 gives 红, 4 灰, 5
        // 蓝, 6 绿.
        for (int i = 3; i <= 6; i++) {
            click(spec, R.id.text_add);
            rows.scrollToPosition(i);
            idle();
            View added = rows.findViewHolderForAdapterPosition(i).itemView;
            ((EditText) added.findViewById(R.id.edit_color)).setText("红灰蓝绿".substring(i - 3, i - 2));
            tap(find(added, "42"));
        }
        // Scrolling back to the top recycles the row views, and the summary must still pair each
        // colour with its own sizes.
        rows.scrollToPosition(0);
        idle();
        click(spec, R.id.save);
        assertEquals("黑(39,40),白(41),红(42),灰(42),蓝(42),绿(42)", text(add, R.id.text_color_specification));

        fill(add, "帆布鞋");
        click(add, R.id.save_goods);
        StandIn.await(() -> stored("帆布鞋") != null);
        SaleState.Goods shoes = stored("帆布鞋");
        assertEquals("鞋码", shoes.goodsSizeName);
        // Seven specs: 黑 has two sizes and each of the other five colours has one, 2 + 5 = 7.
        assertEquals(7, shoes.specs.size());
        // Specs follow row and size order (黑/39, 黑/40, 白/41), so index 2 is 白/41.
        assertEquals("白/41", shoes.specs.get(2).colour + "/" + shoes.specs.get(2).size);
        assertTrue(!shoes.specs.get(0).id.equals(shoes.specs.get(1).id));
    }

    @Test
    public void searchLabelsAreAddedAndRemoved() {
        AddGoodsActivity add = addScreen("13510000013");
        // Each keystroke searches: the later reply's tags replace the earlier ones; a failed search shows none.
        tap(find(view(add, R.id.flowlayout), "搜索关键字"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup tags = dialog.findViewById(R.id.flow_tag);
        ((EditText) dialog.findViewById(R.id.label)).setText("纯");
        ((EditText) dialog.findViewById(R.id.label)).setText("纯棉");
        // Two keystrokes send two searches; the extra idle pass lets a late reply land, and still
        // only one tag remains.
        StandIn.await(() -> tags.getChildCount() > 0);
        idle();
        assertEquals(1, tags.getChildCount());
        // With the label search forced to 500, the next keystroke's failed search leaves no tags.
        backend.statuses.put("api/goodsLabel/findGoodsLabel", 500);
        ((EditText) dialog.findViewById(R.id.label)).setText("纯棉T");
        idle();
        assertEquals(0, tags.getChildCount());
        // Statuses are cleared before the dialog closes, so the label calls below get normal
        // replies.
        backend.statuses.clear();
        dialog.dismiss();
        label(add, "纯", "纯棉");
        label(add, "夏季新品", null);
        label(add, "通勤", null);
        View chips = view(add, R.id.flowlayout);
        // Two of the three chips are removed by their delete icons, so only 夏季新品 is left to save.
        tap(row(chips, "纯棉").findViewById(R.id.img_tag_del));
        tap(row(chips, "通勤").findViewById(R.id.img_tag_del));
        assertNull(find(chips, "纯棉"));
        assertNull(find(chips, "通勤"));
        assertNotNull(find(chips, "夏季新品"));

        fill(add, "印花T恤");
        spec(add, "白:M");
        click(add, R.id.save_goods);
        StandIn.await(() -> stored("印花T恤") != null);
        SaleState.Goods tee = stored("印花T恤");
        assertEquals(1, tee.goodsLabelVOList.size());
        assertEquals("夏季新品", tee.goodsLabelVOList.get(0).labelName);
        synchronized (backend) {
            assertEquals("夏季新品", sale().labels.get(tee.goodsLabelVOList.get(0).id));
        }
    }

    @Test
    public void saveChecksPhotoNamePricesCategoryAndSpec() {
        AddGoodsActivity add = addScreen("13510000014");
        // Each save shows the first unmet check in this order: photo, name, cost price, tag price,
        // discount, category, spec.
        click(add, R.id.save_goods);
        assertEquals("请上传1-5张图片", toast());
        pickPhotos(add, 0, "p");
        click(add, R.id.save_goods);
        assertEquals("请输入商品名称", toast());
        type(add, R.id.name, "羊毛衫");
        type(add, R.id.tag_price, "100");
        type(add, R.id.discout, "9");
        assertEquals("90.00", text(add, R.id.sold_price));
        // Emptying the sold price also empties the discount, so the discount is typed again.
        type(add, R.id.sold_price, "");
        assertEquals("", text(add, R.id.discout));
        type(add, R.id.discout, "9");
        type(add, R.id.tag_price, "100");
        click(add, R.id.save_goods);
        assertEquals("请输入商品成本价", toast());
        type(add, R.id.cost_price, "50");
        type(add, R.id.tag_price, "");
        click(add, R.id.save_goods);
        assertEquals("请输入商品吊牌价", toast());
        type(add, R.id.tag_price, "100");
        type(add, R.id.discout, "");
        click(add, R.id.save_goods);
        assertEquals("请输入商品折扣", toast());
        type(add, R.id.discout, "9");
        click(add, R.id.save_goods);
        assertEquals("请选择商品分类", toast());
        category(add, 0, 0);
        click(add, R.id.save_goods);
        assertEquals("请选择商品规格", toast());

        click(add, R.id.layout_color_specification);
        ColorSpecificationActivity spec = next(ColorSpecificationActivity.class);
        View recycler = view(spec, R.id.recyclerView);
        StandIn.await(() -> !all(recycler, R.id.edit_color).isEmpty());
        ((EditText) all(recycler, R.id.edit_color).get(0)).setText("灰");
        click(spec, R.id.save);
        // A colour without any size is refused on save.
        assertEquals("请选择对应颜色的尺码", toast());
        // Deleting the only row is refused, and the spec screen stays open.
        tap(all(recycler, R.id.img_del).get(0));
        assertEquals("最后一个条目不能删除！", toast());
        assertTrue(!spec.isFinishing());
        assertNull(stored("羊毛衫"));
    }

    @Test
    public void httpErrorsOfTheLoadsUploadsAndAddTakeTheFailurePaths() {
        MainActivity main = merchant("13510000016", "衣佳人");
        click(main, R.id.text_goods_manager);
        GoodsManagerActivity manager = next(GoodsManagerActivity.class);
        // With the spec types load failing, the spec screen closes itself.
        backend.statuses.put("api/goods/findGoodsType", 500);
        click(manager, R.id.layout_add);
        click(next(AddGoodsActivity.class), R.id.layout_color_specification);
        ColorSpecificationActivity spec = next(ColorSpecificationActivity.class);
        StandIn.await(spec::isFinishing);
        backend.statuses.clear();
        click(manager, R.id.layout_add);
        AddGoodsActivity add = next(AddGoodsActivity.class);
        fill(add, "棉袜");
        spec(add, "白:M");
        // A failed photo upload shows "首图图片提交失败" and closes the loading dialog.
        backend.statuses.put("api/image/uploadOne", 500);
        click(add, R.id.save_goods);
        StandIn.await(() -> "首图图片提交失败".equals(toast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        backend.statuses.remove("api/image/uploadOne");
        // A failed add also ends by closing the dialog; the extra idle lets its failure path
        // finish.
        backend.statuses.put("api/goods/addGoods", 500);
        click(add, R.id.save_goods);
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        idle();
        backend.statuses.clear();
        // With statuses cleared, the same form saves on retry, so the failures left it usable.
        click(add, R.id.save_goods);
        StandIn.await(() -> "添加成功！".equals(toast()));
    }
}
