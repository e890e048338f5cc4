package com.JalsaTra.TocaLifetricksandtips.Sdk;

public class EncM {

    /**
     * Stays null until cT is called, so iMPN returns false before that.
     */
    String packageName;

    // takes the package name that the app runs under
    public void cT(String packageName) {
        this.packageName = packageName;
    }

    // true only under the app's own package name
    public boolean iMPN() {
        return "com.MyWorldTocaLifeMyWorld.TocaLifetricksandtips".equals(packageName);
    }
}
