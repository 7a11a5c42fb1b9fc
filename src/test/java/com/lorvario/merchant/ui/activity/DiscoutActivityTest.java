package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.Active;
import com.lorvario.merchant.entity.request.ActiveAddForm;
import com.lorvario.merchant.ui.view.wheelview.WheelView;
import com.lorvario.merchant.utils.TimeUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.CustomerRoutes;
import standin.PromotionRoutes;

public class DiscoutActivityTest extends CustomerTestCase {

    /** Adds a promotion through Net as the add screen does; days "yyyy-MM-dd". */
    private void promote(String title, String types, float condition, float coupon, float rate, String start, String end) {
        // The description is the title plus a fixed suffix, which the edit test reads back; the
        // 200 check stops a test whose setup failed.
        ActiveAddForm form = new ActiveAddForm();
        form.title = title;
        form.description = title + "说明";
        form.types = types;
        form.conditionMoney = condition;
        form.couponMoney = coupon;
        form.discountRate = rate;
        form.startTime = start;
        form.endTime = end;
        StandIn.Reply<Active> added = new StandIn.Reply<>();
        Net.activeAdd(config().getKeySsessionId(), storeId, form, added);
        assertEquals(200, added.get().code);
    }

    /**
     * The backend's promotions for this store, newest first as the checks read them.
     */
    private List<PromotionRoutes.Promotion> stored() {
        return backend.state.area(PromotionRoutes.Promotions.class).of(storeId);
    }

    /**
     * Finds the id under a given root, so views in dialogs and popups can be tapped.
     */
    private static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the period picker and confirms today until, with nextYear, a day of next year. */
    private void pickPeriod(Activity add, boolean nextYear) {
        // The picker starts at today for both ends; moving the end year one step puts the end a
        // year later.
        click(add, R.id.time);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        WheelView endYear = popup.getContentView().findViewById(R.id.end_wv_birth_year);
        if (nextYear) {
            endYear.setCurrentItem(endYear.getCurrentItem() + 1);
        }
        tap(popup.getContentView(), R.id.btn_myinfo_sure);
    }

    /** Fills the add form with a kind (R.id.dialog_coupon / dialog_dicout / dialog_no) and saves it. */
    private void fill(Activity add, String title, int kind, String man, String jian, String rate) {
        type(add, R.id.name, title);
        // Only the coupon kind gets a next-year end; the other kinds run from today to today, as
        // the checks below expect.
        pickPeriod(add, kind == R.id.dialog_coupon);
        click(add, R.id.choose_active);
        tap(dialog().getWindow().getDecorView(), kind);
        type(add, R.id.edit_man, man);
        type(add, R.id.edit_jian, jian);
        type(add, R.id.edit_dicout, rate);
        type(add, R.id.edit_details, title + "详情");
        click(add, R.id.save);
        // Saving asks for confirmation in a dialog before anything is sent.
        tap(dialog().getWindow().getDecorView(), R.id.sure);
    }

    /** What the current-promotion screen shows: name | time | type | amounts | state. */
    private static String shown(Activity a) {
        // A coupon shows its threshold and reduction, e.g. 100.0-20.0; a discount shows its rate
        // with 折, e.g. 8.5折; the no-discount kind shows nothing.
        String amounts = view(a, R.id.layout_coupon).getVisibility() == View.VISIBLE ? text(a, R.id.edit_man) + "-" + text(a, R.id.edit_jian)
                : view(a, R.id.layout_dicout).getVisibility() == View.VISIBLE ? text(a, R.id.edit_dicout) + "折" : "";
        return text(a, R.id.name) + " | " + text(a, R.id.time) + " | " + text(a, R.id.choose_active) + " | " + amounts
                + " | " + text(a, R.id.text_state);
    }

    private static void saveSays(Activity a, String toast) {
        click(a, R.id.save);
        assertEquals(toast, toast());
    }

    private static void awaitShown(Activity a, String expected) {
        try {
            // Polls until the screen matches; on timeout the plain assertion reports both texts.
            StandIn.await(() -> expected.equals(shown(a)));
        } catch (AssertionError e) {
            assertEquals(expected, shown(a));
        }
    }

    private static String period(PromotionRoutes.Promotion p) {
        // Formats the stored days as the screens do, e.g. 2020-01-01 as 2020.01.01, joined by 至.
        return TimeUtils.formatTime(p.startTime) + "至" + TimeUtils.formatTime(p.endTime);
    }

