/*
 * A plain holder of a promoted app's fields; getters return title, description, button label and
 * icon URL.
 */
package easyimage.util;

/**
 * One promoted app of the catalogue's small_ad list.
 */
public class AdInfo {
    public String title;
    public String icon;
    public String description;
    public String packageName;
    public String button;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return button;
    }

    public String getIconUrl() {
        return icon;
    }
}
