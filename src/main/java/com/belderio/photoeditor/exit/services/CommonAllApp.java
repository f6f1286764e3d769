package com.belderio.photoeditor.exit.services;

/**
 * An app of the exit screen's trending strip.
 */
public class CommonAllApp {
    private final String icon, packageName;

    /**
     * Trending entries carry no name. icon is a path under Common.PreviewURL.
     */
    public CommonAllApp(String icon, String packageName) {
        this.icon = icon;
        this.packageName = packageName;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
