package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvario.merchant.AppTestCase;
import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.dialog.ChooseSizeDialog;
import com.lorvario.merchant.dialog.QrCodeDialog;
import com.lorvario.merchant.entity.GoodsLabel;
import com.lorvario.merchant.entity.GoodsVO;
import com.lorvario.merchant.event.GoodsColourVOList;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import standin.SaleState;

/** Goods and sale screens: finding rows and chips by their text, picking photos and popup entries, goods made through Net. */
public abstract class GoodsTestCase extends AppTestCase {

    protected SaleState sale() {
        return backend.state.area(SaleState.class);
    }

    /** The stored goods item of the logged-in store named name. */
    protected SaleState.Goods stored(String name) {
        synchronized (backend) {
            for (SaleState.Goods g : sale().goodsOf(config().getKeyStoreId())) {
                if (g.name.equals(name)) {
                    return g;
                }
            }
        }
        return null;
    }

    /** The orders of the logged-in store. */
    protected List<SaleState.Order> orders() {
        synchronized (backend) {
            return sale().ordersOf(config().getKeyStoreId());
        }
    }

    /** The views with this id under root, in layout order. */
    protected static List<View> all(View root, int id) {
        List<View> list = new ArrayList<>();
        if (root.getId() == id) {
            list.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            list.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return list;
    }

    /** The view under root that shows exactly text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Scrolls the list until a row shows text; returns the list. */
    protected static View scrollTo(RecyclerView list, String text) {
        for (int i = 0; find(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
        }
        return list;
    }

    /** The row of name in the sale screen's goods list, scrolled into view. */
    protected static View goodsRow(Activity place, String name) {
        return row(scrollTo(view(place, R.id.recycler2), name), name);
    }

    /** The row of a list that shows text. */
    protected static View row(View list, String text) {
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (find(((ViewGroup) list).getChildAt(i), text) != null) {
                return ((ViewGroup) list).getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    protected static View shown(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text, v);
        return v;
    }

    protected static void tap(View v) {
        v.performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps photo slot, chooses the album in the dialog and answers the pick with these photos. */
    protected void pickPhotos(Activity activity, int slot, String... names) {
        tap(all(view(activity, R.id.recyclerView), R.id.brand_image).get(slot));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo));
        Intent data = new Intent();
        for (String name : names) {
            Uri uri = Uri.fromFile(photo(name));
            if (data.getClipData() == null) {
                data.setClipData(ClipData.newRawUri("", uri));
            } else {
                data.getClipData().addItem(new ClipData.Item(uri));
            }
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        idle();
    }

    /** Opens the keyword dialog from its chip, types and, when pick is given, picks that suggestion. */
    protected void label(Activity add, String typed, String pick) {
        tap(find(view(add, R.id.flowlayout), "搜索关键字"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.label)).setText(typed);
        if (pick != null) {
            StandIn.await(() -> find(dialog.findViewById(R.id.flow_tag), pick) != null);
            tap(find(dialog.findViewById(R.id.flow_tag), pick));
        }
        tap(dialog.findViewById(R.id.sure));
    }

    protected static LRecyclerView list(GoodsManagerActivity manager) {
        return view(manager, R.id.recyclerView);
    }

    /** Rows a paged list holds (its adapter adds the refresh header and the load-more footer). */
    protected static int count(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    protected static void await(GoodsManagerActivity manager, int rows) {
        StandIn.await(() -> count(list(manager)) == rows);
    }

    /** Taps entry position of a list in the popup window shown last. */
    protected void popup(int list, int position) {
        ListView lv = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(list);
        tap(lv.getAdapter().getView(position, null, lv));
    }

    /**
     * Adds an on-shelf goods item through Net as the add screen does: one photo, template 服装, spec as "红:S,M|蓝:L",
     * cost half and tag price twice the price.
     */
    protected String goods(String name, String barcode, float price, String type, String spec, String... labels) {
        StandIn.Reply<String> url = new StandIn.Reply<>();
        Net.upload(config().getKeySsessionId(), photo("g").getPath(), url);
        GoodsVO g = new GoodsVO();
        g.name = name;
        g.goodsNumber = barcode;
        g.costPrice = price / 2;
        g.originalPrice = price * 2;
        g.presentPrice = price;
        g.goodsType = type;
        g.goodsSizeId = "S0";
        g.imgUrl = g.indexImgUrl = url.get().data;
        g.goodsColourVOList = new ArrayList<>();
        for (String colour : spec.split("\\|")) {
            GoodsColourVOList c = new GoodsColourVOList();
            c.colour = colour.split(":")[0];
            c.size = colour.split(":")[1];
            g.goodsColourVOList.add(c);
        }
        g.goodsLabelVOList = new ArrayList<>();
        for (String label : labels) {
            GoodsLabel l = new GoodsLabel();
            l.labelName = label;
            g.goodsLabelVOList.add(l);
        }
        StandIn.Reply<String> added = new StandIn.Reply<>();
        Net.addGoods(config().getKeySsessionId(), config().getKeyStoreId(), g, added);
        assertEquals(added.get().msg, 200, added.get().code);
        return added.get().data;
    }

    protected static PlaceOrderActivity await(PlaceOrderActivity place) {
        StandIn.await(() -> place.findViewById(R.id.recycler2) != null && find(view(place, R.id.recycler2), "纯棉T恤") != null);
        return place;
    }

    /** In the size dialog shown last: picks size and colour (null keeps the first) and confirms. */
    protected static void choose(String size, String colour) {
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof ChooseSizeDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.flowlayout_color)).getChildCount() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (size != null) {
            tap(find(dialog.findViewById(R.id.flowlayout_size), size));
        }
        if (colour != null) {
            tap(find(dialog.findViewById(R.id.flowlayout_color), colour));
        }
        tap(dialog.findViewById(R.id.sure));
    }

    protected static void add(Activity screen, int list, String name, String size, String colour) {
        tap(row(scrollTo(view(screen, list), name), name).findViewById(R.id.widget_add));
        choose(size, colour);
    }

    /** The cart line of name in colour and size, e.g. "(黑,M)". */
    protected static View line(Activity screen, String name, String spec) {
        ViewGroup cart = view(screen, R.id.car_recyclerview);
        for (int i = 0; i < cart.getChildCount(); i++) {
            if (find(cart.getChildAt(i), name) != null && find(cart.getChildAt(i), spec) != null) {
                return cart.getChildAt(i);
            }
        }
        throw new AssertionError("no cart line " + name + spec);
    }

    /** Checks out; checks the QR dialog's amount and that the stand-in answers its text; returns the stored order. */
    protected SaleState.Order checkout(Activity screen, String amount) {
        int before = orders().size();
        click(screen, R.id.car_limit);
        StandIn.await(() -> orders().size() > before && ShadowDialog.getLatestDialog() instanceof QrCodeDialog);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("￥" + amount, ((TextView) qr.findViewById(R.id.amount)).getText().toString());
        Bitmap image = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
        String[] text = new String[1];
        CaptureFragment scanner = new CaptureFragment();
        scanner.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                text[0] = result;
            }

            public void onAnalyzeFailed() {
            }
        });
        scanner.decodeFrame(image);
        try (InputStreamReader in = new InputStreamReader(new URL(text[0]).openStream(), "UTF-8")) {
            JsonObject data = new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data");
            assertEquals(Float.parseFloat(amount), data.get("amount").getAsFloat(), 0.001);
            assertEquals(SaleState.UNPAID, data.get("payState").getAsString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        tap(qr.findViewById(R.id.sure));
        assertTrue(!qr.isShowing());
        return orders().get(before);
    }
}
