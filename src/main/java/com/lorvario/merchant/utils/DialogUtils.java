/*
 * Static builders for the app's dialogs, each inflating a layout into a Dialog and wiring its
 * buttons. Most choice dialogs dismiss themselves first and then pass the choice to the caller's
 * listener, either as a sure/cancel call or as a small integer code. The bottom-sheet dialogs span
 * the full width and sit at the bottom of the screen. showChooseType and showChooseCard return
 * without calling show(), so their callers must show them.
 */
package com.lorvario.merchant.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.adapter.ChooseCardAdapter;
import com.lorvario.merchant.adapter.ChooseTypeAdapter;
import com.lorvario.merchant.entity.TypesAndSize;
import com.lorvario.merchant.listener.ActiveListener;
import com.lorvario.merchant.listener.DialogListener;
import com.lorvario.merchant.listener.OnRecyclerViewItemClickListener;
import com.lorvario.merchant.listener.TimeListener;

import java.util.List;

public class DialogUtils {

    /**
     * First button calls sure() and the second calls cancel(), each after dismissing; the third
     * only dismisses, so the listener never hears of that choice.
     */
    public static Dialog showCheckPhoto(final DialogListener listener, Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View viewdigalog = LayoutInflater.from(context).inflate(R.layout.dialog_check_photo, null);
        TextView camera = viewdigalog.findViewById(R.id.dialog_camera);
        TextView photo = viewdigalog.findViewById(R.id.dialog_photo);
        TextView cancel = viewdigalog.findViewById(R.id.dialog_cancel);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.sure();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(viewdigalog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Width and gravity are applied to the window after show(), making the dialog full width
        // at the bottom.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * Reports 1, 2 or 3 to the listener for the dialog_coupon, dialog_dicout and dialog_no buttons
     * respectively; touching outside closes it with no callback.
     */
    public static Dialog showActiveType(final ActiveListener activeListener, Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View viewdigalog = LayoutInflater.from(context).inflate(R.layout.dialog_activetype, null);
        TextView coupon = viewdigalog.findViewById(R.id.dialog_coupon);
        TextView dicout = viewdigalog.findViewById(R.id.dialog_dicout);
        TextView no = viewdigalog.findViewById(R.id.dialog_no);
        coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activeListener.active(1);
            }
        });
        dicout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activeListener.active(2);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activeListener.active(3);
            }
        });
        dialog.setContentView(viewdigalog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * Centered dialog sized to its content that displays the given message; touching outside
     * cancels it, so a caller relying on it staying up must handle that.
     */
    public static Dialog showLoading(Context context, String message) {
        final Dialog dialog = new Dialog(context, R.style.dialog_transp);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_waiting, null);
        TextView mess = view.findViewById(R.id.load_mess);
        mess.setText(message);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params  =  dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(params);
        dialog.show();
        return dialog;
    }

    /**
     * Reuses the check-photo layout and relabels its first two buttons as 开启 and 关闭, which map to
     * sure() and cancel(); the third button only dismisses.
     */
    public static Dialog setActive(final DialogListener listener, Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View viewdigalog = LayoutInflater.from(context).inflate(R.layout.dialog_check_photo, null);
        TextView camera = viewdigalog.findViewById(R.id.dialog_camera);
        TextView photo = viewdigalog.findViewById(R.id.dialog_photo);
        TextView cancel = viewdigalog.findViewById(R.id.dialog_cancel);
        camera.setText("开启");
        photo.setText("关闭");
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.sure();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(viewdigalog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * Reports 1 to 5 for today, yestoday, week, month and other_time in that order; the caller
     * must map these codes to ranges itself.
     */
    public static Dialog setTime(final TimeListener timeListener, Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View viewdigalog = LayoutInflater.from(context).inflate(R.layout.dialog_set_time, null);
        TextView today = viewdigalog.findViewById(R.id.today);
        TextView yestoday = viewdigalog.findViewById(R.id.yestoday);
        TextView week = viewdigalog.findViewById(R.id.week);
        TextView month = viewdigalog.findViewById(R.id.month);
        TextView otherTime = viewdigalog.findViewById(R.id.other_time);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                timeListener.time(1);
            }
        });
        yestoday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                timeListener.time(2);
            }
        });
        week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                timeListener.time(3);
            }
        });
        month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                timeListener.time(4);
            }
        });
        otherTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                timeListener.time(5);
            }
        });
        dialog.setContentView(viewdigalog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * Lists typesAndSizes in a recycler view with pull-to-refresh and load-more turned off. Item
     * clicks reach only the listener, and nothing here dismisses the dialog on a pick, so the
     * caller must keep the returned dialog to close it and must call show() itself.
     */
    public static Dialog showChooseType(OnRecyclerViewItemClickListener listener, List<TypesAndSize> typesAndSizes, Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View viewdigalog = LayoutInflater.from(context).inflate(R.layout.dialog_choosetype, null);
        LRecyclerView recyclerView = viewdigalog.findViewById(R.id.recyclerView);
        ChooseTypeAdapter adapter = new ChooseTypeAdapter(context,  listener);
        new LRecyclerViewAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        // The data list is set after the wrapping adapter is attached to the recycler view.
        adapter.setDataList(typesAndSizes);
        dialog.setContentView(viewdigalog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * Same structure as showChooseType but fills a ChooseCardAdapter with plain strings, and the
     * caller must show and dismiss the returned dialog.
     */
    public static Dialog showChooseCard(OnRecyclerViewItemClickListener listener, List<String> banks, Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View viewdigalog = LayoutInflater.from(context).inflate(R.layout.dialog_choosetype, null);
        LRecyclerView recyclerView = viewdigalog.findViewById(R.id.recyclerView);
        ChooseCardAdapter adapter = new ChooseCardAdapter(context, listener);
        new LRecyclerViewAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        adapter.setDataList(banks);
        dialog.setContentView(viewdigalog);
        dialog.setCanceledOnTouchOutside(true);
        // Height is 60% of the screen height, truncated: a 1920 px screen gives 1152 px.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getScreenHeight(context) * 0.6));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }
    /**
     * Centered message dialog whose only button dismisses it; the width comes from
     * Utils.getmatchCallScreen9.
     */
    public static Dialog returnGoods(Context context, String messa) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View viewdigalog = LayoutInflater.from(context).inflate(R.layout.dialog_return_goods_des, null);
        TextView sure = viewdigalog.findViewById(R.id.sure);
        TextView mess = viewdigalog.findViewById(R.id.return_mess);
        mess.setText(messa);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(viewdigalog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setLayout(Utils.getmatchCallScreen9(context), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }
    /**
     * The confirm button runs only the caller's listener and does not dismiss, so that listener
     * must close the returned dialog if needed. Touching outside does not close it; only the
     * cancel button does.
     */
    public static Dialog showDialogVersion(View.OnClickListener clickListener, Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View viewdig = LayoutInflater.from(context).inflate(R.layout.dialog_version_update, null);
        Button sure = viewdig.findViewById(R.id.dialog_sure);
        Button cancel = viewdig.findViewById(R.id.dialog_cancel);
        sure.setOnClickListener(clickListener);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(viewdig);
        dialog.setCanceledOnTouchOutside(false);
        // Layout is set before show() and no gravity is set, so the window keeps the dialog
        // style's default position.
        dialog.getWindow().setLayout(Utils.getmatchCallScreen9(context), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }
}
