package com.pelraria.skin;

import android.graphics.Typeface;

import com.pelraria.app.AppGlobals;

/**
 * Singleton manager for loading and caching custom font typefaces from assets.
 * Provides access to app-specific fonts like Bahnschrift, Montserrat, DIN, and BEBAS.
 */
public class FontManager {
    /**
     * Holds the only instance; all four typefaces are read from assets once, when it is first
     * built.
     */
    private static FontManager instance = null;
    private Typeface bahnschriftFont;
    private Typeface montserratFont;
    private Typeface dinFont;
    private Typeface bebasFont;

    /**
     * Initializes all custom fonts from the application's asset directory.
     */
    private FontManager(){
        // Load custom font from "assets" directory
        bahnschriftFont = Typeface.createFromAsset(AppGlobals.getContext().getAssets(), "BAHNSCHRIFT.TTF");
        // Asset names must match the bundled files exactly, including case.
        montserratFont = Typeface.createFromAsset(AppGlobals.getContext().getAssets(), "Montserrat-Medium.ttf");
        dinFont = Typeface.createFromAsset(AppGlobals.getContext().getAssets(), "DIN-Bold.otf");
        bebasFont = Typeface.createFromAsset(AppGlobals.getContext().getAssets(), "BEBASNEUE-BOLD.TTF");
    }

    /**
     * Returns the singleton instance of {@link FontManager}.
     * Uses double-checked locking.
     *
     * @return the singleton {@link FontManager} instance
     */
    public static FontManager getInstance() {
        if(instance==null){
            // The outer check skips the lock once an instance exists; the inner one stops a second
            // construction by a caller that waited on the lock.
            synchronized(FontManager.class){
                if(instance==null){
                    instance = new FontManager();
                }
            }
        }
        return instance;
    }

    /** Returns the BEBAS Bold typeface. */
    public Typeface getBebasFont() {
        // Every call returns the same shared Typeface loaded by the constructor.
        return bebasFont;
    }

    /** Returns the Bahnschrift typeface. */
    public Typeface getBahnschriftFont() {
        return bahnschriftFont;
    }

    /** Returns the DIN Bold typeface. */
    public Typeface getDinFont() {
        return dinFont;
    }

    /** Returns the Montserrat Medium typeface. */
    public Typeface getMontserratFont() {
        return montserratFont;
    }
}
