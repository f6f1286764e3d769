/*
 * Immutable triple of icon path, display name and package name for one grid cell, which
 * SettingService builds from each AppMaster row.
 */
package com.belderio.photoeditor.exit.services;

/**
 * An app of the exit screen's grid.
 */
public class AllApp {
    private final String icon, appName, packageName;

    public AllApp(String icon, String appName, String packageName) {
        this.icon = icon;
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getIcon() {
        return icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
