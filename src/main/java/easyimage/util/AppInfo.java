package easyimage.util;

/**
 * One app of the catalogue: its name, icon URL and package.
 */
public class AppInfo {
    public String name;
    public String icon;
    public String packageName;
}
