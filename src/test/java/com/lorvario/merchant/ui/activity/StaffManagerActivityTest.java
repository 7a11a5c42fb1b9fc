/*
 * Tests staff management end to end. It covers the staff list, adding, editing and deleting a
 * member through StaffInfoActivity and its role list, input checks and HTTP failures. It also
 * covers reusing the list as a picker for the profit report and a staff member logging in. Setup
 * hires members directly through Net.addStaff. Results are checked on screen, as a text rendering
 * of the list rows, and in the StaffRoutes.Staff area for the store. owner must run first in each
 * test, because it sets the fields the other helpers read.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvario.merchant.AppTestCase;
import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.FindStaff;
import com.lorvario.merchant.entity.request.AddStaffForm;
import com.yuntongxun.plugin.common.SDKCoreHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StaffRoutes;

public class StaffManagerActivityTest extends AppTestCase {

    /**
     * Both are set by owner(): storeId scopes hire() and stored(), and ownerRow is the first line
     * rows() must produce.
     */
    private String storeId, ownerRow;

    /** The owner of a new store on the home tab; the staff list shows them first, as 管理员. */
    private MainActivity owner(String phone) {
        MainActivity main = merchant(phone, "员工测试店");
        storeId = config().getKeyStoreId();
        // Staff names are shown as the name, an ideographic space, then the phone; the owner's row
        // is labelled 管理员.
        ownerRow = "王店长\u3000" + phone + " | 管理员\n";
        return main;
    }

    /** Adds a member through Net as the staff form does; role ids: 1 管理员, 2 店员, 3 收银员. */
    private void hire(String name, String phone, String roleId) {
        AddStaffForm form = new AddStaffForm();
        form.name = name;
        form.phoneNum = phone;
        form.roleId = roleId;
        StandIn.Reply<FindStaff> added = new StandIn.Reply<>();
        // Uses the owner's session and store, and waits on the Reply for code 200, so the member
        // exists before any screen loads.
        Net.addStaff(config().getKeySsessionId(), storeId, form, added);
        assertEquals(200, added.get().code);
    }

    private StaffManagerActivity staffManager(MainActivity main) {
        click(main, R.id.text_staffmanager);
        StaffManagerActivity list = next(StaffManagerActivity.class);
        assertEquals("员工管理", text(list, R.id.title));
        return list;
    }

    private List<StaffRoutes.Member> stored() {
        return backend.state.area(StaffRoutes.Staff.class).of(storeId);
    }

    /** The list's rows (item_layout views), each "name | label", with " ✓" where the role is ticked. */
    private static String rows(Activity activity) {
        // Reads only the laid-out children of the RecyclerView, so rows not currently bound are
        // not included.
        StringBuilder s = new StringBuilder();
        RecyclerView list = view(activity, R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i), tick = row.findViewById(R.id.image_select);
            // A row's label comes from identity when it has one, otherwise from details, so the
            // same renderer reads both the staff list and the role list.
            TextView label = row.findViewById(row.findViewById(R.id.identity) != null ? R.id.identity : R.id.details);
            // Children whose id is not item_layout are skipped.
            if (row.getId() == R.id.item_layout) {
                // A visible image_select adds " ✓", as in "店员 | staff ✓".
                s.append(((TextView) row.findViewById(R.id.name)).getText()).append(" | ").append(label.getText())
                        .append(tick != null && tick.getVisibility() == View.VISIBLE ? " ✓\n" : "\n");
            }
        }
        return s.toString();
    }

    private static void awaitRows(Activity activity, String expected) {
        StandIn.await(() -> expected.equals(rows(activity)));
    }

    private static void tapRow(Activity activity, String name) {
        RecyclerView list = view(activity, R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            TextView label = row.findViewById(R.id.name);
            if (label != null && label.getText().toString().startsWith(name)) {
                row.performClick();
                idle();
                return;
            }
        }
        // A missing row fails with the current rendering, so the message shows what the list held.
        throw new AssertionError("no row " + name + " in\n" + rows(activity));
    }

    /** Opens the role list from the staff form, checks its rows and picks one. */
    private void pickRole(StaffInfoActivity form, String expectedRows, String role) {
        click(form, R.id.layout_permission);
        PermissionActivity roles = next(PermissionActivity.class);
        awaitRows(roles, expectedRows);
        tapRow(roles, role);
        // Picking a role must close the role list and write the role name into the form's
        // permission field.
        assertTrue(roles.isFinishing());
        assertEquals(role, text(form, R.id.permission));
    }

    private static void awaitToast(String text) {
        StandIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theListShowsEachMemberWithTheirRole() {
        MainActivity main = owner("13520000001");
        hire("李四", "13520000002", "2");
        hire("赵六", "13520000003", "3");
        // Hired members follow the owner in hire order, with role 2 shown as 店员 and role 3 as 收银员.
        awaitRows(staffManager(main), ownerRow + "李四\u300013520000002 | 店员\n赵六\u300013520000003 | 收银员\n");
    }

    @Test
    public void addingAMemberWithARoleFromTheRoleList() {
        StaffManagerActivity list = staffManager(owner("13520000011"));
        click(list, R.id.img_add);
        StaffInfoActivity form = next(StaffInfoActivity.class);
        // The delete button is invisible on a new member's form and, as a later test checks,
        // visible when editing.
        assertEquals(View.INVISIBLE, view(form, R.id.delete).getVisibility());
        type(form, R.id.name, "张三");
        type(form, R.id.phone, "13520000012");
        // No role is ticked for a new member.
        pickRole(form, "管理员 | admin\n店员 | staff\n收银员 | cashier\n", "收银员");
        click(form, R.id.save);
        awaitToast("添加成功！");
        assertTrue(form.isFinishing());
        awaitRows(list, ownerRow + "张三\u300013520000012 | 收银员\n");
        // stored() holds only hired members, not the owner (after a delete, only the other hire
        // remains), so index 0 is the one just added. Its role id is 3 and its user record holds
        // the typed phone.
        StaffRoutes.Member m = stored().get(0);
        assertEquals("张三 3 13520000012", m.name + " " + m.roleId + " " + backend.state.user(m.userId).phone);
    }

    @Test
    public void editingAMemberShowsTheFormFilledAndTheRoleTicked() {
        MainActivity main = owner("13520000021");
        hire("王五", "13520000022", "2");
        StaffManagerActivity list = staffManager(main);
        awaitRows(list, ownerRow + "王五\u300013520000022 | 店员\n");
        tapRow(list, "王五");
        StaffInfoActivity form = next(StaffInfoActivity.class);
        assertEquals("王五 13520000022 店员", text(form, R.id.name) + " " + text(form, R.id.phone) + " " + text(form, R.id.permission));
        assertEquals(View.VISIBLE, view(form, R.id.delete).getVisibility());
        // The role list opens with the member's current role 店员 ticked.
        pickRole(form, "管理员 | admin\n店员 | staff ✓\n收银员 | cashier\n", "管理员");
        type(form, R.id.name, "王五一");
        type(form, R.id.phone, "13520000023");
        click(form, R.id.save);
        awaitToast("更新成功！");
        awaitRows(list, ownerRow + "王五一\u300013520000023 | 管理员\n");
        StaffRoutes.Member m = stored().get(0);
        // The same member now holds the new name, role id 1 and the new phone.
        assertEquals("王五一 1 13520000023", m.name + " " + m.roleId + " " + backend.state.user(m.userId).phone);
    }

    @Test
    public void httpErrorsLeaveTheScreensUp() {
        MainActivity main = owner("13520000071");
        hire("丙", "13520000072", "2");
        StaffManagerActivity list = staffManager(main);
        awaitRows(list, ownerRow + "丙\u300013520000072 | 店员\n");
        click(list, R.id.img_add);
        StaffInfoActivity form = next(StaffInfoActivity.class);
        type(form, R.id.name, "丁");
        type(form, R.id.phone, "13520000073");
        pickRole(form, "管理员 | admin\n店员 | staff\n收银员 | cashier\n", "店员");
        // A failed add shows the generic request-error toast; the form is then finished by hand.
        backend.statuses.put("api/staffManage/addStaff", 500);
        click(form, R.id.save);
        awaitToast("请求出错！");
        form.finish();
        tapRow(list, "丙");
        StaffInfoActivity edit = next(StaffInfoActivity.class);
        // Every remaining staff call answers 500, so the role list, save, delete and reopening the
        // list all fail; afterwards the edit form and role list must still be open.
        for (String path : new String[]{"findRoleAll", "modifyStaff", "deleteStaff", "findStaff"}) {
            backend.statuses.put("api/staffManage/" + path, 500);
        }
        click(edit, R.id.layout_permission);
        PermissionActivity roles = next(PermissionActivity.class);
        click(edit, R.id.save);
        click(edit, R.id.delete);
        staffManager(main);
        StandIn.awaitSecond();
        assertTrue(!edit.isFinishing() && !roles.isFinishing());
    }

    @Test
    public void deletingAMember() {
        MainActivity main = owner("13520000031");
        hire("甲", "13520000032", "2");
        hire("乙", "13520000033", "2");
        StaffManagerActivity list = staffManager(main);
        awaitRows(list, ownerRow + "甲\u300013520000032 | 店员\n乙\u300013520000033 | 店员\n");
        tapRow(list, "甲");
        StaffInfoActivity form = next(StaffInfoActivity.class);
        click(form, R.id.delete);
        awaitToast("删除成功");
        awaitRows(list, ownerRow + "乙\u300013520000033 | 店员\n");
        // Only 乙 is left stored after the delete.
        assertEquals(1, stored().size());
        assertEquals("乙", stored().get(0).name);
    }

    @Test
    public void theProfitReportPicksAStaffMember() {
        MainActivity main = owner("13520000041");
        hire("丙", "13520000042", "3");
        click(main, R.id.text_profits);
        ProfitsActivity profits = next(ProfitsActivity.class);
        click(profits, R.id.choose_type);
        StaffManagerActivity list = next(StaffManagerActivity.class);
        // Opened from the profit report, the same screen is titled 员工列表, and tapping a member
        // closes it and writes the name into choose_type.
        assertEquals("员工列表", text(list, R.id.title));
        awaitRows(list, ownerRow + "丙\u300013520000042 | 收银员\n");
        tapRow(list, "丙");
        assertTrue(list.isFinishing());
        assertEquals("丙", text(profits, R.id.choose_type));
    }

    @Test
    public void theFormNeedsANameAPhoneAndARoleAndAPhoneNotBoundToAStore() {
        StaffManagerActivity list = staffManager(owner("13520000051"));
        click(list, R.id.img_add);
        StaffInfoActivity form = next(StaffInfoActivity.class);
        click(form, R.id.save);
        // The checks run in order: name, then phone, then role, each with its own toast before any
        // request.
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        type(form, R.id.name, "丁");
        click(form, R.id.save);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // The phone typed is the owner's own, so once the form is complete the server refuses it
        // as already bound to a store, and nothing is stored.
        type(form, R.id.phone, "13520000051");
        click(form, R.id.save);
        assertEquals("请选着用户权限", ShadowToast.getTextOfLatestToast());
        pickRole(form, "管理员 | admin\n店员 | staff\n收银员 | cashier\n", "店员");
        click(form, R.id.save);
        awaitToast("该手机号已绑定店铺");
        assertTrue(!form.isFinishing() && stored().isEmpty());
    }

    @Test
    public void aStaffMemberLogsInWithTheRoleOfTheirStore() {
        MainActivity main = owner("13520000061");
        // The owner's admin key reads 0; after logging in as a role-2 member it must read 1.
        StandIn.await(() -> config().getKeyAdmin() == 0);
        hire("戊", "13520000062", "2");
        main.userLogout();
        // Drops the activities started by the logout before logging in again.
        shadowOf(app).clearNextStartedActivities();
        logIn("13520000062", MainActivity.class);
        assertEquals(storeId, config().getKeyStoreId());
        StandIn.await(() -> config().getKeyAdmin() == 1);
        // SDKCoreHelper must report the staff member's phone as its user id.
        assertEquals("13520000062", SDKCoreHelper.getUserId());
    }
}
