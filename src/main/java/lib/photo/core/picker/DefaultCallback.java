/*
 * Receives a picked image's source and picker type, or the error.
 */
package lib.photo.core.picker;

public interface DefaultCallback {
    void onImagesPicked(ImageSource source, int type);

    void onImagePickError(Exception e, ImageSource source, int type);
}
