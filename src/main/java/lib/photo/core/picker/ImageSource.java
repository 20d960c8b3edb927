/*
 * Where a picked image came from, passed to DefaultCallback.
 */
package lib.photo.core.picker;

public enum ImageSource {
    CAMERA, GALLERY, DOCUMENTS
}