    @Test
    public void creatingAPromotionOfEachKind() {
        MainActivity main = owner("13580000001");
        click(main, R.id.text_discout);
        // With no current promotion the list screen finishes itself and opens the add screen.
        DiscoutActivity none = next(DiscoutActivity.class);
        AddDiscoutActivity add = next(AddDiscoutActivity.class);
        assertTrue(none.isFinishing());
        fill(add, "满百减二十", R.id.dialog_coupon, "100", "20", "");
        StandIn.await(() -> "活动添加成功！".equals(toast()));
        DiscoutActivity current = next(DiscoutActivity.class);
        PromotionRoutes.Promotion p = stored().get(0);
        // The start is today's date string, and the end, a year on, sorts after it.
        assertEquals(TimeUtils.nowString(), p.startTime);
        assertTrue(p.endTime.compareTo(p.startTime) > 0);
        awaitShown(current, "满百减二十 | " + period(p) + " | 满减优惠 | 100.0-20.0 | 进行中");

        click(current, R.id.savenew);
        fill(next(AddDiscoutActivity.class), "八五折", R.id.dialog_dicout, "", "", "8.5");
        String today = TimeUtils.formatTime(TimeUtils.nowString()) + "至" + TimeUtils.formatTime(TimeUtils.nowString());
        awaitShown(current, "八五折 | " + today + " | 折扣优惠 | 8.5折 | 进行中");
        click(current, R.id.savenew);
        fill(next(AddDiscoutActivity.class), "到店有礼", R.id.dialog_no, "", "", "");
        awaitShown(current, "到店有礼 | " + today + " | 不增加新折扣 |  | 进行中");
        List<PromotionRoutes.Promotion> all = stored();
        // Stored newest first: each new promotion closes the one before, the 8.5 entered becomes a
        // rate of 0.85, and the coupon keeps its 100/20.
        assertEquals("OFFLINEACTIVITY OPEN, REBATE 0.85 CLOSE, COUPON 100.0/20.0 CLOSE", all.get(0).types + " " + all.get(0).status()
                + ", " + all.get(1).types + " " + all.get(1).discountRate + " " + all.get(1).status() + ", " + all.get(2).types
                + " " + all.get(2).conditionMoney + "/" + all.get(2).couponMoney + " " + all.get(2).status());
    }

    @Test
    public void theCurrentPromotionIsShownAndEdited() {
        MainActivity main = owner("13580000011");
        String today = TimeUtils.nowString();
        promote("满二百减三十", "COUPON", 200, 30, 0, today, today);
        click(main, R.id.text_discout);
        DiscoutActivity current = next(DiscoutActivity.class);
        // p is read before the edit; the last check shows it then carries the new title,
        // description and CLOSE.
        PromotionRoutes.Promotion p = stored().get(0);
        awaitShown(current, "满二百减三十 | " + period(p) + " | 满减优惠 | 200.0-30.0 | 进行中");
        assertEquals("满二百减三十说明", text(current, R.id.edit_details));
        type(current, R.id.name, "满二百减三十（周末）");
        type(current, R.id.edit_details, "周末全场满减");
        click(current, R.id.text_state);
        // The state dialog's dialog_photo option switches the promotion to closed.
        tap(dialog().getWindow().getDecorView(), R.id.dialog_photo);
        assertEquals("关闭", text(current, R.id.text_state));
        click(current, R.id.save);
        StandIn.await(() -> "操作成功".equals(toast()));
        awaitShown(current, "满二百减三十（周末） | " + period(p) + " | 满减优惠 | 200.0-30.0 | 关闭");
        assertEquals("满二百减三十（周末） 周末全场满减 CLOSE", p.title + " " + p.description + " " + p.status());
    }

