/*
 * Checks the post-publishing screen's photo grid and the circle chooser that follows it. tiles
 * collects the grid children that hold a brand_image, and photos maps each one to whether its
 * delete icon shows, so a trailing false is the add tile. addPhoto taps the last tile and answers
 * the camera or album request through Robolectric's shadow activity, and circles reads the group
 * titles and circle names in list order.
 */
package com.lorvario.merchant.ui.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lorvario.merchant.AppTestCase;
import com.lorvario.merchant.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class PublishDycamicActivityTest extends AppTestCase {

    /** The grid's tiles; a photo tile shows its delete icon, the add tile does not. */
    private static List<View> tiles(Activity activity) {
        ViewGroup grid = view(activity, R.id.recyclerView);
        List<View> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Children without an image, if any, are left out of the tiles.
            if (grid.getChildAt(i).findViewById(R.id.brand_image) != null) {
                tiles.add(grid.getChildAt(i));
            }
        }
        return tiles;
    }

    private static List<Boolean> photos(Activity activity) {
        List<Boolean> shown = new ArrayList<>();
        for (View tile : tiles(activity)) {
            shown.add(tile.findViewById(R.id.img_del).getVisibility() == View.VISIBLE);
        }
        return shown;
    }

    /** Taps the last tile and answers the camera or the album as the device would. */
    private void addPhoto(PublishDycamicActivity publish, boolean camera) throws Exception {
        List<View> tiles = tiles(publish);
        // The last tile is the add tile while fewer than six photos are shown.
        tiles.get(tiles.size() - 1).findViewById(R.id.brand_image).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.dialog_camera : R.id.dialog_photo).performClick();
        idle();
        ShadowActivity.IntentForResult asked = shadowOf(publish).getNextStartedActivityForResult();
        Intent data = null;
        if (camera) {
            // The camera gets its file through the EXTRA_OUTPUT URI, so the photo is copied to
            // that path and no result data is sent.
            Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.copy(photo("camera").toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            // The album result carries the chosen file as the intent's data URI.
            data = new Intent().setData(Uri.fromFile(photo("x")));
        }
        // Delivers the result as if the started activity had returned it.
        shadowOf(publish).receiveResult(asked.intent, Activity.RESULT_OK, data);
        idle();
    }

    /** The names the circle list shows, group titles and circles. */
    private static List<String> circles(Activity activity) {
        ViewGroup list = view(activity, R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View name = row.findViewById(R.id.type) != null ? row.findViewById(R.id.type) : row.findViewById(R.id.content);
            if (name != null) {
                names.add(((TextView) name).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void aPostTakesSixPhotosLosesOneAndGoesOnToChooseItsCircle() throws Exception {
        MainActivity main = merchant("13540000002", "圈子二店");
        click(main, R.id.main_circle);
        click(main, R.id.img_publish);
        PublishDycamicActivity publish = next(PublishDycamicActivity.class);
        assertEquals(asList(false), photos(publish));
        addPhoto(publish, true);
        assertEquals(asList(true, false), photos(publish));
        for (int i = 0; i < 5; i++) {
            addPhoto(publish, false);
        }
        // With six photos every tile shows its delete icon, so no add tile remains.
        assertEquals(asList(true, true, true, true, true, true), photos(publish));
        tiles(publish).get(0).findViewById(R.id.img_del).performClick();
        idle();
        // Deleting one photo brings the add tile back at the end.
        assertEquals(asList(true, true, true, true, true, false), photos(publish));
        // The address flow layout shows six entries.
        assertEquals(6, ((ViewGroup) view(publish, R.id.flowlayout_addr)).getChildCount());

        click(publish, R.id.text_publish);
        CircleChooseActivity choose = next(CircleChooseActivity.class);
        assertEquals("选择圈子", text(choose, R.id.title));
        assertEquals(asList("我的圈子", "中海国际社区 Stay", "玉林路街 Stay", "蜀西路精品街 Stay", "附近圈子"), circles(choose).subList(0, 5));
        ((View) view(choose, R.id.type).getParent()).performClick();
        idle();
        assertEquals(asList("我的圈子", "附近圈子", "中海国际社区 Stay"), circles(choose).subList(0, 3));
        LRecyclerView list = view(choose, R.id.recyclerView);
        list.refresh();
        idle();
        // After a refresh the list's first row has a height of zero.
        assertEquals(0, list.findViewHolderForAdapterPosition(0).itemView.getLayoutParams().height);
    }
}
