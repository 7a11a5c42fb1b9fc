/*
 * Shows one staff member's name, phone and role for editing, or an empty form for adding a new
 * one, depending on whether a FindStaff arrived under the "info" extra. initView picks the mode.
 * The role row opens PermissionActivity, and the chosen role comes back as a RolesMessageEvent
 * that stores roleId into both request forms. Save checks the three fields with exitCon, then
 * calls addStaff or modifyStaff, while delete calls deleteStaff. A successful call finishes the
 * screen and posts StringMessageEvent("sucess") so the staff list can reload.
 */
package com.lorvario.merchant.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.merchant.R;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.base.BaseActivity;
import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.FindStaff;
import com.lorvario.merchant.entity.ModifyStaffForm;
import com.lorvario.merchant.entity.RolesType;
import com.lorvario.merchant.entity.request.AddStaffForm;
import com.lorvario.merchant.event.RolesMessageEvent;
import com.lorvario.merchant.event.StringMessageEvent;
import com.lorvario.merchant.utils.IntentUtil;
import com.lorvario.merchant.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 员工信息
 *
 */
public class StaffInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.permission)
    TextView permission;
    @BindView(R.id.delete)
    TextView delete;
    /**
     * Staff being edited. Null means add mode, which decides what save sends and whether delete is
     * visible.
     */
    private FindStaff staff;
    /**
     * Both request forms live for the whole screen so a role picked through onMessageEvent is
     * already on them when save fills in name and phone.
     */
    private AddStaffForm addStaffForm;
    private ModifyStaffForm modifyStaffForm;
    /**
     * Currently selected role id. It starts from the edited staff, is replaced by each
     * RolesMessageEvent, and is passed to PermissionActivity under "id" when not empty.
     */
    private String roleId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_staffinfo;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        title.setText(getResources().getString(R.string.staff_info));
        setBack();
        setEventBus();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            staff = (FindStaff) bundle.getSerializable("info");
            roleId=staff.roleId;
        }
        addStaffForm = new AddStaffForm();
        modifyStaffForm = new ModifyStaffForm();
        // Edit mode copies the staff's role into the modify form, so saving without picking a new
        // role keeps the old one. Add mode hides delete with INVISIBLE, which still keeps its
        // layout space.
        if (staff != null) {
            uiData();
            modifyStaffForm.roleId = staff.roleId;
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.INVISIBLE);
        }
    }


    @OnClick({R.id.layout_permission, R.id.delete, R.id.save})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_permission:
                // With no role yet, the picker opens without extras. Otherwise the current roleId
                // goes along as "id".
                if (TextUtils.isEmpty(roleId)) {
                    IntentUtil.qStartActivity(this, PermissionActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", roleId);
                    IntentUtil.qStartActivity(this, PermissionActivity.class, bundle);
                }
                break;
            case R.id.delete:
                delete();
                break;
            case R.id.save:
                // The same save button updates when a staff was passed in and creates otherwise.
                if (staff != null) {
                    modifyStaff();
                } else {
                    add();
                }
                break;
        }
    }

    /**
     * The role label shows staff.position, and this is the text exitCon later checks for a role.
     */
    private void uiData() {
        name.setText(staff.name);
        phone.setText(staff.phoneNum);
        permission.setText(staff.position);
    }

    /**
     * Deletes by staff id using the session and store ids from config. Only a body with code 200
     * closes the screen, notifies listeners and toasts; any other outcome leaves the screen
     * unchanged.
     */
    private void delete() {
        Net.deleteStaff(config.getKeySsessionId(), config.getKeyStoreId(), staff.id, new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.body() != null && response.body().code == 200) {
                    finish();
                    EventBus.getDefault().post(new StringMessageEvent("sucess"));
                    ToastUtils.toastShow(StaffInfoActivity.this, "删除成功");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
            }
        });
    }

    /**
     * Name and phone are copied in only after validation. roleId on this form is set only by
     * onMessageEvent.
     */
    private void add() {
        if (exitCon()) {
            addStaffForm.name = name.getText().toString();
            addStaffForm.phoneNum = phone.getText().toString();
            Net.addStaff(config.getKeySsessionId(), config.getKeyStoreId(), addStaffForm, new Callback<BaseResponse<FindStaff>>() {
                @Override
                public void onResponse(Call<BaseResponse<FindStaff>> call, Response<BaseResponse<FindStaff>> response) {
                    if (response.body() != null && response.body().code == 200) {
                        finish();
                        EventBus.getDefault().post(new StringMessageEvent("sucess"));
                        ToastUtils.toastShow(StaffInfoActivity.this, "添加成功！");
                    } else {
                        // For a non-200 code, the server's msg is shown; when there is no body at
                        // all, a generic error is shown.
                        ToastUtils.toastShow(StaffInfoActivity.this, response.body() != null ? response.body().msg : "请求出错！");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<FindStaff>> call, Throwable t) {
                    ToastUtils.toastShow(StaffInfoActivity.this, "请求出错！");
                }
            });
        }
    }

    /**
     * Sends the edited staff's id with the current name and phone. roleId is either the original
     * copied in initView or the latest role picked.
     */
    private void modifyStaff() {
        if (exitCon()) {
            modifyStaffForm.id = staff.id;
            modifyStaffForm.name = name.getText().toString();
            modifyStaffForm.phoneNum = phone.getText().toString();
            Net.modifyStaff(config.getKeySsessionId(), config.getKeyStoreId(), modifyStaffForm, new Callback<BaseResponse<String>>() {
                @Override
                public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    if (response.body() != null && response.body().code == 200) {
                        finish();
                        EventBus.getDefault().post(new StringMessageEvent("sucess"));
                        ToastUtils.toastShow(StaffInfoActivity.this, "更新成功！");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<String>> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Returns true only when name, phone and role label are all non-empty. It checks in that order
     * and toasts only the first missing one. Example: name filled and phone empty gives the phone
     * toast and false, without checking the role. Text of spaces counts as filled.
     */
    private boolean exitCon() {
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtils.toastShow(this, "请输入名字");
            return false;

        } else if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtils.toastShow(this, "请输入手机号码");
            return false;

        } else if (TextUtils.isEmpty(permission.getText().toString())) {
            ToastUtils.toastShow(this, "请选着用户权限");
            return false;
        } else {
            return true;
        }
    }
    /**
     * Runs on the main thread when PermissionActivity posts a role. It updates the label and
     * writes the id into both forms, so either save path sends it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RolesMessageEvent message) {
        RolesType rolesType = message.getMessage();
        roleId=rolesType.id;
        permission.setText(rolesType.roleName);
        addStaffForm.roleId = roleId;
        modifyStaffForm.roleId = roleId;
    }



}