    @Test
    public void theScreensCheckTheirFields() {
        MainActivity main = owner("13580000021");
        // A promotion whose period is long past; its state shows as ended and can't be switched.
        promote("旧活动", "REBATE", 0, 0, 0.9f, "2020-01-01", "2020-01-31");
        click(main, R.id.text_discout);
        DiscoutActivity current = next(DiscoutActivity.class);
        awaitShown(current, "旧活动 | 2020.01.01至2020.01.31 | 折扣优惠 | 9.0折 | 已结束");
        click(current, R.id.text_state);
        assertEquals("活动已过期", toast());
        type(current, R.id.name, "");
        saveSays(current, "请输入活动名称");
        type(current, R.id.name, "旧活动");
        type(current, R.id.edit_details, "");
        saveSays(current, "请输入活动详细说明");

        click(current, R.id.savenew);
        AddDiscoutActivity add = next(AddDiscoutActivity.class);
        // The add screen checks fields in this order: name, period, kind, threshold, reduction,
        // details; each message comes before the next field is filled.
        saveSays(add, "请输入活动名称");
        type(add, R.id.name, "新活动");
        saveSays(add, "请设置活动时间");
        pickPeriod(add, false);
        saveSays(add, "请选择折扣类型");
        click(add, R.id.choose_active);
        tap(dialog().getWindow().getDecorView(), R.id.dialog_coupon);
        saveSays(add, "请输入满减金额");
        type(add, R.id.edit_man, "50");
        saveSays(add, "请输入优惠金额");
        type(add, R.id.edit_jian, "60");
        saveSays(add, "请输入活动详情");
        type(add, R.id.edit_details, "满五十减六十");
        click(add, R.id.save);
        tap(dialog().getWindow().getDecorView(), R.id.sure);
        // A reduction above the threshold passes the field checks and is refused only after
        // confirming. With the discount kind the rate is then missing, and only the setup
        // promotion stays stored.
        StandIn.await(() -> "优惠金额须大于0且小于满减金额".equals(toast()));
        click(add, R.id.choose_active);
        tap(dialog().getWindow().getDecorView(), R.id.dialog_dicout);
        saveSays(add, "请输入折扣");
        assertEquals(1, stored().size());
    }

    @Test
    public void pastPromotionsWithTheirSalesAndTheDetailsOfOne() {
        MainActivity main = owner("13580000031");
        String tee = goods("纯棉T恤", "6960031", 59, "T1-0", "白:S");
        promote("元旦特惠", "REBATE", 0, 0, 0.9f, "2020-01-01", "2020-01-31");
        String today = TimeUtils.nowString();
        promote("满百减二十", "COUPON", 100, 20, 0, today, today);
        // Two tees at 59 sold while the coupon runs give its sales of 118.0; the old promotion
        // shows 0.
        sold(tee, 2, CustomerRoutes.appUser(backend, "13581003101", "张三"));
        click(main, R.id.text_discout);
        click(next(DiscoutActivity.class), R.id.history);
        HistoryActionActivity history = next(HistoryActionActivity.class);
        View page = view(history, android.R.id.content);
        // The history page starts with its title outside the list, then one row per promotion,
        // newest first.
        awaitRows(page, "历史活动\n满百减二十 进行中 " + period(stored().get(0)) + " 活动销售额： 118.0\n"
                + "元旦特惠 已过期 2020.01.01至2020.01.31 活动销售额： 0");
        tapRow(page, "元旦特惠");
        ActionDetailsActivity details = next(ActionDetailsActivity.class);
        assertEquals("元旦特惠 | 2020.01.01至2020.01.31 | 折扣优惠 | 9.0折 | 已过期", shown(details));
    }

    @Test
    public void httpErrorsTakeTheFailurePaths() {
        MainActivity main = owner("13580000041");
        // With findNow failing, the loading dialog still closes and the empty screen stays usable;
        // saving from it reports failure.
        backend.statuses.put("api/activity/findNow", 500);
        click(main, R.id.text_discout);
        DiscoutActivity failed = next(DiscoutActivity.class);
        StandIn.await(() -> !dialog().isShowing());
        click(failed, R.id.text_state);
        type(failed, R.id.name, "新活动");
        type(failed, R.id.edit_details, "详情");
        saveSays(failed, "操作失败");
        // A failing history route still opens the history screen.
        backend.statuses.put("api/activity/find", 500);
        click(failed, R.id.history);
        next(HistoryActionActivity.class);
        backend.statuses.put("api/activity/add", 500);
        click(failed, R.id.savenew);
        fill(next(AddDiscoutActivity.class), "满百减二十", R.id.dialog_coupon, "100", "20", "");
        StandIn.await(() -> "操作失败！".equals(toast()));
        backend.statuses.clear();
        // After clearing the errors, a promotion is added directly so the edit path has one to
        // save; then modifyInfo is made to fail.
        promote("满百减二十", "COUPON", 100, 20, 0, TimeUtils.nowString(), TimeUtils.nowString());
        backend.statuses.put("api/activity/modifyInfo", 500);
        // Tapping the main entry again opens a new current-promotion screen that loads the added
        // promotion.
        click(main, R.id.text_discout);
        DiscoutActivity current = next(DiscoutActivity.class);
        StandIn.await(() -> "满百减二十".equals(text(current, R.id.name)));
        click(current, R.id.save);
        StandIn.await(() -> "操作失败".equals(toast()));
    }
}
