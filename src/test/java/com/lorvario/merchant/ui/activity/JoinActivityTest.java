/*
 * Drives the store-registration screens under Robolectric. Each test fills JoinActivity's common
 * or brand tab through StoreTestCase helpers and follows into the type, tag, brand or
 * street-circle pickers with next(). It then checks either the form text or the RegisterInfo
 * handed to PrintInfoActivity. backend keeps the state the assertions read back, and its statuses
 * map forces an HTTP code for a path until cleared, which is how the failure tests reach their
 * error branches.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.entity.request.RegisterInfo;
import com.lorvario.merchant.ui.fragment.CommonFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class JoinActivityTest extends StoreTestCase {

    /**
     * A full pass over the common tab: name, one type with one label, a region and a street
     * circle; next then carries everything in the serializable "info" extra.
     */
    @Test
    public void theCommonTabFormGoesOnToThePersonInCharge() {
        JoinActivity join = openJoin();
        assertEquals("店铺入驻", text(join, R.id.title));
        View form = form(join, 0);
        type(form, R.id.name, "川味小馆");
        types(form, new String[]{"市场摊位"}, "新店开业");
        region(form, 4, 0, 1);
        assertEquals("成都市　青羊区", text(form, R.id.adcode));
        // circle() returns the street it picked, so the form text can be compared with it and the
        // stored circle id resolved back to the same name.
        String street = circle(form, "人民中路2号", 0);
        assertEquals(street, text(form, R.id.circle));
        click(join, R.id.next);
        RegisterInfo info = (RegisterInfo) next(PrintInfoActivity.class).getIntent().getSerializableExtra("info");
        assertEquals("川味小馆", info.storeName);
        // The single type and label picked arrive as one-element id lists, not as names.
        assertEquals(Collections.singletonList("01"), info.storeTypeId);
        assertEquals(Collections.singletonList("2"), info.labelIds);
        assertEquals("510105", info.adcode);
        assertEquals(street, backend.state.streetName(info.streetCircleId));
        assertEquals("人民中路2号", info.detailedAddress);
        // brandId stays null when the form comes from the common tab.
        assertNull(info.brandId);
    }

    /**
     * Type picking leads straight into tag picking. The tag screen refuses a fourth label with a
     * toast and keeps the first three, and confirming closes both pickers together.
     */
    @Test
    public void typesAndAtMostThreeLabelsAreShownOnTheForm() {
        View form = form(openJoin(), 0);
        tap(form, R.id.choose_types);
        BusinessTypeActivity types = next(BusinessTypeActivity.class);
        tap(types, "服装鞋帽");
        tap(types, "便利店");
        click(types, R.id.next);
        ChooseTagActivity tags = next(ChooseTagActivity.class);
        assertEquals("店铺标签", text(tags, R.id.title));
        for (String label : new String[]{"老字号", "连锁品牌", "可刷卡"}) {
            tap(tags, label);
        }
        tap(tags, "免费停车");
        says("最多只能选择3个标签");
        click(tags, R.id.image_add);
        assertTrue(types.isFinishing() && tags.isFinishing());
        // Types show comma-joined in tap order, and the chips keep label order, so the third chip
        // is the third label tapped.
        assertEquals("服装鞋帽,便利店", text(form, R.id.text_types));
        ViewGroup chips = form.findViewById(R.id.flowlayout);
        assertEquals(3, chips.getChildCount());
        assertEquals("可刷卡", ((TextView) chips.getChildAt(2)).getText().toString());
    }

    @Test
    public void aBrandIsPickedOnTheBrandTab() {
        JoinActivity join = openJoin();
        click(join, R.id.tab_types_brand);
        View form = form(join, 1);
        tap(form, R.id.layout_brand);
        BrandListActivity brands = next(BrandListActivity.class);
        assertEquals("品牌列表", text(brands, R.id.title));
        tap(brands, "乐家便利");
        assertTrue(brands.isFinishing());
        assertEquals("乐家便利", text(form, R.id.text_brand));
    }

    /**
     * The circle picker is opened with the adcode of the region entered and lists the streets
     * backend.state holds for that code.
     */
    @Test
    public void theStreetCirclesAreThoseOfTheGeocodedDistrict() {
        View form = form(openJoin(), 0);
        region(form, 3, 1, 2);
        type(form, R.id.addr, "科技园路1号");
        tap(form, R.id.layout_circle);
        ChooseCircleActivity circles = next(ChooseCircleActivity.class);
        assertEquals("440305", circles.getIntent().getStringExtra("adcode"));
        List<Map<String, Object>> streets = backend.state.streets("440305");
        String last = (String) streets.get(streets.size() - 1).get("label");
        tap(circles, last);
        // After the last street is picked, this loop checks that every street label of the
        // district was on screen in the picker.
        for (Map<String, Object> s : streets) {
            assertTrue(find(circles.getWindow().getDecorView(), (String) s.get("label")) != null);
        }
        assertEquals(last, text(form, R.id.circle));
        // Choosing another region empties the picked circle, since a circle belongs to one
        // district.
        region(form, 4, 0, 1);
        assertEquals("", text(form, R.id.circle));
    }

    /**
     * The next button reports the first missing field in order: name, types, region, address,
     * circle. The circle row runs its own region and address checks.
     */
    @Test
    public void theFormSaysWhatIsMissing() {
        JoinActivity join = openJoin();
        View form = form(join, 0);
        says(join, R.id.next, "请输入店铺名");
        type(form, R.id.name, "小店");
        says(join, R.id.next, "请选择营业类型");
        tap(form, R.id.choose_types);
        BusinessTypeActivity types = next(BusinessTypeActivity.class);
        says(types, R.id.next, "请至少选择一种类型");
        tap(types, "便利店");
        click(types, R.id.next);
        ChooseTagActivity tags = next(ChooseTagActivity.class);
        says(tags, R.id.image_add, "请选择店铺标签");
        tap(tags, "老字号");
        click(tags, R.id.image_add);
        says(join, R.id.next, "请选择区域");
        says(form, R.id.layout_circle, "请选择所属区域");
        region(form, 0, 0, 0);
        says(join, R.id.next, "请输入详细地址");
        says(form, R.id.layout_circle, "请输入详细地址");
        type(form, R.id.addr, "无名路");
        says(join, R.id.next, "请选择所属街圈");
        ((CommonFragment) tab(join, 0)).onGeocodeSearched(new GeocodeResult(new ArrayList<>()), GeocodeSearch.NO_REGION);
        says("输入的详细地址无法解析！");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * With HTTP 500 forced per endpoint, each list screen still opens and falls back: an empty
     * type list keeps demanding a type, an empty tag list keeps demanding a tag, a failed street
     * fetch closes its loading dialog, and a failed brand fetch toasts 出错了.
     */
    @Test
    public void httpErrorsOfTheListsTakeTheFailurePaths() {
        JoinActivity join = openJoin();
        View form = form(join, 0);
        backend.statuses.put("api/register/getStoreType", 500);
        tap(form, R.id.choose_types);
        says(next(BusinessTypeActivity.class), R.id.next, "请至少选择一种类型");
        // Clearing first lets the type list load, so the tag screen can be reached.
        backend.statuses.clear();
        backend.statuses.put("api/label/getLabels", 500);
        tap(form, R.id.choose_types);
        BusinessTypeActivity types = next(BusinessTypeActivity.class);
        tap(types, "便利店");
        click(types, R.id.next);
        says(next(ChooseTagActivity.class), R.id.image_add, "请选择店铺标签");
        backend.statuses.put("api/street/findStreetByCode", 500);
        region(form, 3, 1, 2);
        type(form, R.id.addr, "科技园路1号");
        tap(form, R.id.layout_circle);
        next(ChooseCircleActivity.class);
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        backend.statuses.put("api/brand/getBrand", 500);
        click(join, R.id.tab_types_brand);
        tap(form(join, 1), R.id.layout_brand);
        next(BrandListActivity.class);
        says("出错了");
    }

    /**
     * A denied application reopened for editing still gives a working form when fetching the old
     * store fails, and PrintInfoActivity then gets no "store" extra.
     */
    @Test
    public void aReEditWhoseStoreFetchFailsGoesOnWithoutTheStore() {
        backend.deny(apply("13500001071", null, true), "营业执照不清晰");
        launch();
        AuditActivity audit = next(AuditActivity.class);
        backend.statuses.put("api/store/findStoreInfo", 500);
        click(audit, R.id.reedit);
        JoinActivity join = next(JoinActivity.class);
        // Waiting for the loading dialog to close ensures the failed fetch has finished before
        // statuses are cleared; clearing earlier could let it succeed.
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        backend.statuses.clear();
        View form = form(join, 0);
        type(form, R.id.name, "川味小馆");
        types(form, new String[]{"市场摊位"}, "新店开业");
        region(form, 4, 0, 1);
        circle(form, "人民中路2号", 0);
        click(join, R.id.next);
        assertNull(next(PrintInfoActivity.class).getIntent().getSerializableExtra("store"));
    }
}
