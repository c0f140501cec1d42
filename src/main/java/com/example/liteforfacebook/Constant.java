/*
 * One shared in-memory instance whose public file field one screen sets and a later screen reads;
 * nothing saves it.
 */
package com.example.liteforfacebook;

import java.io.File;

/**
 * Hands the image to show from the screen that picks it to ActivityOutput.
 */
public class Constant {
    private static final Constant instance = new Constant();

    public File file;

    public static Constant getInstance() {
        return instance;
    }
}
