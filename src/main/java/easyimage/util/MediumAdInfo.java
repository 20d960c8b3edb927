package easyimage.util;

/**
 * One entry of the catalogue's medium_ad list.
 */
public class MediumAdInfo {
    public String title;
    public String icon;
    public String description;
    public String packageName;
    public String button;
    public String banner;
}
