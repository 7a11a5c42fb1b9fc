/*
 * Takes an approved store through its first-setup screen. The screen refuses to go on without a
 * business phone and then without photos. It then uploads the picked photos and starts the goods
 * manager with a flag to go to the main screen afterwards. The test checks that the backend store
 * is open with its images and phone, then leaves the goods list and expects the main screen.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.State;

public class AuditSucessActivityTest extends StoreTestCase {

    @Test
    public void theApprovedStoreSavesItsPhotosAndPhoneThenOpensTheGoodsAndMainScreens() {
        String storeId = apply("13500001001", null, true);
        backend.approve(storeId);
        launch();
        AuditSucessActivity photos = next(AuditSucessActivity.class);
        says(photos, R.id.go_manager, "请输入门店营业电话");
        // The phone field may only be in the layout after the first tap, so the test waits for it
        // before typing.
        StandIn.await(() -> photos.findViewById(R.id.edit_phone) != null);
        type(photos, R.id.edit_phone, "028-86661234");
        says(photos, R.id.go_manager, "请先上传1-5张店铺图片");
        // The photo picker is opened twice, each pick call answering one opening.
        click(photos, R.id.brand_image);
        pick(photos, "front", "inside");
        click(photos, R.id.brand_image);
        pick(photos, "door");
        click(photos, R.id.go_manager);

        Intent[] goods = new Intent[1];
        // getNextStartedActivity hands out each started intent once, so the one-element array
        // keeps it from inside the lambda.
        StandIn.await(() -> (goods[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(goods[0].getBooleanExtra("tomain", false));
        // Robolectric does not launch started activities by itself, so the goods list is built
        // from the captured intent.
        ActivityController<GoodsManagerActivity> list = Robolectric.buildActivity(GoodsManagerActivity.class, goods[0]).setup();
        State.Store store = backend.state.store(storeId);
        assertEquals(State.OPEN, store.status);
        assertEquals(2, store.images.size());
        assertEquals(store.images.get(0), store.indexImage);
        assertEquals("028-86661234", store.businessPhone);
        ViewGroup tabs = view(list.get(), R.id.layout_hscrolloview);
        StandIn.await(() -> tabs.getChildCount() > 1);
        click(list.get(), R.id.image_back);
        assertTrue(list.get().isFinishing());
        list.pause().stop().destroy();
        next(MainActivity.class);
    }
}
