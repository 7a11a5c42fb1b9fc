/*
 * Tests each entry of the shop centre tab: the store message list with paging and refresh, the
 * agreement and FAQ pages, the feedback form, and the settings screen. Settings covers the version
 * check, the about page and logout. Each test signs in a fresh merchant under its own phone number
 * and seeds or reads ShopState for that store. Failures come from mapping an API path to status
 * 500 in backend.statuses, cleared again where the test goes on. showsPage checks a page both in
 * the WebView and by fetching its address directly.
 */
package com.lorvario.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.R;
import com.lorvario.merchant.StandIn;
import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.ui.ShopTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import standin.ShopState;

/** The shop centre's entries: store messages, agreements and FAQ, feedback, settings. */
public class ShopCentreTest extends ShopTestCase {

    /** The page HtmlActivity shows: its title, and the stand-in serves its address as an HTML page with that heading. */
    private void showsPage(String title, String url) {
        HtmlActivity html = next(HtmlActivity.class);
        assertEquals(title, text(html, R.id.title));
        // The WebView shadow records the last URL loaded, which must be exactly the given address.
        assertEquals(url, shadowOf((WebView) view(html, R.id.webview)).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token, so the full
            // page body is searched for an h1 holding the title.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h1>" + title + "</h1>"));
        } catch (Exception e) {
            // Any I/O or URL failure is rethrown as a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void storeMessagesListNewestFirst() {
        View shop = shopTab(merchant("13550000501", "晨光文具"));
        ShopState state = backend.state.area(ShopState.class);
        // Eleven notices, numbered 1 to 11, are seeded before the list opens; newest first puts
        // 第11条通知 at the top.
        for (int i = 1; i <= 11; i++) {
            state.notice(backend.storeIdOf("13550000501"), "系统通知", "第" + i + "条通知");
        }
        click(shop, R.id.layout_message);
        ShopMessageActivity messages = next(ShopMessageActivity.class);
        assertEquals("消息中心", text(messages, R.id.title));
        StandIn.await(() -> find(messages.getWindow().getDecorView(), "第11条通知") != null);
        assertNotNull(find(messages.getWindow().getDecorView(), "系统通知"));
        LRecyclerView list = view(messages, R.id.recyclerView);
        // Scrolling to position 11 goes past the first loaded page, so the oldest notice 第1条通知
        // must come from a further load.
        list.scrollToPosition(11);
        StandIn.await(() -> find(list, "第1条通知") != null);
        // A twelfth notice added after loading shows only once the list is refreshed.
        state.notice(backend.storeIdOf("13550000501"), "系统通知", "第12条通知");
        list.refresh();
        StandIn.await(() -> find(list, "第12条通知") != null);
        // The failing refresh is only waited out for a second; nothing is asserted after it.
        backend.statuses.put("api/storeMessage/find", 500);
        list.refresh();
        StandIn.awaitSecond();
    }

    @Test
    public void agreementsAndFaqOpenTheirPages() {
        View shop = shopTab(merchant("13550000601", "晨光文具"));
        click(shop, R.id.layout_agree);
        AgreeActivity agree = next(AgreeActivity.class);
        // Title and address pairs are walked two at a time; each title opens HtmlActivity, which
        // must load the paired Net address.
        String[] rows = {"商家服务协议", Net.saller, "用户服务协议", Net.user, "知识产权声明", Net.intellectual};
        for (int i = 0; i < rows.length; i += 2) {
            tap(agree.getWindow().getDecorView(), rows[i]);
            showsPage(rows[i], rows[i + 1]);
        }
        click(shop, R.id.layout_question);
        showsPage("常见问题", Net.FAQ);
    }

    @Test
    public void feedbackIsSent() {
        View shop = shopTab(merchant("13550000701", "晨光文具"));
        click(shop, R.id.layout_opinion);
        OpinionActivity opinion = next(OpinionActivity.class);
        click(opinion, R.id.submit);
        // An empty submit is refused with a toast before any request is sent.
        assertEquals("请输入意见反馈", toast());
        type(opinion, R.id.edit_details, "希望支持扫码枪收银");
        backend.statuses.put("api/question/add", 500);
        click(opinion, R.id.submit);
        StandIn.await(() -> "反馈失败！".equals(toast()));
        backend.statuses.clear();
        click(opinion, R.id.submit);
        StandIn.await(() -> "反馈成功！".equals(toast()));
        assertTrue(opinion.isFinishing());
        // The saved feedback is the first entry stored for this store, and it holds the typed text
        // under description.
        assertEquals("希望支持扫码枪收银", backend.state.area(ShopState.class)
                .feedback(backend.storeIdOf("13550000701")).get(0).get("description"));
    }

    @Test
    public void settingsCheckTheVersionAndLogOut() {
        MainActivity main = merchant("13550000801", "晨光文具");
        click(shopTab(main), R.id.layout_setting);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.layout_version);
        StandIn.await(() -> "已是最新版本".equals(toast()));
        // Publishing version 2 makes the check offer an update dialog. Confirming it starts an
        // ACTION_VIEW on Net.DOWN_LOND.
        backend.state.area(ShopState.class).publish(2, "新增扫码收银");
        click(setting, R.id.layout_version);
        StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure), R.id.dialog_sure);
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Net.DOWN_LOND, download.getDataString());
        backend.state.area(ShopState.class).publish(1, "首个版本");
        click(setting, R.id.layout_about);
        showsPage("关于我们", Net.about);

        click(setting, R.id.logout);
        next(RegisterActivity.class);
        assertTrue(main.isFinishing() && setting.isFinishing());
        // Logout finishes both screens and opens the login screen. It also resets the session and
        // store id to empty and the admin key to -1.
        assertEquals("", config().getKeySsessionId());
        assertEquals("", config().getKeyStoreId());
        assertEquals(-1, config().getKeyAdmin());
    }
}
