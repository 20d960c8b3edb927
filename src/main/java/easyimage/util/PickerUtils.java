/*
 * Keeps the picker's state in the default SharedPreferences, so it survives between the request
 * and its result: startImagePicker stores the type, and both result handlers read it back and pass
 * it with the image source to a DefaultCallback. Document picks are copied into a picker folder
 * under the cache directory, while the camera's photo is found through a stored path. md5Hex,
 * randomInt and savePickedList are standalone helpers that share no state with the picking flow.
 */
package easyimage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import lib.photo.core.picker.DefaultCallback;
import lib.photo.core.picker.ImageSource;

/** Photo picking for MainActivity: the gallery request, the copies in the cache folder, and small helpers. */
public class PickerUtils {
    /**
     * Request code sent with the gallery intent; the activity's result arrives under the same
     * number.
     */
    public static final int REQ_GALLERY = 4972;
    static final String KEY_TYPE = "com.belvavik.loveeffectonphoto.easyphotopicker.type";
    /**
     * Only read here, in handleCameraResult.
     */
    static final String KEY_LAST_PHOTO = "com.belvavik.loveeffectonphoto.easyphotopicker.last_photo";

    static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Opens the gallery; its result comes back to onActivityResult under REQ_GALLERY. */
    public static void startImagePicker(Activity activity, int type) {
        prefs(activity).edit().putInt(KEY_TYPE, type).apply();
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQ_GALLERY);
    }

    public static int getPickerType(Context context) {
        // Returns 0 when no type has been stored yet.
        return prefs(context).getInt(KEY_TYPE, 0);
    }

    public static boolean isNullData(Intent data) {
        // True both for a null intent and for one that carries no data URI.
        return data == null || data.getData() == null;
    }

    public static File getImageCacheDirectory(Context context) {
        File dir = new File(context.getCacheDir(), "picker");
        dir.mkdirs();
        return dir;
    }

    public static File copyUriToCache(Context context, Uri uri) throws IOException {
        // createTempFile picks a unique name under the picker folder, so repeated picks never
        // overwrite each other; the null suffix gives .tmp.
        File file = File.createTempFile("picked", null, getImageCacheDirectory(context));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1; both streams close even if a read
            // throws, and the exception goes to the caller.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }

    /** The camera's photo is the file whose path was kept under KEY_LAST_PHOTO. */
    public static void handleCameraResult(Activity activity, DefaultCallback callback) {
        String path = prefs(activity).getString(KEY_LAST_PHOTO, null);
        // The file is checked as well, since a stored path can outlive its file; a null path
        // becomes the exception's message.
        if (path != null && new File(path).exists()) {
            callback.onImagesPicked(ImageSource.CAMERA, getPickerType(activity));
        } else {
            callback.onImagePickError(new FileNotFoundException(path), ImageSource.CAMERA, getPickerType(activity));
        }
    }

    public static void handleDocumentResult(Intent data, Activity activity, DefaultCallback callback) {
        try {
            // The copy's File is not handed on; the callback receives only the source and type,
            // and any exception from the copy goes to onImagePickError instead.
            copyUriToCache(activity, data.getData());
            callback.onImagesPicked(ImageSource.DOCUMENTS, getPickerType(activity));
        } catch (Exception e) {
            callback.onImagePickError(e, ImageSource.DOCUMENTS, getPickerType(activity));
        }
    }

    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes BigInteger read the 16 digest bytes as a positive number, and %032x
            // pads with leading zeros, so the result always has 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to be thrown.
            throw new IllegalStateException(e);
        }
    }

    /** A random number from min to max, both included. */
    public static int randomInt(int min, int max) {
        // For randomInt(3, 5) the bound is 3, nextInt gives 0 to 2, and the result is 3 to 5; if
        // min is greater than max the bound is not positive and nextInt throws
        // IllegalArgumentException.
        return min + new Random().nextInt(max - min + 1);
    }

    /** Keeps the list in the default preferences as a JSON array of {name, icon, packageName}. */
    public static void savePickedList(Context context, String key, ArrayList<AppInfo> list) {
        JSONArray array = new JSONArray();
        for (AppInfo app : list) {
            Map<String, String> item = new HashMap<>();
            item.put("name", app.name);
            item.put("icon", app.icon);
            item.put("packageName", app.packageName);
            array.put(new JSONObject(item));
        }
        // apply writes in the background; saving under a key used before replaces the earlier
        // list.
        prefs(context).edit().putString(key, array.toString()).apply();
    }
}
