/*
 * Tests posting moments and filing reports in the IM module under Robolectric against the local
 * back-end stub. setUp logs in on both the back end and IM, records the user's IM account for
 * checking report records, stores a city and district in the disk cache and grants storage and
 * camera permissions before any picker opens. Each test drives a screen through its taps, waits
 * for it to finish, and compares the strings the stub recorded for reports or moments.
 */
package com.sellevo.signedblock;

import static com.sellevo.signedblock.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbenia.im.R;
import com.lanbenia.im.activity.AddMomentsActivity;
import com.lanbenia.im.activity.ComplaintActivity;
import com.lanbenia.im.entity.UserInfo;
import com.lanbenia.im.widget.flowlayout.TagFlowLayout;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.stub.CommunicateEndpoints;
import com.sellevo.signedblock.stub.ImEndpoints;
import com.sellevo.signedblock.stub.ImPostEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.droidlover.xdroidmvp.cache.DiskCache;

/**
 * Jobs K5 and K7: posting moments and reporting a group or member, against the IM API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ImPostsTest {

    private static final String PHONE = "13800138002";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStub server;
    private ImPostEndpoints posts;
    private String account;

    @Before
    public void setUp() {
        server = Session.start();
        posts = ImPostEndpoints.of(server);
        UserInfo.get().setUserInfo(null);
        server.addUser(PHONE, Session.PASSWORD);
        MainActivity main = Session.logIn(PHONE);
        // the IM login, which the communicate tab performs
        Session.communicate(main);
        // The stub records each report with the reporter's IM account, so the expected report
        // strings are built from this value.
        account = CommunicateEndpoints.of(server).imAccount(com.sellevo.signedblock.network.UserManager.getInstance().getUserId());
        // The posting screen shows these two values as its place line, and the posted moment
        // carries them.
        DiskCache.getInstance(app).put("city", "深圳市");
        DiskCache.getInstance(app).put("area", "南山区");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        Session.end(server);
    }

    /**
     * Opens the report screen for target, with type 0 for a group or 1 for a member, waits for the
     * two categories, selects the second, fills title and content and submits. It returns without
     * waiting, so each caller checks the outcome itself.
     */
    private ComplaintActivity report(String target, int type, String content) {
        Intent intent = new Intent(app, ComplaintActivity.class).putExtra("group_id", target).putExtra("type", type);
        ComplaintActivity screen = Robolectric.buildActivity(ComplaintActivity.class, intent).setup().get();
        TagFlowLayout tags = screen.findViewById(R.id.tagLayout);
        waitFor(() -> tags.getChildCount() == 2);
        assertEquals("诈骗", ((TextView) tags.getChildAt(1)).getText().toString());
        tags.getChildAt(1).performClick();
        assertTrue(tags.getChildAt(1).isSelected());
        ((EditText) screen.findViewById(R.id.complaintTitle)).setText("骗子");
        ((EditText) screen.findViewById(R.id.complaintContent)).setText(content);
        screen.findViewById(R.id.submit).performClick();
        return screen;
    }

    @Test
    public void k7ReportsGoToTheGroupOrMemberPathAndARefusalKeepsTheScreen() {
        // The order of adding fixes the tag positions: index 1 is the second category added.
        posts.addCategory("色情");
        posts.addCategory("诈骗");
        ComplaintActivity group = report("team7", 0, "群里发诈骗链接");
        waitFor(group::isFinishing);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("举报已提交", ShadowToast.getTextOfLatestToast());

        // A member report with empty content is refused, and the screen stays open to be
        // corrected.
        ComplaintActivity member = report("u9", 1, "");
        waitFor(() -> "举报失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(member.isFinishing());
        ((EditText) member.findViewById(R.id.complaintContent)).setText("冒充客服");
        // Resubmitting with content succeeds; the refused attempt leaves no record, so only two
        // reports are listed.
        member.findViewById(R.id.submit).performClick();
        waitFor(member::isFinishing);
        // the chosen category and the title go with each report
        assertEquals(Arrays.asList("group|team7|" + account + "|诈骗|骗子|群里发诈骗链接", "member|u9|" + account + "|诈骗|骗子|冒充客服"), posts.reports());
    }

    @Test
    public void k5PhotosFromThePickerArePostedWithThePlace() throws IOException {
        // The place line joins the cached city and district with no space; the posted moment joins
        // them with one.
        AddMomentsActivity screen = Robolectric.buildActivity(AddMomentsActivity.class).setup().get();
        assertEquals("深圳市南山区", ((TextView) screen.findViewById(R.id.tv_location)).getText().toString());
        // Two JPEGs go into the picker's take-photo folder under the external files dir, so the
        // picker built below has them to return.
        File camera = new File(screen.getExternalFilesDir(null), "BGAPhotoPickerTakePhoto");
        camera.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(camera, name))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // the add tile of the empty grid asks photos or video
        ((android.view.ViewGroup) screen.findViewById(R.id.photo_select)).getChildAt(0).performClick();
        // tv_first is the photos choice of the dialog; it starts the photo picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_first).performClick();
        Intent toPicker = shadowOf(screen).getNextStartedActivityForResult().intent;
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, toPicker).setup().get();
        // The picker's result is passed back to the posting screen as if the picker had closed.
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) screen.findViewById(R.id.et_content)).setText("周末爬山");
        screen.findViewById(R.id.tv_add).performClick();
        waitFor(screen::isFinishing);
        // Both photos are uploaded before the moment is posted.
        assertEquals(2, ImEndpoints.of(server).uploadCount());
        // The stub stores a moment as fields joined by |: type, content, media list, place; type 2
        // here is photos.
        String[] moment = posts.moments().get(0).split("\\|");
        String[] media = moment[2].split(",");
        // Sorted because upload order is not fixed; the stub names files by upload count, 1.jpg
        // and 2.jpg.
        Arrays.sort(media);
        assertEquals(Arrays.asList("2", "周末爬山", "深圳市 南山区"), Arrays.asList(moment[0], moment[1], moment[3]));
        assertEquals(Arrays.asList(server.url() + "files/im/1.jpg", server.url() + "files/im/2.jpg"), Arrays.asList(media));
    }

    @Test
    public void k5AVideoIsUploadedThenPosted() throws IOException {
        // A 2048-byte file of zeros named trip.mp4 is what gets picked and uploaded.
        File video = new File(app.getCacheDir(), "trip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        AddMomentsActivity screen = Robolectric.buildActivity(AddMomentsActivity.class).setup().get();
        // Called before the tap, as pickAvatar does, and the sleep then passes the double-tap
        // guard.
        SettingsTest.pickerMayOpen();
        SystemClock.sleep(1000);
        ((android.view.ViewGroup) screen.findViewById(R.id.photo_select)).getChildAt(0).performClick();
        // tv_second is the video choice of the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_second).performClick();
        LocalMedia picked = new LocalMedia();
        picked.setPath(video.getAbsolutePath());
        // Delivers the pick straight to the selector's result listener instead of going through a
        // picker screen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(picked)));
        ((EditText) screen.findViewById(R.id.et_content)).setText("海边");
        screen.findViewById(R.id.tv_add).performClick();
        waitFor(screen::isFinishing);
        // Type 3 marks a video moment; the uploaded file is the stub's first, 1.mp4.
        assertEquals("3|海边|" + server.url() + "files/im/1.mp4|深圳市 南山区|,", posts.moments().get(0));
    }
}
