/*
 * Immutable holder of the eight text columns of one AppMaster row, kept in table order. Only
 * package name, app name, icon path and banner path have getters, and SettingService and the
 * banner pager read those.
 */
package com.belderio.photoeditor.Bhadvo;

/**
 * One AppMaster row, in table order.
 */
public class Bhosmarina {
    /**
     * Numeric columns such as AMID and DAID are kept as text too.
     */
    private final String AMID, DAID, PackageName, AppName, IconPath, FullScreenPath, Category, Status;

    public Bhosmarina(String AMID, String DAID, String PackageName, String AppName, String IconPath,
                      String FullScreenPath, String Category, String Status) {
        this.AMID = AMID;
        this.DAID = DAID;
        this.PackageName = PackageName;
        this.AppName = AppName;
        this.IconPath = IconPath;
        this.FullScreenPath = FullScreenPath;
        this.Category = Category;
        this.Status = Status;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getAppName() {
        return AppName;
    }

    public String getIconPath() {
        return IconPath;
    }

    public String getFullScreenPath() {
        return FullScreenPath;
    }
}
