/*
 * Tests the store profile screen reached from the shop tab. Its fields must load from the store.
 * Edits made there and on its sub-screens (cover photos, logo, store type, district picker, street
 * circle) must save to the backend's Store record and show again after reopening. HTTP errors must
 * leave every screen open, and empty input must be refused with a toast. open is the single way
 * in, and assertions compare the UI with backend.state.store for the same store id.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.ui.ShopTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.State;

public class ShopSettingActivityTest extends ShopTestCase {

    /**
     * Calls loaded() once the screen opens, as the tests also do after each photo pick or save,
     * before any field is read.
     */
    private ShopSettingActivity open(View shop) {
        click(shop, R.id.layout_shop);
        ShopSettingActivity setting = next(ShopSettingActivity.class);
        loaded();
        return setting;
    }

    @Test
    public void theStoreProfileSavesAndShowsAgainAfterReopening() {
        View shop = shopTab(merchant("13550000401", "四季鲜果"));
        State.Store store = backend.state.store(backend.storeIdOf("13550000401"));
        ShopSettingActivity setting = open(shop);
        assertEquals("四季鲜果", text(setting, R.id.shop_name));
        // The district line joins city and district with an ideographic space (U+3000).
        assertEquals("广州市　天河区", text(setting, R.id.shop_dic));
        assertEquals("020-88886666", text(setting, R.id.shop_phone));

        click(setting, R.id.text_cover);
        ShopCoverActivity cover = next(ShopCoverActivity.class);
        RecyclerView grid = view(cover, R.id.recyclerView);
        // The cover grid starts with two items; the second one's image is replaced by a new photo,
        // and the store still holds two images after saving.
        assertEquals(2, grid.getAdapter().getItemCount());
        click(grid.getChildAt(1), R.id.brand_image);
        pickPhoto(cover, "cover2");
        loaded();
        click(cover, R.id.save);
        StandIn.await(() -> "保存成功".equals(toast()) && cover.isFinishing());
        assertEquals(2, store.images.size());
        loaded();

        click(setting, R.id.layout_head);
        pickPhoto(setting, "logo");
        loaded();
        click(setting, R.id.shop_type);
        UpdateTypeActivity types = next(UpdateTypeActivity.class);
        // More than six type rows must be laid out before one is tapped by name.
        StandIn.await(() -> ((RecyclerView) view(types, R.id.recyclerView)).getChildCount() > 6);
        tap(types.getWindow().getDecorView(), "服装鞋帽");
        click(types, R.id.save);
        assertEquals("服装鞋帽", text(setting, R.id.shop_type));
        click(setting, R.id.shop_dic);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker is the latest dialog; tapping 越秀区 and then 确定 changes the district, which is
        // stored as adcode 440104 below.
        tap(picker, "越秀区");
        tap(picker, "确定");
        assertEquals("广州市　越秀区", text(setting, R.id.shop_dic));
        click(setting, R.id.layout_circle);
        ChooseCircleActivity circles = next(ChooseCircleActivity.class);
        // The label of the first street circle for adcode 440104 is read from backend state, so
        // the test taps whatever label is there.
        String street = (String) backend.state.streets("440104").get(0).get("label");
        StandIn.await(() -> ((RecyclerView) view(circles, R.id.recyclerView)).getChildCount() > 2);
        tap(circles.getWindow().getDecorView(), street);
        assertEquals(street, text(setting, R.id.shop_circle));
        type(setting, R.id.shop_addr, "解放北路8号");
        type(setting, R.id.shop_phone, "020-12345678");
        click(setting, R.id.save);
        StandIn.await(() -> "更新成功".equals(toast()));

        assertEquals("解放北路8号", store.reg.detailedAddress);
        assertEquals("440104", store.reg.adcode);
        assertEquals(street, backend.state.streetName(store.reg.streetCircleId));
        // The store type is saved as a list of ids, here just "02" for 服装鞋帽.
        assertEquals(Arrays.asList("02"), store.reg.storeTypeId);
        assertEquals("020-12345678", store.businessPhone);
        assertNotNull(store.logoUrl);
        setting.finish();
        // Reopening loads the profile again, and the asserts below read the values saved above.
        setting = open(shop);
        assertEquals("解放北路8号", text(setting, R.id.shop_addr));
        assertEquals("广州市　越秀区", text(setting, R.id.shop_dic));
        assertEquals("服装鞋帽", text(setting, R.id.shop_type));
        assertEquals(street, text(setting, R.id.shop_circle));
        assertEquals("020-12345678", text(setting, R.id.shop_phone));
    }

    @Test
    public void httpErrorsLeaveTheScreensUp() {
        View shop = shopTab(merchant("13550000403", "松风书店"));
        ShopSettingActivity setting = open(shop);
        // The upload, the profile update and the type list all answer 500 from the start.
        for (String path : new String[]{"image/uploadOne", "storecenter/updateStoreInfo", "register/getStoreType"}) {
            backend.statuses.put("api/" + path, 500);
        }
        click(setting, R.id.layout_head);
        pickPhoto(setting, "logo");
        loaded();
        click(setting, R.id.save);
        loaded();
        click(setting, R.id.shop_type);
        UpdateTypeActivity types = next(UpdateTypeActivity.class);
        StandIn.awaitSecond();
        // The profile load fails too when the screen reopens, yet neither the reopened screen nor
        // the type screen may finish.
        backend.statuses.put("api/storecenter/getStoreInfo", 500);
        setting.finish();
        assertTrue(!open(shop).isFinishing() && !types.isFinishing());
    }

    @Test
    public void theProfileScreensCheckTheirInput() {
        ShopSettingActivity setting = open(shopTab(merchant("13550000402", "青禾小铺")));
        State.Store store = backend.state.store(backend.storeIdOf("13550000402"));
        // Each pair is the toast expected for an empty field and the value put back before the
        // next field, so each save has only one empty field.
        String[][] fields = {{"请输入店铺", "青禾小铺"}, {"请输入详细地址", "天河路1号"}, {"请输入营业电话", "020-88886666"}};
        int[] ids = {R.id.shop_name, R.id.shop_addr, R.id.shop_phone};
        for (int i = 0; i < ids.length; i++) {
            type(setting, ids[i], "");
            click(setting, R.id.save);
            assertEquals(fields[i][0], toast());
            type(setting, ids[i], fields[i][1]);
        }
        click(setting, R.id.shop_type);
        UpdateTypeActivity types = next(UpdateTypeActivity.class);
        StandIn.await(() -> ((RecyclerView) view(types, R.id.recyclerView)).getChildCount() > 6);
        click(types, R.id.save);
        assertEquals("请至少选择一种类型", toast());
        click(setting, R.id.text_cover);
        ShopCoverActivity cover = next(ShopCoverActivity.class);
        RecyclerView grid = view(cover, R.id.recyclerView);
        // After one of the two grid items is deleted, saving is refused with the image-count
        // toast.
        click(grid.getChildAt(0), R.id.img_del);
        assertEquals(1, grid.getAdapter().getItemCount());
        click(cover, R.id.save);
        assertEquals("请先上传1-5张店铺图片", toast());
        // The refused saves leave the stored name at its original value.
        assertEquals("青禾小铺", store.reg.storeName);
        assertEquals(1, store.images.size());
    }
}
