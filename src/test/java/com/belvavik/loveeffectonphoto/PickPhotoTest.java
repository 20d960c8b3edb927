/*
 * Follows a photo from MainActivity's gallery button through the crop screen into the effect
 * screen, and checks the permission steps before the picker. Picker, crop and permission answers
 * are fed back as shadow activity results, and native graphics mode lets real bitmaps be decoded
 * and scaled. A JPEG is written with java.awt, the crop and scaled outputs are checked pixel by
 * pixel, and the image cache is watched being emptied on destroy.
 */
package com.belvavik.loveeffectonphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.belvavik.loveeffectonphoto.videomaker.Activities.MainActivity;
import com.belvavik.loveeffectonphoto.videomaker.Activities.SelectEffectActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import easyimage.util.PickerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickPhotoTest {
    static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly set-up
     * MainActivity and its shadow.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();
    final ShadowActivity shadow = shadowOf(activity);

    @Test
    public void galleryPhotoIsCroppedScaledSavedAndOpensEffectsThenCacheIsEmptied() throws Exception {
        // Granting storage first makes the gallery click open the picker without asking for
        // permission.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        File photo = new File(activity.getFilesDir(), "photo.jpg");
        // A new BufferedImage is all black, so only the block from x 1500 to 1700 and y 100 to 300
        // is red.
        BufferedImage original = new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = original.createGraphics();
        graphics.setColor(Color.RED);
        graphics.fillRect(1500, 100, 200, 200);
        ImageIO.write(original, "jpg", photo);
        activity.findViewById(R.id.ivgallery).performClick();
        // The picker's intent is answered with the file's URI; the activity reacts by starting the
        // crop screen.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropRequest = shadow.getNextStartedActivity();
        // Only create() runs on the crop activity; its recorded result is passed back to
        // MainActivity by hand.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest).create().get();
        shadow.receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        BufferedImage cropped = ImageIO.read(new File(activity.getCacheDir(), "CropImage.jpg"));
        assertEquals(1440, cropped.getWidth());
        assertEquals(1440, cropped.getHeight());

        // The scaled copy is made off the test thread, so the effect screen's start is polled for
        // up to ten seconds.
        TestSupport.await(() -> shadow.peekNextStartedActivity() != null, 10000);
        Intent effects = shadow.getNextStartedActivity();
        assertEquals(SelectEffectActivity.class.getName(), effects.getComponent().getClassName());
        File processed = new File(effects.getStringExtra("processedImagePath"));
        byte[] bytes = Files.readAllBytes(processed.toPath());
        // Masking with 0xFF stops the signed bytes sign-extending; the file must open with 0xFF
        // 0xD8, the JPEG start-of-image marker.
        assertEquals(0xFFD8, (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF);
        BufferedImage image = ImageIO.read(processed);
        assertEquals(480, image.getWidth());
        assertEquals(480, image.getHeight());
        // The crop keeps the photo's centre 1500x1500 at 1440 px, so the block's centre (1600,200) lands at
        // ((1600-250)*0.96/3, 200*0.96/3) in the 480x480 photo; the rest stays black.
        Color block = new Color(image.getRGB(432, 64));
        assertTrue(block.toString(), block.getRed() > 200 && block.getGreen() < 60 && block.getBlue() < 60);
        // Pixel (240, 240) maps back to (250 + 240*3/0.96, 240*3/0.96) = (1000, 750) in the photo,
        // far from the block, so it stays dark.
        assertTrue(new Color(image.getRGB(240, 240)).getRed() < 40);

        File cache = PickerUtils.getImageCacheDirectory(activity);
        assertEquals(1, cache.list().length);
        // The cache holds just the processed file while the activity lives; destroying the
        // activity deletes it.
        controller.pause().stop().destroy();
        assertEquals(0, cache.list().length);
    }

    @Test
    public void cancelledPickAndMissingCropFileOpenNothing() throws Exception {
        // A cancelled pick arrives with null data and must neither throw nor start anything.
        activity.onActivityResult(4972, Activity.RESULT_CANCELED, null);
        File missing = new File(activity.getCacheDir(), "CropImage.jpg");
        // A crop result pointing at a file that does not exist makes processing fail; the toast
        // appears asynchronously, hence the wait.
        activity.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(missing)));
        TestSupport.await(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals("ERROR: Cannot manipulate the selected photo!", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
    }

    /**
     * Robolectric routes a permission request through a started activity; this answers it with the
     * storage permission and the given result.
     */
    void answerPermission(int result) {
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void deniedPermissionAsksAgainThroughRationaleAndGrantedOpensPicker() {
        activity.findViewById(R.id.ivgallery).performClick();
        // Without the permission the click asks for it under request code 102 instead of opening
        // the picker.
        assertEquals(102, shadow.getLastRequestedPermission().requestCode);
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertNull(shadow.getNextStartedActivity());

        // When a rationale should be shown, the click opens a dialog instead of asking at once.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        activity.findViewById(R.id.ivgallery).performClick();
        assertNull(shadow.getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted, so a new request exists before it is
        // answered as granted.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // The picker is started for result with ACTION_PICK under the same code the cancelled-pick
        // test delivers.
        assertEquals(4972, picker.requestCode);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
    }
}
